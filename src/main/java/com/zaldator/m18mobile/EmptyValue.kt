/*
 * A single shared ValueState instance that adds no members or behaviour of its own.
 */
package com.zaldator.m18mobile

object EmptyValue : ValueState()

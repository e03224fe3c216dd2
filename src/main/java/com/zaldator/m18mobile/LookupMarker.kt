/*
 * A marker interface that extends BaseMarker and declares no members of its own.
 */
package com.zaldator.m18mobile

interface LookupMarker : BaseMarker

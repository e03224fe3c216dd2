/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.zaldator.m18mobile;

public abstract class AbstractBase2
{
}

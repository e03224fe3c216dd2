/*
 * Abstract base type with no fields or methods.
 */
package com.zaldator.m18mobile;

public abstract class BaseModel {
}

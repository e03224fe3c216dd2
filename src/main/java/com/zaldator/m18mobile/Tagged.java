/*
 * Marker interface with no members, used only to tag implementing types.
 */
package com.zaldator.m18mobile;

public interface Tagged
{

}

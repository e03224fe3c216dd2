/*
 * Read-only description of a sequence: emptiness, index, escaped flag and length.
 */
package com.zaldator.m18mobile;

public interface SequenceInfo
{
	public boolean isEmpty();
	public int getIndex();
	public boolean isEscaped();
	public int length();
}

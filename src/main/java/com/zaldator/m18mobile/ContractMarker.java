/*
 * Marker interface that adds no members to FunctionDescriptor.
 */
package com.zaldator.m18mobile;

public interface ContractMarker extends FunctionDescriptor {
}

/*
 * Declares a collection with a non-null list of TypeParameterDescriptor items and an active flag.
 */
package com.zaldator.m18mobile;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemCollection2 extends Node2, Described, Labeled2, Comparable2<ItemCollection2> {
    @NotNull
    List<TypeParameterDescriptor> getItems();

    boolean isActive();
}

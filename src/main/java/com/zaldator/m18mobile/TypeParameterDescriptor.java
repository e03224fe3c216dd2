/*
 * Read-only description of a single type parameter within its declaring descriptor, giving its
 * bounds, variance, position and flags, and linking back to an original descriptor and to its type
 * constructor.
 */
package com.zaldator.m18mobile;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypeParameterDescriptor extends Node2, TypeParameterMarker {
    @NotNull
    DeclarationDescriptor getContainingDeclaration();

    @NotNull
    TypeParameterDescriptor getOriginal();

    @Override
    @NotNull
    TypeConstructor getTypeConstructor();

    @NotNull
    List<KotlinType> getUpperBounds();

    @NotNull
    Variance getVariance();

    boolean isCaptured();

    int getIndex();

    boolean isReified();
}

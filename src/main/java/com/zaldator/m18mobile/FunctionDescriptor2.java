/*
 * Describes a function declaration: its modifier flags, its visibility, the declarations it
 * overrides and its original form. Copies are made either with copy or through newCopyBuilder,
 * whose Builder takes chained setters that each return the builder and ends with build. substitute
 * applies a Substitutor to the declaration and may return null.
 */
package com.zaldator.m18mobile;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FunctionDescriptor2 extends CallableMember {
    @NotNull
    FunctionDescriptor2.Builder<? extends FunctionDescriptor2> newCopyBuilder();

    @Nullable
    FunctionDescriptor2 substitute(@NotNull Substitutor substitutor);

    boolean isActual();

    boolean isExpect();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    boolean isExternal();

    @Nullable
    FunctionDescriptor2 getOriginal();

    @NotNull
    FunctionDescriptor2 copy();

    @Override
    @NotNull
    TreeNode getVisibility();

    @Override
    @NotNull
    Collection<? extends FunctionDescriptor2> getOverriddenDescriptors();

    /**
     * Each setter returns the same builder type, so calls chain until build produces a D.
     */
    public interface Builder<D extends FunctionDescriptor2> {
        @NotNull
        FunctionDescriptor2.Builder<D> setNotSubstituted();

        @NotNull
        FunctionDescriptor2.Builder<D> setSubstitution(@NotNull Substitution substitution);

        @NotNull
        FunctionDescriptor2.Builder<D> setDispatchReceiverParameter(@NotNull DispatchParameter parameter);

        /**
         * Unlike the dispatch receiver parameter, this one accepts null.
         */
        @NotNull
        FunctionDescriptor2.Builder<D> setExtensionReceiverParameter(@Nullable ReceiverParameter parameter);

        @NotNull
        FunctionDescriptor2.Builder<D> setDispatchReceiver(@Nullable ReceiverParameter receiver);

        @NotNull
        FunctionDescriptor2.Builder<D> setContainingDeclaration(@Nullable CallableMember declaration);

        @NotNull
        FunctionDescriptor2.Builder<D> setModality(@NotNull Modality modality);

        @NotNull
        FunctionDescriptor2.Builder<D> setVisibility(@NotNull TreeNode visibility);

        @NotNull
        FunctionDescriptor2.Builder<D> setKind(@NotNull CallableMember.Kind kind);

        @NotNull
        FunctionDescriptor2.Builder<D> setCopyOverrides(boolean copyOverrides);

        @NotNull
        FunctionDescriptor2.Builder<D> setName(@NotNull DeclarationName name);

        @NotNull
        FunctionDescriptor2.Builder<D> setPreserveSourceElement();

        @NotNull
        FunctionDescriptor2.Builder<D> setDropOriginalInContainingParts();

        @NotNull
        FunctionDescriptor2.Builder<D> setHiddenToOvercomeSignatureClash();

        @NotNull
        FunctionDescriptor2.Builder<D> setHiddenForResolutionEverywhereBesideSupercalls();

        @NotNull
        FunctionDescriptor2.Builder<D> setValueParameters(@NotNull List<TypeParameterDescriptor> parameters);

        @NotNull
        FunctionDescriptor2.Builder<D> setTypeParameters(@NotNull List<GenericParameter> parameters);

        @NotNull
        FunctionDescriptor2.Builder<D> setReturnType(@NotNull TypeInfo type);

        @Nullable
        D build();

        @NotNull
        FunctionDescriptor2.Builder<D> setOwner(@NotNull DeclarationOwner owner);
    }
}

/*
 * Declares, as bodiless queries, what a declaration model answers: the declarations it overrides,
 * its return, dispatch, extension and default types, its original form, visibility and kind, flags
 * for actual, expect, suspend and inline, and a substitute step that yields a type for a given
 * substitutor.
 */
package com.zaldator.m18mobile;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassDeclaration extends o20, z20 {

    @NotNull
    Collection<ClassDeclaration> getAllOverridden();

    @NotNull
    @Override
    pc3 q();

    @NotNull
    mm4 getReturnType();

    @NotNull
    kb3 getDispatchReceiver();

    @NotNull
    kb3 getExtensionReceiver();

    boolean isActual();

    boolean isExpect();

    @NotNull
    ClassDeclaration getOriginal();

    @NotNull
    @Override
    im0 b_4();

    boolean isSuspend();

    /**
     * This and getInitialSignature are the only members marked Nullable, so callers must handle
     * null from both.
     */
    @Nullable
    a20 getCompanionObjectDescriptor();

    @NotNull
    @Override
    cq0 getVisibility();

    @NotNull
    l20 getKind();

    boolean isInline();

    @NotNull
    Collection<a20> getOverridden();

    @NotNull
    kb3 getDefaultType();

    @Nullable
    ClassDeclaration getInitialSignature();

    @NotNull
    kb3 substitute(@NotNull vc6 substitutor);

    @NotNull
    @Override
    jo5 n();

    @Override
    @NotNull
    List<lc6> o();
}

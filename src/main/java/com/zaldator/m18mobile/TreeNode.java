/*
 * Declares a visitable tree node with nullable previous, non-null next, and visitor acceptance.
 */
package com.zaldator.m18mobile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TreeNode extends Visitable, Node {
    @Nullable
    TreeNode getPrevious();

    @NotNull
    TreeNode getNext();

    <R, D> R accept(Visitor<R, D> visitor, D data);
}

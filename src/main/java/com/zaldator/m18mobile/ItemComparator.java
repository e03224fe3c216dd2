/*
 * Orders tree nodes by kind first and by name second. typeRank assigns a fixed rank to each node
 * class and receiver state, and higher ranks sort earlier. compareItems returns null when the
 * names are equal, and compare turns that null into 0.
 */
package com.zaldator.m18mobile;

import java.util.Comparator;

import org.jetbrains.annotations.Nullable;

public class ItemComparator implements Comparator<TreeNode> {
    public static final ItemComparator INSTANCE = new ItemComparator();

    @Override
    public int compare(TreeNode o1, TreeNode o2) {
        Integer result = compareItems(o1, o2);

        return result != null ? result : 0;
    }

    @Nullable
    public static Integer compareItems(TreeNode o1, TreeNode o2) {
        // Subtracting o1 from o2 puts higher ranks first. For example, a head node (7) against a
        // tail node (1) gives -6, so the head sorts ahead.
        int result = typeRank(o2) - typeRank(o1);
        if (result != 0) {
            return result;
        }

        // Two priority nodes always compare equal, and their names are never looked at.
        if (NodeUtils.isPriorityNode(o1) && NodeUtils.isPriorityNode(o2)) {
            return 0;
        }

        result = o1.getName().compareTo(o2.getName());
        if (result != 0) {
            return result;
        }

        return null;
    }

    public static int typeRank(TreeNode declarationDescriptor) {
        if (NodeUtils.isPriorityNode(declarationDescriptor)) return 8;

        if (declarationDescriptor instanceof HeadNode) {
            return 7;
        } else if (declarationDescriptor instanceof ValueNode) {
            // Nodes with no receiver rank one above the same kind with a receiver.
            return ((ValueNode) declarationDescriptor).getReceiver() == null ? 6 : 5;
        } else if (declarationDescriptor instanceof FunctionDescriptor2) {
            return ((FunctionDescriptor2) declarationDescriptor).getReceiver() == null ? 4 : 3;
        } else if (declarationDescriptor instanceof FunctionDescriptor) {
            return 2;
        } else if (declarationDescriptor instanceof TailNode) {
            return 1;
        } else {
            return 0;
        }
    }
}

/*
 * Decides line by line whether input still belongs to this node, using the indent offset fixed at
 * construction. route records needsUnlock on blank lines, and a later releaseTarget call reads it
 * to decide whether to disable the head's parent.
 */
package com.zaldator.m18mobile;

public class ChainLinkNode extends BaseSequence {
    public final SequenceNode head = new SequenceNode();
    public int offset;
    public boolean needsUnlock;

    public ChainLinkNode(int offset) {
        this.offset = offset;
    }

    @Override
    public BlockNode getHead() {
        return head;
    }

    @Override
    public RangeSpec route(ParsingState request) {
        // A blank line continues the node only once the head already has a child. The flag it sets
        // depends on the kind of head the active parser has.
        if (request.isBlank()) {
            if (head.getFirstChild() == null)
                return RangeSpec.none();
    
            BlockNode f = request.getActiveParser().getHead();
            needsUnlock = f instanceof VisitableItem || f instanceof SequenceNode;
            // Non-blank lines need at least offset columns of indent. For example, with offset 4
            // at column 0, indent 5 gives atMost(4) and indent 3 gives none.
            return RangeSpec.atLeast(request.getNextNonSpaceIndex());
        } else if (request.getIndent() >= offset)
            return RangeSpec.atMost(request.getColumn() + offset);
        else
            return RangeSpec.none();
    }

    @Override
    public boolean releaseTarget(BlockNode f) {
        // The argument is replaced by the head's parent and otherwise ignored. The method returns
        // true whether or not anything was disabled.
        if (needsUnlock) {
            f = head.getParent();
            if (f instanceof SwitchableBase)
                ((SwitchableBase) f).setEnabled(false);
        }
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}

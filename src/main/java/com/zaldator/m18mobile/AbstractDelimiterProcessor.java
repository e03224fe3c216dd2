/*
 * Processes an inline delimiter that opens and closes with the same character: a() and c() both
 * return delimiterChar, and b() returns 1. d picks how many delimiter characters a matched pair
 * uses, then e wraps the nodes between that pair in a new node.
 */
package com.zaldator.m18mobile;

public abstract class AbstractDelimiterProcessor implements cp0 {
    public final char delimiterChar;

    public AbstractDelimiterProcessor(char delimiterChar) {
        this.delimiterChar = delimiterChar;
    }

    @Override
    public char a() {
        return this.delimiterChar;
    }

    @Override
    public char c() {
        return this.delimiterChar;
    }

    @Override
    public int b() {
        return 1;
    }

    @Override
    public int d(SequenceInfo opener, SequenceInfo closer) {
        if ((opener.isEmpty() || closer.isEscaped()) && closer.getIndex() % 3 != 0
                && (opener.getIndex() + closer.getIndex()) % 3 == 0) {
            return 0;
        }
        return (opener.length() >= 2 && closer.length() >= 2) ? 2 : 1;
    }

    @Override
    public void e(InlineText opener, InlineText closer, int delimiterCount) {
        String s = String.valueOf(this.c());
        // A count of 1 makes an EmphasisNode; any other count makes a StringNode holding the
        // character twice.
        Component emphasis = delimiterCount == 1 ? new EmphasisNode(s) : new StringNode(s + s);
        // Move every node between the opener and the closer into the new node
        Component tmp = opener.getNext();
        while (tmp != null && tmp != closer) {
            Component next = tmp.getNext();
            emphasis.appendChild(tmp);
            tmp = next;
        }
        opener.insertAfter(emphasis);
    }
}

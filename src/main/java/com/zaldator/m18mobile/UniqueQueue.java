/*
 * First-in first-out queue that refuses an item already present by equals; pop returns null when
 * the queue is empty.
 */
package com.zaldator.m18mobile;

import java.util.LinkedList;

public class UniqueQueue<T> {
    public final LinkedList<T> items = new LinkedList<>();

    public T pop() {
        return items.poll();
    }

    public void clear() {
        items.clear();
    }

    public final boolean contains(T item) {
        return items.contains(item);
    }

    /**
     * Uniqueness covers queued items only, so a popped item can be added again; the check scans
     * the list linearly.
     */
    public boolean addUnique(T item) {
        if (contains(item)) {
            return false;
        }

        return items.add(item);
    }
}

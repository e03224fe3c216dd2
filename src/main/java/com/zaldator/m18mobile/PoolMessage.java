/*
 * Pools message objects that carry an argument, a KeyedTarget and an optional next link, in one
 * static list shared by all threads. obtain reuses the most recently recycled instance or creates
 * a new one. recycle clears a message before returning it to the pool.
 */
package com.zaldator.m18mobile;

import java.util.ArrayList;
import java.util.List;

public final class PoolMessage {
    public static final List<PoolMessage> pool = new ArrayList<>();
    public PoolMessage next;
    public Object arg;
    public KeyedTarget target;

    public PoolMessage(Object arg, KeyedTarget target) {
        this.arg = arg;
        this.target = target;
    }

    // Reuses a pooled instance when one is available.
    public static PoolMessage obtain(KeyedTarget target, Object arg) {
        // Every access to pool synchronizes on the list itself.
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                PoolMessage msg = pool.remove(size - 1);
                msg.arg = arg;
                msg.target = target;
                msg.next = null;
                return msg;
            }
        }
        return new PoolMessage(arg, target);
    }

    public static void recycle(PoolMessage msg) {
        msg.arg = null;
        msg.target = null;
        msg.next = null;
        synchronized (pool) {
            // The pool is capped at 10000 entries; messages recycled beyond that are simply left
            // for garbage collection.
            if (pool.size() < 10000) {
                pool.add(msg);
            }
        }
    }
}

/*
 * Append-only chain of fixed-size arrays, each holding chunkSize elements plus a last slot that
 * links to the next array. add fills the tail array and chains a new one when it is full. Both
 * scans walk from head, stop a chunk at its first null, and return at the first element their test
 * accepts.
 */
package com.zaldator.m18mobile;

public class ChainedBuffer<T> {

    public final int chunkSize;

    public final Object[] head;

    public Object[] tail;

    /**
     * Counts the filled slots of the tail array only, not the total: with chunkSize 2, adding
     * three items leaves count at 1.
     */
    public int count;

    public ChainedBuffer(int chunkSize) {
        this.chunkSize = chunkSize;
        this.head = new Object[chunkSize + 1];
        this.tail = head;
    }

    public <U> boolean matchesAny(rp3<? super U> subscriber) {
        Object[] buf = head;
        int len = chunkSize;
        while (buf != null) {
            for (int j = 0; j < len; j++) {
                Object o = buf[j];
                if (o == null) {
                    break;
                }
                if (qm3.acceptFull(o, subscriber)) {
                    return true;
                }
            }
            buf = (Object[])buf[len];
        }
        return false;
    }

    public void add(T value) {
        int i = count;
        int s = chunkSize;
        if (i == s) {
            Object[] next = new Object[s + 1];
            tail[s] = next;
            tail = next;
            i = 0;
        }
        tail[i] = value;
        count = i + 1;
    }

    public void forEachWhile(Matcher2<? super T> loop) {
        Object[] buf = head;
        int len = chunkSize;
        while (buf != null) {
            for (int i = 0; i < len; i++) {
                Object o = buf[i];
                if (o == null) {
                    break;
                }
                if (loop.test((T) o)) {
                    return;
                }
            }
            buf = (Object[])buf[len];
        }
    }

    /**
     * Overwrites the first slot without touching count.
     */
    public void setFirst(T value) {
        head[0] = value;
    }

    public interface Matcher2<T> extends zc4<T> {
        @Override
        boolean test(T v);
    }
}

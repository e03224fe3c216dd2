/*
 * Base for streams that emit R and keep a non-null upstream StreamBase of T.
 */
package com.zaldator.m18mobile;

public abstract class UpstreamOperator<T, R> extends StreamBase<R> {
    public final StreamBase<T> source;

    public UpstreamOperator(StreamBase<T> source) {
        // A null source is rejected here with the message "source is null".
        this.source = Objects2.requireNonNull(source, "source is null");
    }
}

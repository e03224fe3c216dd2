package com.zaldator.m18mobile;

/**
 * Every call to a() returns false. One stateless shared instance serves every type R through the
 * unchecked casts.
 */
public class NeverMatchAdapter<R> implements va6<R> {
    public static final NeverMatchAdapter<?> DEFAULT = new NeverMatchAdapter<>();
    public static final wa6<?> FACTORY = new Factory<>();

    /** Returns the shared factory. */
    @SuppressWarnings("unchecked")
    public static <R> wa6<R> getFactory() {
        return (wa6<R>) FACTORY;
    }

    /** Always returns false. */
    @Override
    public boolean a(Object current, va6.a adapter) {
        return false;
    }

    /** Factory that always hands out the shared instance. */
    public static class Factory<R> implements wa6<R> {
        @SuppressWarnings("unchecked")
        @Override
        public va6<R> a(sl0 dataSource, boolean dataFromAlternateSource) {
            return (va6<R>) DEFAULT;
        }
    }
}

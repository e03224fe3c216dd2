/*
 * Pairs an ApiContext with a Holder subclass. getSource returns the context, and type is kept
 * alongside it.
 */
package com.zaldator.m18mobile;

public class ClassBinding implements Holder {
    public final ApiContext target;
    public Class<? extends Holder> type = null;

    public ClassBinding(ApiContext target, Class<? extends Holder> type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public ApiContext getSource() {
        return target;
    }
}

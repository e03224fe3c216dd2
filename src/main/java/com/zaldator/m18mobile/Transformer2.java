/*
 * Maps one Component to another through a single transform method.
 */
package com.zaldator.m18mobile;

public interface Transformer2 {

    public Component transform(Component widget);
}

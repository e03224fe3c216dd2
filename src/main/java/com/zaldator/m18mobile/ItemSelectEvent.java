/*
 * Pairs a boolean state, handed to ToggleState, with the ItemData it refers to.
 */
package com.zaldator.m18mobile;

public class ItemSelectEvent extends ToggleState {

    public ItemData data;

    public ItemSelectEvent(boolean state, ItemData data) {
        super(state);
        this.data = data;
    }

    public ItemData getData() {
        return data;
    }
}

/*
 * Wrapper typed to ItemData; its constructor only forwards the context.
 */
package com.zaldator.m18mobile;

public class ItemViewModel extends DelegatingWrapper<ItemData> {
    public ItemViewModel(ApiContext context) {
        super(context);
    }
}

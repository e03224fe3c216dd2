/*
 * List model with the fixed ENCRYPT name key, also holding an item resource.
 */
package com.zaldator.m18mobile;

public class ResourceModel extends ListModel {
    public final ItemResource resource;

    public ResourceModel(Context3 context, ItemResource resource) {
        super(context, NameKeys.ENCRYPT);
        this.resource = resource;
    }
}

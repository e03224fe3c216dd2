/*
 * Answers name lookups against a caller-supplied map and hands back a caller-supplied list, both
 * held as given rather than copied.
 */
package com.zaldator.m18mobile;

import java.util.List;
import java.util.Map;

public class ItemLookup implements ParseInput {
    public final List<Extension> items;
    public final Map<String, ItemEntry> itemsByName;

    public ItemLookup(List<Extension> items, Map<String, ItemEntry> itemsByName) {
        this.items = items;
        this.itemsByName = itemsByName;
    }

    @Override
    public ItemEntry find(String item) {
        // A name with no entry in the map gives null.
        return itemsByName.get(item);
    }

    @Override
    public List<Extension> getItems() {
        return items;
    }
}

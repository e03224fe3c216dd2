/*
 * Holds a mutable list of CollectionItem objects on top of BaseSettings, which starts empty and
 * exposes its size and an iterator.
 */
package com.zaldator.m18mobile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemCollection
        extends BaseSettings {

    public final List<CollectionItem> items;

    public int size() {
        return this.items.size();
    }

    public Iterator<CollectionItem> itemIterator() {
        return this.items.iterator();
    }

    public ItemCollection() {
        super();
        this.items = new ArrayList<>();
    }
}

/*
 * Holds a page's width and height and an ItemBounds built from the given one. The label goes to
 * BaseItem with false as the first argument, and getBoundsMax reads the maximum from those bounds.
 */
package com.zaldator.m18mobile;

public class PageSize2 extends BaseItem {
    public int width;
    public int height;
    public ItemBounds bounds;

    public PageSize2(int width, int height, ItemBounds bounds, String label) {
        super(false, label);
        this.width = width;
        this.height = height;
        this.bounds = new ItemBounds(bounds);
    }

    public ItemBounds getBounds() {
        return this.bounds;
    }

    public int getBoundsMax() {
        return this.bounds.getMax();
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}

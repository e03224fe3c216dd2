/*
 * Holds a rectangle as a four-number array that is also its PDF object, in the order lower-left x,
 * lower-left y, upper-right x, upper-right y. The getters read the entries back by position. The
 * constants are common page sizes, given as width then height, with the origin at 0,0.
 */
package com.zaldator.m18mobile;

import java.util.Arrays;

public class PageSize implements Holder {
    public static final PageSize LETTER = new PageSize(612.0F, 792.0F);
    public static final PageSize LEGAL = new PageSize(612.0F, 1008.0F);
    public static final PageSize A0 = new PageSize(2383.937F, 3370.3938F);
    public static final PageSize A1 = new PageSize(1683.7795F, 2383.937F);
    public static final PageSize A2 = new PageSize(1190.5513F, 1683.7795F);
    public static final PageSize A3 = new PageSize(841.8898F, 1190.5513F);
    /**
     * For example, A4 becomes [0, 0, 595.27563, 841.8898].
     */
    public static final PageSize A4 = new PageSize(595.27563F, 841.8898F);
    public static final PageSize A5 = new PageSize(419.52756F, 595.27563F);
    public static final PageSize A6 = new PageSize(297.63782F, 419.52756F);
    public final ObjectArray array;

    public float getLowerLeftX() {
        // Reads index 0 and casts it; indexes 1 to 3 follow the same corner order.
        return ((NumberValue)this.array.get(0)).floatValue();
    }

    public float getLowerLeftY() {
        return ((NumberValue)this.array.get(1)).floatValue();
    }

    public float getUpperRightX() {
        return ((NumberValue)this.array.get(2)).floatValue();
    }

    public float getUpperRightY() {
        return ((NumberValue)this.array.get(3)).floatValue();
    }

    public PageSize(float width, float height) {
        this(0.0F, 0.0F, width, height);
    }

    /**
     * Stores corners, not width and height: x=10, y=20, width=100, height=50 gives [10, 20, 110,
     * 70].
     */
    public PageSize(float x, float y, float width, float height) {
        this.array = new ObjectArray();
        this.array.add(new FloatValue(x));
        this.array.add(new FloatValue(y));
        this.array.add(new FloatValue(x + width));
        this.array.add(new FloatValue(y + height));
    }

    // Normalizes the corners so the lower-left point comes first
    public PageSize(ObjectArray array) {
        // copyOf pads a shorter array with 0.0 and drops entries past four. The min/max pairs then
        // reorder swapped corners, so [612, 792, 0, 0] becomes [0, 0, 612, 792].
        float[] coords = Arrays.copyOf(array.toFloatArray(), 4);
        this.array = new ObjectArray();
        this.array.add(new FloatValue(Math.min(coords[0], coords[2])));
        this.array.add(new FloatValue(Math.min(coords[1], coords[3])));
        this.array.add(new FloatValue(Math.max(coords[0], coords[2])));
        this.array.add(new FloatValue(Math.max(coords[1], coords[3])));
    }

    @Override
    public PdfObject getCosObject() {
        // Returns the live array itself, so changes made through it change this rectangle.
        return this.array;
    }

    @Override
    public String toString() {
        // LETTER prints as [0.0,0.0,612.0,792.0].
        return "[" + this.getLowerLeftX() + "," + this.getLowerLeftY() + "," + this.getUpperRightX() + "," + this.getUpperRightY() + "]";
    }
}

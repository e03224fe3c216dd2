/*
 * Holds the rows shown by KeyValueLayout together with that view's state for them: the expanded
 * flag, whether heights were measured, and the two cached heights. Parcelable support writes these
 * fields in a fixed order and reads them back in that same order, so the state can travel in a
 * Parcel.
 */
package com.zaldator.m18base.custom.view.keyValue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KeyValueSet implements Parcelable {

    public boolean expanded;
    public boolean measured;
    public int collapsedHeight;
    public int expandedHeight;
    public List<KeyValue> items;

    public int getCollapsedHeight() {
        return collapsedHeight;
    }

    public List<KeyValue> getItems() {
        return items;
    }

    public int getExpandedHeight() {
        return expandedHeight;
    }

    public boolean isMeasured() {
        return measured;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setCollapsedHeight(int collapsedHeight) {
        this.collapsedHeight = collapsedHeight;
    }

    public void setMeasured(boolean measured) {
        this.measured = measured;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setItems(List<KeyValue> items) {
        this.items = items;
    }

    public void setExpandedHeight(int expandedHeight) {
        this.expandedHeight = expandedHeight;
    }

    public KeyValueSet() {

    }

    /**
     * measured starts false, so the first bind into KeyValueLayout measures the heights.
     */
    public KeyValueSet(List<KeyValue> items, boolean expanded){
        this.items = items;
        this.expanded = expanded;
    }
    /**
     * Reads the fields in the same order writeToParcel writes them, so the two must change
     * together.
     */
    public KeyValueSet(Parcel in) {
        expanded = in.readByte() != 0;
        measured = in.readByte() != 0;
        // Pairs with writeTypedList and rebuilds each row through KeyValue.CREATOR.
        items = in.createTypedArrayList(KeyValue.CREATOR);
        collapsedHeight = in.readInt();
        expandedHeight = in.readInt();
    }

    public static final Creator<KeyValueSet> CREATOR = new Creator<KeyValueSet>() {
        @Override
        public KeyValueSet createFromParcel(Parcel in) {
            return new KeyValueSet(in);
        }

        @Override
        public KeyValueSet[] newArray(int size) {
            return new KeyValueSet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeByte((byte) (measured ? 1 : 0));
        dest.writeTypedList(items);
        dest.writeInt(collapsedHeight);
        dest.writeInt(expandedHeight);
    }
}

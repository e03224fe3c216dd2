/*
 * Carries one selectable document option, made of a code, its message text and an order value, and
 * makes it Parcelable so it can travel in Intents or Bundles. Callers fill it through setters.
 * writeToParcel and the Parcel constructor move the three fields in the same order: message, then
 * code, then order.
 */
package com.zaldator.m18payessp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayDocOption implements Parcelable {

    private String docOptionMess;
    private String docOption;
    private int order;

    public PayDocOption() {
    }

    public String getDocOption() {
        return docOption;
    }

    public String getDocOptionMess() {
        return docOptionMess;
    }

    public int getOrder() {
        return order;
    }

    public void setDocOption(String docOption) {
        this.docOption = docOption;
    }

    public void setDocOptionMess(String docOptionMess) {
        this.docOptionMess = docOptionMess;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The message comes before the option code; both are strings, so swapping only one side
        // would silently exchange them instead of failing.
        dest.writeString(this.docOptionMess);
        dest.writeString(this.docOption);
        dest.writeInt(this.order);
    }

    public PayDocOption(Parcel in) {
        this.docOptionMess = in.readString();
        this.docOption = in.readString();
        this.order = in.readInt();
    }

    /**
     * Required by the Parcelable contract; createFromParcel hands the Parcel to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PayDocOption> CREATOR = new Parcelable.Creator<PayDocOption>() {
        @Override
        public PayDocOption createFromParcel(Parcel source) {
            return new PayDocOption(source);
        }

        @Override
        public PayDocOption[] newArray(int size) {
            return new PayDocOption[size];
        }
    };
}

/*
 * Holds the outcome of a save or submit call (a record id, separate save and submit success flags,
 * and a message) so it can travel between Android components as a parcel. writeToParcel and the
 * parcel constructor must keep the same field order: long, byte, byte, string. CREATOR sends every
 * unparcelling through that constructor.
 */
package com.zaldator.m18base.model.essp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bean type represents the result of saving or submitting a data bean.
 */
public class SaveResult implements Parcelable {
  /**
   * Parcelable use, creates objects from a parcel
   */
  public static final Creator<SaveResult> CREATOR = new Creator<SaveResult>() {

    @Override
    public SaveResult createFromParcel(final Parcel parcel) {
        // Delegating to the parcel constructor keeps the read order in one place, matching
        // writeToParcel.
        return new SaveResult(parcel);
    }

    @Override
    public SaveResult[] newArray(final int size) {
      return new SaveResult[size];
    }
  };

  private long id;
  private boolean saveSucceed;
  private boolean submitSucceed;
  private String message;

  public SaveResult() {
  }

  public long getId() {
    return this.id;
  }

  public String getMessage() {
    return this.message;
  }

  public boolean isSaveSucceed() {
    return this.saveSucceed;
  }

  public boolean isSubmitSucceed() {
    return this.submitSucceed;
  }

  public void setId(final long id) {
    this.id = id;
  }

  public void setMessage(final String message) {
    this.message = message;
  }

  public void setSaveSucceed(final boolean saveSucceed) {
    this.saveSucceed = saveSucceed;
  }

  public void setSubmitSucceed(final boolean submitSucceed) {
    this.submitSucceed = submitSucceed;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // The order here must match the reads in SaveResult(Parcel). Reordering either side shifts
    // every later field.
    dest.writeLong(this.id);
    // Each flag is packed as a byte, 1 or 0. The reader treats any nonzero byte as true.
    dest.writeByte((byte)(this.saveSucceed ? 1 : 0));
    dest.writeByte((byte)(this.submitSucceed ? 1 : 0));
    dest.writeString(this.message);
  }

  /**
   * Get object from a parcel
   * <p>
   * @param parcel what read from
   */
  public SaveResult(final Parcel parcel) {
    this.id = parcel.readLong();
    this.saveSucceed = parcel.readByte() != 0;
    this.submitSucceed = parcel.readByte() != 0;
    this.message = parcel.readString();
  }

  @Override
  public int describeContents() {
    // Zero because the parcel carries only a long, two bytes and a string, with no file
    // descriptors.
    return 0;
  }
}

/*
 * Holds one casual payroll payment record so Android can pass it between components as a Parcel.
 * Callers fill it through the no-argument constructor and setters. writeToParcel flattens the
 * fields, and the Parcel constructor, reached through CREATOR, rebuilds them. Both must keep the
 * same order, because a Parcel carries values by position rather than by name. Unlike PaySlip and
 * SalaryPayment, this class does not extend Payroll, so it keeps and parcels its own fileDataId
 * and fileName.
 */
package com.zaldator.m18payessp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CasualPayroll implements Parcelable {

    private long fileDataId;
    private String fileName;
    private String payMethodDesc;
    private String paymentDate;
    private String paymentDesc;
    private String sym;
    private double tranAmt;
    private String tranDate;

    public CasualPayroll() {
    }

    public long getFileDataId() {
        return fileDataId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPayMethodDesc() {
        return payMethodDesc;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }

    public String getSym() {
        return sym;
    }

    public double getTranAmt() {
        return tranAmt;
    }

    public String getTranDate() {
        return tranDate;
    }

    public void setFileDataId(long fileDataId) {
        this.fileDataId = fileDataId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPayMethodDesc(String payMethodDesc) {
        this.payMethodDesc = payMethodDesc;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentDesc(String paymentDesc) {
        this.paymentDesc = paymentDesc;
    }

    public void setSym(String sym) {
        this.sym = sym;
    }

    public void setTranAmt(double tranAmt) {
        this.tranAmt = tranAmt;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is paymentDate, paymentDesc, payMethodDesc, tranAmt, tranDate, sym,
        // fileDataId, fileName. A new field must be added at the same position here and in the
        // Parcel constructor.
        dest.writeString(this.paymentDate);
        dest.writeString(this.paymentDesc);
        dest.writeString(this.payMethodDesc);
        dest.writeDouble(this.tranAmt);
        dest.writeString(this.tranDate);
        dest.writeString(this.sym);
        dest.writeLong(this.fileDataId);
        dest.writeString(this.fileName);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value onto the wrong field. A null written with writeString comes back as null from
     * readString.
     */
    public CasualPayroll(Parcel in) {
        this.paymentDate = in.readString();
        this.paymentDesc = in.readString();
        this.payMethodDesc = in.readString();
        this.tranAmt = in.readDouble();
        this.tranDate = in.readString();
        this.sym = in.readString();
        this.fileDataId = in.readLong();
        this.fileName = in.readString();
    }

    /**
     * Android finds this public static field by name to unparcel CasualPayroll; newArray lets it
     * allocate typed arrays when it reads a list of them.
     */
    public static final Parcelable.Creator<CasualPayroll> CREATOR = new Parcelable.Creator<CasualPayroll>() {
        @Override
        public CasualPayroll createFromParcel(Parcel source) {
            return new CasualPayroll(source);
        }

        @Override
        public CasualPayroll[] newArray(int size) {
            return new CasualPayroll[size];
        }
    };
}

/*
 * Represents one salary payment to an employee: date, payment name and method, transaction amount
 * with symbol and date, payment and employee ids, and a flag for showing amounts. It builds on
 * Payroll for the file name and file data id. Its Parcel layout is therefore the parent's two
 * fields followed by its own. Callers fill it through setters; writeToParcel flattens it and the
 * Parcel constructor rebuilds it through CREATOR.
 */
package com.zaldator.m18payessp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SalaryPayment extends Payroll {

    private String paymentDate;
    private String empCode;
    private String paymentName;
    private String payMethodDesc;
    private double tranAmt;
    private String sym;
    private String tranDate;
    /**
     * Starts as true, so amounts are shown unless a caller clears the flag.
     */
    private boolean showSalaryAmt = true;
    private long paymentId;
    private long empId;

    public SalaryPayment() {
    }

    public String getEmpCode() {
        return empCode;
    }

    public long getEmpId() {
        return empId;
    }

    public String getPayMethodDesc() {
        return payMethodDesc;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public long getPaymentId() {
        return paymentId;
    }

    public String getPaymentName() {
        return paymentName;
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

    public boolean isShowSalaryAmt() {
        return showSalaryAmt;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpId(long empId) {
        this.empId = empId;
    }

    public void setPayMethodDesc(String payMethodDesc) {
        this.payMethodDesc = payMethodDesc;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setShowSalaryAmt(boolean showSalaryAmt) {
        this.showSalaryAmt = showSalaryAmt;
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
        // Writes Payroll's fileName and fileDataId before this class's fields, which is the order
        // the constructor's super(in) call reads them in.
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentDate);
        dest.writeString(this.empCode);
        dest.writeString(this.paymentName);
        dest.writeString(this.payMethodDesc);
        dest.writeDouble(this.tranAmt);
        dest.writeString(this.sym);
        dest.writeString(this.tranDate);
        // Stored as one byte, 1 for true and 0 for false; the constructor turns any non-zero byte
        // back into true.
        dest.writeByte(this.showSalaryAmt ? (byte) 1 : (byte) 0);
        dest.writeLong(this.paymentId);
        dest.writeLong(this.empId);
    }

    /**
     * The read sequence matches writeToParcel one for one: six strings and a double interleaved,
     * then a byte and two longs. Reordering either method corrupts the fields that follow.
     */
    public SalaryPayment(Parcel in) {
        super(in);
        this.paymentDate = in.readString();
        this.empCode = in.readString();
        this.paymentName = in.readString();
        this.payMethodDesc = in.readString();
        this.tranAmt = in.readDouble();
        this.sym = in.readString();
        this.tranDate = in.readString();
        this.showSalaryAmt = in.readByte() != 0;
        this.paymentId = in.readLong();
        this.empId = in.readLong();
    }

    /**
     * Android resolves this static field by name to rebuild SalaryPayment objects, and uses
     * newArray for arrays of them.
     */
    public static final Parcelable.Creator<SalaryPayment> CREATOR = new Parcelable.Creator<SalaryPayment>() {
        @Override
        public SalaryPayment createFromParcel(Parcel source) {
            return new SalaryPayment(source);
        }

        @Override
        public SalaryPayment[] newArray(int size) {
            return new SalaryPayment[size];
        }
    };
}

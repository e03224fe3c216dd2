/*
 * Describes one pay slip: net and gross pay with a currency symbol, pay period, payment date,
 * source and employee identifiers, and a flag for whether amounts are shown. It extends Payroll,
 * which owns fileName and fileDataId, so parcelling is split. The parent writes and reads its two
 * fields first, then this class appends its own ten. The write and read sequences must stay
 * matched in order and type for the object to survive a Parcel round trip.
 */
package com.zaldator.m18payessp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaySlip extends Payroll {

    private double netPay;
    private String payPeriod;
    private String sym;
    private double grossPay;
    private String sourceDesc;
    private String paymentDate;
    private String empCode;
    /**
     * Defaults to true, so a PaySlip built with the no-argument constructor shows amounts until
     * setShowSalaryAmt(false) is called.
     */
    private boolean showSalaryAmt = true;
    private long payCalcSetId;
    private long empId;

    public PaySlip() {
    }

    public String getEmpCode() {
        return empCode;
    }

    public long getEmpId() {
        return empId;
    }

    public double getGrossPay() {
        return grossPay;
    }

    public double getNetPay() {
        return netPay;
    }

    public long getPayCalcSetId() {
        return payCalcSetId;
    }

    public String getPayPeriod() {
        return payPeriod;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getSourceDesc() {
        return sourceDesc;
    }

    public String getSym() {
        return sym;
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

    public void setGrossPay(double grossPay) {
        this.grossPay = grossPay;
    }

    public void setNetPay(double netPay) {
        this.netPay = netPay;
    }

    public void setPayCalcSetId(long payCalcSetId) {
        this.payCalcSetId = payCalcSetId;
    }

    public void setPayPeriod(String payPeriod) {
        this.payPeriod = payPeriod;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setShowSalaryAmt(boolean showSalaryAmt) {
        this.showSalaryAmt = showSalaryAmt;
    }

    public void setSourceDesc(String sourceDesc) {
        this.sourceDesc = sourceDesc;
    }

    public void setSym(String sym) {
        this.sym = sym;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fileName and fileDataId go first, which is why the Parcel constructor calls
        // super(in) before its own reads.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.netPay);
        dest.writeString(this.payPeriod);
        dest.writeString(this.sym);
        dest.writeDouble(this.grossPay);
        dest.writeString(this.sourceDesc);
        dest.writeString(this.paymentDate);
        dest.writeString(this.empCode);
        // The flag is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.showSalaryAmt ? (byte) 1 : (byte) 0);
        dest.writeLong(this.payCalcSetId);
        dest.writeLong(this.empId);
    }

    public PaySlip(Parcel in) {
        // Must run before any field read so the Parcel position has moved past the parent's string
        // and long.
        super(in);
        this.netPay = in.readDouble();
        this.payPeriod = in.readString();
        this.sym = in.readString();
        this.grossPay = in.readDouble();
        this.sourceDesc = in.readString();
        this.paymentDate = in.readString();
        this.empCode = in.readString();
        this.showSalaryAmt = in.readByte() != 0;
        this.payCalcSetId = in.readLong();
        this.empId = in.readLong();
    }

    /**
     * Payroll is abstract and has no CREATOR, so each concrete subclass such as this one supplies
     * its own, which Android looks up by name.
     */
    public static final Parcelable.Creator<PaySlip> CREATOR = new Parcelable.Creator<PaySlip>() {
        @Override
        public PaySlip createFromParcel(Parcel source) {
            return new PaySlip(source);
        }

        @Override
        public PaySlip[] newArray(int size) {
            return new PaySlip[size];
        }
    };
}

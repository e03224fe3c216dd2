/*
 * Holds one customer or vendor record, filled from JSON by fastjson and passed between Android
 * components as a Parcelable. Several amount fields take alternate JSON keys, so a payload using
 * sales/receipt keys and one using purchase/pay keys both fill the same fields. Parcelling carries
 * only code, id, beId and desc; every other field comes back at its default after a round trip.
 * The inner Man class holds one contact entry, and a Client keeps a list of them.
 */
package com.zaldator.m18erpcore.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Client implements Parcelable {

    // type
    public static final String TYPE_CUS = "cus";
    /**
     * Plain string constants under the type heading; nothing in this class checks clientType
     * against them.
     */
    public static final String TYPE_VEN = "ven";

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the Parcel constructor
     * below.
     */
    public static final Parcelable.Creator<Client> CREATOR = new Parcelable.Creator<Client>() {
        @Override
        public Client createFromParcel(Parcel source) {
            return new Client(source);
        }

        @Override
        public Client[] newArray(int size) {
            return new Client[size];
        }
    };

    private boolean acEnabled;

    private String ad1;
    private String ad2;
    private String ad3;
    private String ad4;

    /**
     * fastjson fills this field from "amtCurMonth", "salesCurMonth" or "purchaseCurMonth",
     * whichever the payload carries; the three other amt fields follow the same pattern.
     */
    @JSONField(alternateNames = {"salesCurMonth", "purchaseCurMonth"})
    private double amtCurMonth;

    @JSONField(alternateNames = {"salesCurYear", "purchaseCurYear"})
    private double amtCurYear;

    @JSONField(alternateNames = {"salesLastMonth", "purchaseLastMonth"})
    private double amtLastMonth;
    @JSONField(alternateNames = {"salesLastYear", "purchaseLastYear"})
    private double amtLastYear;

    private String beCode;

    private String beDesc;

    private long beId;

    private long id;

    private String clientType;

    private String code;

    private String curCode;

    private long curId;

    private String curSym;

    private String desc;

    private String email;

    /**
     * Also accepts "receiptCurMonth" or "payCurMonth"; the other invoice fields map receipt and
     * pay keys in the same way.
     */
    @JSONField(alternateNames = {"receiptCurMonth", "payCurMonth"})
    private double invoiceCurMonth;
    @JSONField(alternateNames = {"receiptCurYear", "payCurYear"})
    private double invoiceCurYear;
    @JSONField(alternateNames = {"receiptLastMonth", "payLastMonth"})
    private double invoiceLastMonth;
    @JSONField(alternateNames = {"receiptLastYear", "payLastYear"})
    private double invoiceLastYear;

    private String man;
    private String manEmail;

    private String manId;

    private String manPosition;
    private String manTel;

    private long regionId;

    private String staffCode;
    private String tel;
    private double totalBal;

    /**
     * Holds Man entries; it stays null unless set by JSON or setManList, and it is not written to
     * a Parcel.
     */
    private List<Man> manList;

    private String webSite;

    /**
     * Starts false and is not parcelled, so a Client rebuilt from a Parcel always comes back
     * unchecked.
     */
    private boolean checked = false;

    // Getters
    public String getAd1() {
        return ad1;
    }

    public String getAd2() {
        return ad2;
    }

    public String getAd3() {
        return ad3;
    }

    public String getAd4() {
        return ad4;
    }

    public double getAmtCurMonth() {
        return amtCurMonth;
    }

    public double getAmtCurYear() {
        return amtCurYear;
    }

    public double getAmtLastMonth() {
        return amtLastMonth;
    }

    public double getAmtLastYear() {
        return amtLastYear;
    }

    public String getBeCode() {
        return beCode;
    }

    public String getBeDesc() {
        return beDesc;
    }

    public long getBeId() {
        return beId;
    }

    public String getClientType() {
        return clientType;
    }

    public String getCode() {
        return code;
    }

    public String getCurCode() {
        return curCode;
    }

    public long getCurId() {
        return curId;
    }

    public String getCurSym() {
        return curSym;
    }

    public String getDesc() {
        return desc;
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
    }

    public double getInvoiceCurMonth() {
        return invoiceCurMonth;
    }

    public double getInvoiceCurYear() {
        return invoiceCurYear;
    }

    public double getInvoiceLastMonth() {
        return invoiceLastMonth;
    }

    public double getInvoiceLastYear() {
        return invoiceLastYear;
    }

    public String getMan() {
        return man;
    }

    public String getManEmail() {
        return manEmail;
    }

    public String getManId() {
        return manId;
    }

    public List<Man> getManList() {
        // Returns the stored list itself, so a caller's changes to it also change this Client's
        // list.
        return manList;
    }

    public String getManPosition() {
        return manPosition;
    }

    public String getManTel() {
        return manTel;
    }

    public long getRegionId() {
        return regionId;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public String getTel() {
        return tel;
    }

    public double getTotalBal() {
        return totalBal;
    }

    public String getWebSite() {
        return webSite;
    }

    public boolean isAcEnabled() {
        return acEnabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAcEnabled(boolean acEnabled) {
        this.acEnabled = acEnabled;
    }

    public void setAd1(String ad1) {
        this.ad1 = ad1;
    }

    public void setAd2(String ad2) {
        this.ad2 = ad2;
    }

    public void setAd3(String ad3) {
        this.ad3 = ad3;
    }

    public void setAd4(String ad4) {
        this.ad4 = ad4;
    }

    public void setAmtCurMonth(double amtCurMonth) {
        this.amtCurMonth = amtCurMonth;
    }

    public void setAmtCurYear(double amtCurYear) {
        this.amtCurYear = amtCurYear;
    }

    public void setAmtLastMonth(double amtLastMonth) {
        this.amtLastMonth = amtLastMonth;
    }

    public void setAmtLastYear(double amtLastYear) {
        this.amtLastYear = amtLastYear;
    }

    public void setBeCode(String beCode) {
        this.beCode = beCode;
    }

    public void setBeDesc(String beDesc) {
        this.beDesc = beDesc;
    }

    public void setBeId(long beId) {
        this.beId = beId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurCode(String curCode) {
        this.curCode = curCode;
    }

    public void setCurId(long curId) {
        this.curId = curId;
    }

    public void setCurSym(String curSym) {
        this.curSym = curSym;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvoiceCurMonth(double invoiceCurMonth) {
        this.invoiceCurMonth = invoiceCurMonth;
    }

    public void setInvoiceCurYear(double invoiceCurYear) {
        this.invoiceCurYear = invoiceCurYear;
    }

    public void setInvoiceLastMonth(double invoiceLastMonth) {
        this.invoiceLastMonth = invoiceLastMonth;
    }

    public void setInvoiceLastYear(double invoiceLastYear) {
        this.invoiceLastYear = invoiceLastYear;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public void setManEmail(String manEmail) {
        this.manEmail = manEmail;
    }

    public void setManId(String manId) {
        this.manId = manId;
    }

    public void setManList(List<Man> manList) {
        this.manList = manList;
    }

    public void setManPosition(String manPosition) {
        this.manPosition = manPosition;
    }

    public void setManTel(String manTel) {
        this.manTel = manTel;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTotalBal(double totalBal) {
        this.totalBal = totalBal;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    /**
     * Used when no Parcel is involved, for example when fastjson or Room creates an instance.
     */
    public Client() {
    }

    /**
     * A non-static inner class, so each Man is tied to an enclosing Client instance.
     */
    public class Man {

        /**
         * The text fields start as "" rather than null, so getters on an unfilled Man return empty
         * strings; id starts at 0.
         */
        private String code = "";

        private String email = "";

        private long id;

        private String man = "";

        private String position = "";

        private String tel = "";

        public String getCode() {
            return code;
        }

        public String getEmail() {
            return email;
        }

        public long getId() {
            return id;
        }

        public String getMan() {
            return man;
        }

        public String getPosition() {
            return position;
        }

        public String getTel() {
            return tel;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMan(String man) {
            this.man = man;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these four fields are written, and the Parcel constructor must read them in exactly
        // this order; a Client with amtCurYear 12.5 comes back with 0.0.
        dest.writeString(this.code);
        dest.writeLong(this.id);
        dest.writeLong(this.beId);
        dest.writeString(this.desc);
    }

    /**
     * Room's Ignore keeps this constructor out of Room's choice, so Room uses the no-argument one.
     */
    @Ignore
    public Client(Parcel in) {
        this.code = in.readString();
        this.id = in.readLong();
        this.beId = in.readLong();
        this.desc = in.readString();
    }
}

/*
 * Represents one workflow log entry, filled by fastjson with short alternate keys for the activity
 * fields and passed between Android components as a Parcelable. The nested User holds the user
 * attached to the entry and is itself Parcelable. writeToParcel writes it as a nested parcelable,
 * and the Parcel constructor reads it back with User's class loader. The write and read sequences
 * must stay in the same order and types.
 */
package com.zaldator.m18workflow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class WorkflowLog implements Parcelable {
    @JSONField(alternateNames = "atvtyKey")
    private String activityKey;
    @JSONField(alternateNames = "atvtyName")
    private String activityName;
    private String caseCode;
    private String caseDesc;
    private String info;
    private String infoType;
    private String link;
    /**
     * Starts at 0, so an entry whose time is never set reports 0.
     */
    private long time = 0;
    private User user;
    private String infoWithoutMess;

    /**
     * Leaves all fields at their defaults (null strings, a null user, time 0) for setters or JSON
     * binding to fill.
     */
    public WorkflowLog() {

    }

    public String getActivityKey() {
        return activityKey;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getCaseCode() {
        return caseCode;
    }

    public String getCaseDesc() {
        return caseDesc;
    }

    public String getInfo() {
        return info;
    }

    public String getInfoType() {
        return infoType;
    }

    public String getInfoWithoutMess() {
        return infoWithoutMess;
    }

    public String getLink() {
        return link;
    }

    public long getTime() {
        return time;
    }

    public User getUser() {
        return user;
    }

    public void setActivityKey(String activityKey) {
        this.activityKey = activityKey;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public void setCaseDesc(String caseDesc) {
        this.caseDesc = caseDesc;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public void setInfoWithoutMess(String infoWithoutMess) {
        this.infoWithoutMess = infoWithoutMess;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven strings, the time, the nested user and one more string, in the order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(activityKey);
        parcel.writeString(activityName);
        parcel.writeString(caseCode);
        parcel.writeString(caseDesc);
        parcel.writeString(info);
        parcel.writeString(infoType);
        parcel.writeString(link);
        parcel.writeLong(time);
        // writeParcelable stores the User's class name ahead of its fields, or a null marker when
        // user is null, so the reader can rebuild it or return null. Flag 0 means no special write
        // options.
        parcel.writeParcelable(user, 0);
        parcel.writeString(infoWithoutMess);
    }

    /**
     * Mirrors writeToParcel field by field; inserting a field in one method but not at the same
     * spot in the other shifts every later read.
     */
    public WorkflowLog(Parcel in) {
        activityKey = in.readString();
        activityName = in.readString();
        caseCode = in.readString();
        caseDesc = in.readString();
        info = in.readString();
        infoType = in.readString();
        link = in.readString();
        time = in.readLong();
        // User's class loader lets readParcelable resolve the class name written by
        // writeParcelable; a null user comes back as null.
        user = in.readParcelable(User.class.getClassLoader());
        infoWithoutMess = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild a WorkflowLog, delegating to the Parcel constructor;
     * newArray returns a null-filled array of the given size.
     */
    public static final Creator<WorkflowLog> CREATOR = new Creator<WorkflowLog>() {
        @Override
        public WorkflowLog createFromParcel(Parcel in) {
            return new WorkflowLog(in);
        }

        @Override
        public WorkflowLog[] newArray(int size) {
            return new WorkflowLog[size];
        }
    };

    /**
     * Nested user record with id, code and description. Because it is static, it can be created
     * without an enclosing WorkflowLog, as its own CREATOR does.
     */
    public static class User implements Parcelable{
        private long id;
        private String code;
        private String desc;

        public User() {

        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public long getId() {
            return id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(long id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, code and desc in the order the User Parcel constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeLong(id);
            parcel.writeString(code);
            parcel.writeString(desc);
        }

        public User(Parcel in) {
            id = in.readLong();
            code = in.readString();
            desc = in.readString();
        }

        /**
         * Used through readParcelable in WorkflowLog's Parcel constructor to rebuild the nested
         * user.
         */
        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }
}

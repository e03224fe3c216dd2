/*
 * Holds one workflow entry as a mutable bean that fastjson fills from JSON and that Android can
 * pass between components as a Parcelable. Many fields carry a @JSONField alternateNames entry, so
 * the incoming JSON may use either the field's own key or the shorter listed key. writeToParcel
 * and the Parcel constructor must handle the same fields in exactly the same order and with the
 * same types. Both of them need API 29 because one flag goes through Parcel's boolean methods.
 * CREATOR connects the Parcel constructor to Android's unmarshalling.
 */
package com.zaldator.m18workflow.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.annotation.JSONField;

public class MyWorkflow implements Parcelable {

    private long beId;
    /**
     * fastjson matches each annotated field by its own name and also by its alternate key, so a
     * response using either spelling fills the same field; fields without the annotation match
     * only their own name.
     */
    @JSONField(alternateNames = "atvtyId")
    private String activityId;
    private String summary;
    private String recordLink;
    @JSONField(alternateNames = "apvRecordCode")
    private String documentCode;
    @JSONField(alternateNames = "createUcode")
    private String createUserCode;
    @JSONField(alternateNames = "atvtyName")
    private String activityName;
    private String moduleName;
    @JSONField(alternateNames = "createUid")
    private long createUserId;
    @JSONField(alternateNames = "createUdesc")
    private String createUserDesc;
    @JSONField(alternateNames = "atvtyKey")
    private String activityKey;
    @JSONField(alternateNames = "insState")
    private String status;
    @JSONField(alternateNames = "apvModule")
    private String module;
    @JSONField(alternateNames = "wfTpltId")
    private long templateId;
    @JSONField(alternateNames = "wfInstanceId")
    private long instanceId;
    @JSONField(alternateNames = "apvViewCode")
    private String viewCode;
    @JSONField(alternateNames = "apvViewCodeLimited")
    private String viewCodeLimited;
    @JSONField(alternateNames = "apvRecordId")
    private long documentId;
    /**
     * The accessors for this flag are isAfterDue and setAfterDue, without the doubled prefix, so
     * JavaBeans-style tools that go through accessors see a property named afterDue.
     */
    private boolean isAfterDue;
    private String createDate;
    private String desc;
    private boolean isCheck;
    private String retrieveAtvtyKey;
    @JSONField(alternateNames = "skipAccessCheckWfOption")
    private boolean skipAccessCheckWfOption;
    private long handleId;

    /**
     * These two flags have no alternate JSON names and are parceled last, after handleId.
     */
    private boolean commentRequired;
    private boolean commentReqForRejectOrRev;

    /**
     * Leaves every field at its Java default until setters or JSON binding fill it: null strings,
     * zero ids and false flags. The Parcel constructor below is the other way to build an
     * instance.
     */
    public MyWorkflow() {

    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityKey() {
        return activityKey;
    }

    public String getActivityName() {
        return activityName;
    }

    public long getBeId() {
        return beId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateUserCode() {
        return createUserCode;
    }

    public String getCreateUserDesc() {
        return createUserDesc;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public String getDesc() {
        return desc;
    }

    public String getDocumentCode() {
        return documentCode;
    }

    public long getDocumentId() {
        return documentId;
    }

    public long getHandleId() {
        return handleId;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public String getModule() {
        return module;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getRecordLink() {
        return recordLink;
    }

    public String getRetrieveAtvtyKey() {
        return retrieveAtvtyKey;
    }

    public String getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public long getTemplateId() {
        return templateId;
    }

    public String getViewCode() {
        return viewCode;
    }

    public String getViewCodeLimited() {
        return viewCodeLimited;
    }

    public boolean isAfterDue() {
        return isAfterDue;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isCommentReqForRejectOrRev() {
        return commentReqForRejectOrRev;
    }

    public boolean isCommentRequired() {
        return commentRequired;
    }

    public boolean isSkipAccessCheckWfOption() {
        return skipAccessCheckWfOption;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityKey(String activityKey) {
        this.activityKey = activityKey;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * The parameter is named is, and it writes the isAfterDue field that isAfterDue() returns.
     */
    public void setAfterDue(boolean is) {
        isAfterDue = is;
    }

    public void setBeId(long beId) {
        this.beId = beId;
    }

    /**
     * Writes the isCheck field that isCheck() reads back.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCommentReqForRejectOrRev(boolean commentReqForRejectOrRev) {
        this.commentReqForRejectOrRev = commentReqForRejectOrRev;
    }

    public void setCommentRequired(boolean commentRequired) {
        this.commentRequired = commentRequired;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateUserCode(String createUserCode) {
        this.createUserCode = createUserCode;
    }

    public void setCreateUserDesc(String createUserDesc) {
        this.createUserDesc = createUserDesc;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDocumentCode(String documentCode) {
        this.documentCode = documentCode;
    }

    public void setDocumentId(long documentId) {
        this.documentId = documentId;
    }

    public void setHandleId(long handleId) {
        this.handleId = handleId;
    }

    public void setInstanceId(long instanceId) {
        this.instanceId = instanceId;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setRecordLink(String recordLink) {
        this.recordLink = recordLink;
    }

    public void setRetrieveAtvtyKey(String retrieveAtvtyKey) {
        this.retrieveAtvtyKey = retrieveAtvtyKey;
    }

    public void setSkipAccessCheckWfOption(boolean skipAccessCheckWfOption) {
        this.skipAccessCheckWfOption = skipAccessCheckWfOption;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setViewCode(String viewCode) {
        this.viewCode = viewCode;
    }

    public void setViewCodeLimited(String viewCodeLimited) {
        this.viewCodeLimited = viewCodeLimited;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors, only primitives and strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 27 values in a fixed sequence that the Parcel constructor reads back one by one. Null
     * strings pass through writeString and come back as null. Most booleans are encoded by hand as
     * bytes, and one uses writeBoolean, which is why the method is limited to API 29.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(beId);
        parcel.writeString(activityId);
        parcel.writeString(summary);
        parcel.writeString(recordLink);
        parcel.writeString(documentCode);
        parcel.writeString(createUserCode);
        parcel.writeString(activityName);
        parcel.writeString(moduleName);
        parcel.writeLong(createUserId);
        parcel.writeString(createUserDesc);
        parcel.writeString(activityKey);
        parcel.writeString(status);
        parcel.writeString(module);
        parcel.writeLong(templateId);
        parcel.writeLong(instanceId);
        parcel.writeString(viewCode);
        parcel.writeString(viewCodeLimited);
        parcel.writeLong(documentId);
        // true becomes byte 1 and false byte 0; the reader treats any nonzero byte as true.
        parcel.writeByte((byte) (isAfterDue ? 1 : 0));
        parcel.writeString(createDate);
        parcel.writeString(desc);
        parcel.writeByte((byte) (isCheck ? 1 : 0));
        parcel.writeString(retrieveAtvtyKey);
        // Parcel.writeBoolean exists only from API 29, and the reader must use readBoolean at the
        // same position.
        parcel.writeBoolean(skipAccessCheckWfOption);
        parcel.writeLong(handleId);
        parcel.writeByte((byte) (commentRequired ? 1 : 0));
        parcel.writeByte((byte) (commentReqForRejectOrRev ? 1 : 0));
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding or removing a field means
     * changing both methods at the same position. Otherwise every later read lands on the wrong
     * bytes, for example a string read where a long was written.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public MyWorkflow(Parcel in) {
        beId = in.readLong();
        activityId = in.readString();
        summary = in.readString();
        recordLink = in.readString();
        documentCode = in.readString();
        createUserCode = in.readString();
        activityName = in.readString();
        moduleName = in.readString();
        createUserId = in.readLong();
        createUserDesc = in.readString();
        activityKey = in.readString();
        status = in.readString();
        module = in.readString();
        templateId = in.readLong();
        instanceId = in.readLong();
        viewCode = in.readString();
        viewCodeLimited = in.readString();
        documentId = in.readLong();
        isAfterDue = in.readByte() != 0;
        createDate = in.readString();
        desc = in.readString();
        isCheck = in.readByte() != 0;
        retrieveAtvtyKey = in.readString();
        // Pairs with writeBoolean, so this constructor also requires API 29.
        skipAccessCheckWfOption = in.readBoolean();
        handleId = in.readLong();
        commentRequired = in.readByte() != 0;
        commentReqForRejectOrRev = in.readByte() != 0;
    }

    /**
     * Android locates this static field by its name CREATOR when unmarshalling a MyWorkflow, for
     * example from an Intent extra.
     */
    public static final Creator<MyWorkflow> CREATOR = new Creator<MyWorkflow>() {
        // Annotated for API 29 because it delegates to the Parcel constructor, which uses
        // readBoolean.
        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public MyWorkflow createFromParcel(Parcel in) {
            return new MyWorkflow(in);
        }

        @Override
        public MyWorkflow[] newArray(int size) {
            return new MyWorkflow[size];
        }
    };
}

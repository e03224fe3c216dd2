/*
 * Holds a fixed set of 37 independent boolean rights flags for a module and carries them across
 * two formats. For JSON, the public no-arg constructor and the paired is/set methods let a
 * bean-style mapper such as fastjson fill the object, and @JSONField gives underscored keys to
 * some flags. For an Android Parcel, writeToParcel emits one byte per flag, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly the same sequence. No method
 * links one flag to another, so any combination of values can be stored.
 */
package com.zaldator.m18base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ModuleRight implements Parcelable {
    /**
     * Needed explicitly because declaring the Parcel constructor removes Java's implicit default
     * constructor. It leaves every flag false, so a flag whose setter is never called stays false.
     */
    public ModuleRight() { }

    /**
     * Each getter uses the is-prefix for its boolean, which lets bean-style mappers pair it with
     * the matching set method as one property; renaming only one side breaks that pairing.
     */
    public boolean isAccess() {
        return access;
    }

    public boolean isAttach() {
        return attach;
    }

    public boolean isAttachDel() {
        return attachDel;
    }

    public boolean isAttachUpd() {
        return attachUpd;
    }

    public boolean isAttachView() {
        return attachView;
    }

    public boolean isCreate() {
        return create;
    }

    public boolean isDataDupCheck() {
        return dataDupCheck;
    }

    public boolean isDataExport() {
        return dataExport;
    }

    public boolean isDataImport() {
        return dataImport;
    }

    public boolean isDelete() {
        return delete;
    }

    public boolean isDeleteApv() {
        return deleteApv;
    }

    public boolean isDeleteOther() {
        return deleteOther;
    }

    public boolean isDeleteTemplate() {
        return deleteTemplate;
    }

    public boolean isDeleteUdfField() {
        return deleteUdfField;
    }

    public boolean isEbiFormat() {
        return ebiFormat;
    }

    public boolean isMenuAdminInit() {
        return menuAdminInit;
    }

    public boolean isOpenOther() {
        return openOther;
    }

    public boolean isPreview() {
        return preview;
    }

    public boolean isPrint() {
        return print;
    }

    public boolean isRename() {
        return rename;
    }

    public boolean isRequiredFieldCheck() {
        return requiredFieldCheck;
    }

    public boolean isSave() {
        return save;
    }

    public boolean isSaveApv() {
        return saveApv;
    }

    public boolean isSaveAs() {
        return saveAs;
    }

    public boolean isSaveAsOther() {
        return saveAsOther;
    }

    public boolean isSaveAsTemplate() {
        return saveAsTemplate;
    }

    public boolean isSaveInProgress() {
        return saveInProgress;
    }

    public boolean isSaveNew() {
        return saveNew;
    }

    public boolean isSaveOther() {
        return saveOther;
    }

    public boolean isUdfField() {
        return udfField;
    }

    public boolean isUdfLayout() {
        return udfLayout;
    }

    public boolean isUdfUpdate() {
        return udfUpdate;
    }

    public boolean isUpdate() {
        return update;
    }

    public boolean isUpdateOtherTemplate() {
        return updateOtherTemplate;
    }

    public boolean isViewOld() {
        return viewOld;
    }

    public boolean isViewOldOther() {
        return viewOldOther;
    }

    public boolean isVisit() {
        return visit;
    }

    /**
     * Setters only assign and check nothing across flags; for example, setSaveOther(true) while
     * save stays false is stored as is.
     */
    public void setAccess(boolean access) {
        this.access = access;
    }

    public void setAttach(boolean attach) {
        this.attach = attach;
    }

    public void setAttachDel(boolean attachDel) {
        this.attachDel = attachDel;
    }

    public void setAttachUpd(boolean attachUpd) {
        this.attachUpd = attachUpd;
    }

    public void setAttachView(boolean attachView) {
        this.attachView = attachView;
    }

    public void setCreate(boolean create) {
        this.create = create;
    }

    public void setDataDupCheck(boolean dataDupCheck) {
        this.dataDupCheck = dataDupCheck;
    }

    public void setDataExport(boolean dataExport) {
        this.dataExport = dataExport;
    }

    public void setDataImport(boolean dataImport) {
        this.dataImport = dataImport;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setDeleteApv(boolean deleteApv) {
        this.deleteApv = deleteApv;
    }

    public void setDeleteOther(boolean deleteOther) {
        this.deleteOther = deleteOther;
    }

    public void setDeleteTemplate(boolean deleteTemplate) {
        this.deleteTemplate = deleteTemplate;
    }

    public void setDeleteUdfField(boolean deleteUdfField) {
        this.deleteUdfField = deleteUdfField;
    }

    public void setEbiFormat(boolean ebiFormat) {
        this.ebiFormat = ebiFormat;
    }

    public void setMenuAdminInit(boolean menuAdminInit) {
        this.menuAdminInit = menuAdminInit;
    }

    public void setOpenOther(boolean openOther) {
        this.openOther = openOther;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }

    public void setRename(boolean rename) {
        this.rename = rename;
    }

    public void setRequiredFieldCheck(boolean requiredFieldCheck) {
        this.requiredFieldCheck = requiredFieldCheck;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public void setSaveApv(boolean saveApv) {
        this.saveApv = saveApv;
    }

    public void setSaveAs(boolean saveAs) {
        this.saveAs = saveAs;
    }

    public void setSaveAsOther(boolean saveAsOther) {
        this.saveAsOther = saveAsOther;
    }

    public void setSaveAsTemplate(boolean saveAsTemplate) {
        this.saveAsTemplate = saveAsTemplate;
    }

    public void setSaveInProgress(boolean saveInProgress) {
        this.saveInProgress = saveInProgress;
    }

    public void setSaveNew(boolean saveNew) {
        this.saveNew = saveNew;
    }

    public void setSaveOther(boolean saveOther) {
        this.saveOther = saveOther;
    }

    public void setUdfField(boolean udfField) {
        this.udfField = udfField;
    }

    public void setUdfLayout(boolean udfLayout) {
        this.udfLayout = udfLayout;
    }

    public void setUdfUpdate(boolean udfUpdate) {
        this.udfUpdate = udfUpdate;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setUpdateOtherTemplate(boolean updateOtherTemplate) {
        this.updateOtherTemplate = updateOtherTemplate;
    }

    public void setViewOld(boolean viewOld) {
        this.viewOld = viewOld;
    }

    public void setViewOldOther(boolean viewOldOther) {
        this.viewOldOther = viewOldOther;
    }

    public void setVisit(boolean visit) {
        this.visit = visit;
    }

    /**
     * Returning 0 states that the parcel holds no file descriptors or other special objects, only
     * the plain flag bytes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one byte per flag, 37 in all: 1 for true and 0 for false; the flags argument is not
     * used. This sequence is the whole wire format. A Parcel has no field names, so the Parcel
     * constructor must read the same fields in the same order; shifting one position would give
     * every later flag its neighbour's value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.access ? 1 : 0));
        dest.writeByte((byte) (this.attach ? 1 : 0));
        dest.writeByte((byte) (this.attachDel ? 1 : 0));
        dest.writeByte((byte) (this.attachUpd ? 1 : 0));
        dest.writeByte((byte) (this.attachView ? 1 : 0));
        dest.writeByte((byte) (this.create ? 1 : 0));
        dest.writeByte((byte) (this.dataDupCheck ? 1 : 0));
        dest.writeByte((byte) (this.dataExport ? 1 : 0));
        dest.writeByte((byte) (this.dataImport ? 1 : 0));
        dest.writeByte((byte) (this.delete ? 1 : 0));
        // Here deleteTemplate comes before deleteApv, unlike the getter and setter listing. The
        // constructor follows this order, so any reordering must be made in both places.
        dest.writeByte((byte) (this.deleteTemplate ? 1 : 0));
        dest.writeByte((byte) (this.deleteApv ? 1 : 0));
        dest.writeByte((byte) (this.deleteOther ? 1 : 0));
        dest.writeByte((byte) (this.deleteUdfField ? 1 : 0));
        dest.writeByte((byte) (this.ebiFormat ? 1 : 0));
        dest.writeByte((byte) (this.menuAdminInit ? 1 : 0));
        dest.writeByte((byte) (this.openOther ? 1 : 0));
        dest.writeByte((byte) (this.preview ? 1 : 0));
        dest.writeByte((byte) (this.print ? 1 : 0));
        dest.writeByte((byte) (this.rename ? 1 : 0));
        dest.writeByte((byte) (this.requiredFieldCheck ? 1 : 0));
        dest.writeByte((byte) (this.save ? 1 : 0));
        // Likewise, saveAs, saveAsTemplate and saveAsOther come before saveApv here, and the
        // constructor mirrors this exact order.
        dest.writeByte((byte) (this.saveAs ? 1 : 0));
        dest.writeByte((byte) (this.saveAsTemplate ? 1 : 0));
        dest.writeByte((byte) (this.saveAsOther ? 1 : 0));
        dest.writeByte((byte) (this.saveApv ? 1 : 0));
        dest.writeByte((byte) (this.saveInProgress ? 1 : 0));
        dest.writeByte((byte) (this.saveNew ? 1 : 0));
        dest.writeByte((byte) (this.saveOther ? 1 : 0));
        dest.writeByte((byte) (this.udfField ? 1 : 0));
        dest.writeByte((byte) (this.udfLayout ? 1 : 0));
        dest.writeByte((byte) (this.udfUpdate ? 1 : 0));
        dest.writeByte((byte) (this.update ? 1 : 0));
        dest.writeByte((byte) (this.updateOtherTemplate ? 1 : 0));
        dest.writeByte((byte) (this.viewOld ? 1 : 0));
        dest.writeByte((byte) (this.viewOldOther ? 1 : 0));
        dest.writeByte((byte) (this.visit ? 1 : 0));
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel by consuming 37 bytes in the
     * write order. Any nonzero byte counts as true, so a 1 gives true and a 0 gives false. A new
     * flag must be added at the same position here and in writeToParcel, or every byte after it is
     * misread.
     */
    public ModuleRight(Parcel in) {
        this.access = in.readByte() != 0;
        this.attach = in.readByte() != 0;
        this.attachDel = in.readByte() != 0;
        this.attachUpd = in.readByte() != 0;
        this.attachView = in.readByte() != 0;
        this.create = in.readByte() != 0;
        this.dataDupCheck = in.readByte() != 0;
        this.dataExport = in.readByte() != 0;
        this.dataImport = in.readByte() != 0;
        this.delete = in.readByte() != 0;
        this.deleteTemplate = in.readByte() != 0;
        this.deleteApv = in.readByte() != 0;
        this.deleteOther = in.readByte() != 0;
        this.deleteUdfField = in.readByte() != 0;
        this.ebiFormat = in.readByte() != 0;
        this.menuAdminInit = in.readByte() != 0;
        this.openOther = in.readByte() != 0;
        this.preview = in.readByte() != 0;
        this.print = in.readByte() != 0;
        this.rename = in.readByte() != 0;
        this.requiredFieldCheck = in.readByte() != 0;
        this.save = in.readByte() != 0;
        this.saveAs = in.readByte() != 0;
        this.saveAsTemplate = in.readByte() != 0;
        this.saveAsOther = in.readByte() != 0;
        this.saveApv = in.readByte() != 0;
        this.saveInProgress = in.readByte() != 0;
        this.saveNew = in.readByte() != 0;
        this.saveOther = in.readByte() != 0;
        this.udfField = in.readByte() != 0;
        this.udfLayout = in.readByte() != 0;
        this.udfUpdate = in.readByte() != 0;
        this.update = in.readByte() != 0;
        this.updateOtherTemplate = in.readByte() != 0;
        this.viewOld = in.readByte() != 0;
        this.viewOldOther = in.readByte() != 0;
        this.visit = in.readByte() != 0;
    }

    /**
     * Android's unparceling finds this field by name to recreate ModuleRight objects, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ModuleRight> CREATOR = new Parcelable.Creator<ModuleRight>() {
        @Override
        public ModuleRight createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the parcel's read position must be at this
            // object's first flag byte.
            return new ModuleRight(source);
        }

        @Override
        public ModuleRight[] newArray(int size) {
            // Returns an array of the requested size with every slot null; it is used when a
            // parcel carries an array of these objects.
            return new ModuleRight[size];
        }
    };

    /**
     * Every flag defaults to false. The same 37 fields are listed in writeToParcel and in the
     * Parcel constructor, and both lists must change whenever a field is added or removed.
     */
    private boolean access;
    private boolean attach;
    private boolean attachDel;
    private boolean attachUpd;
    private boolean attachView;
    private boolean create;
    private boolean dataDupCheck;
    private boolean dataExport;
    private boolean dataImport;
    private boolean delete;
    private boolean deleteTemplate;
    @JSONField(name = "delete_apv")
    private boolean deleteApv;
    @JSONField(name = "delete_other")
    private boolean deleteOther;
    @JSONField(name = "delete_udfField")

    private boolean deleteUdfField;
    @JSONField(name = "ebi_format")

    private boolean ebiFormat;
    private boolean menuAdminInit;
    @JSONField(name = "open_other")

    private boolean openOther;
    private boolean preview;
    private boolean print;
    private boolean rename;
    private boolean requiredFieldCheck;
    private boolean save;
    private boolean saveAs;
    private boolean saveAsTemplate;
    @JSONField(name = "saveAs_other")

    private boolean saveAsOther;
    @JSONField(name = "save_apv")

    private boolean saveApv;
    @JSONField(name = "save_inprogress")

    private boolean saveInProgress;
    @JSONField(name = "save_new")

    private boolean saveNew;
    @JSONField(name = "save_other")

    private boolean saveOther;
    private boolean udfField;
    private boolean udfLayout;
    private boolean udfUpdate;
    private boolean update;
    private boolean updateOtherTemplate;
    private boolean viewOld;
    @JSONField(name = "viewOld_other")
    private boolean viewOldOther;
    private boolean visit;
}

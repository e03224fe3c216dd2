/*
 * Plain data holder for one file linked to a transaction: ids, module name and mess, file name,
 * date, size, link, image and tran code, each with a getter and setter and no validation.
 */
package com.zaldator.m18common.model;

public class DocRadar {
    /**
     * fileId and tranId start at 0 until set; every string field starts null.
     */
    private long fileId = 0L;
    private long tranId = 0L;
    private String moduleName;
    private String moduleMess;
    private String fileName;
    /**
     * The date is kept as a string exactly as given; nothing here parses it.
     */
    private String fileDate;
    /**
     * Stored as an int, so the size can be at most Integer.MAX_VALUE.
     */
    private int fileSize;
    private String fileUrl;
    private String imageFile;
    private String tranCode;

    public long getFileId() {
        return fileId;
    }

    public long getTranId() {
        return tranId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleMess() {
        return moduleMess;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileDate() {
        return fileDate;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getImageFile() {
        return imageFile;
    }

    public String getTranCode() {
        return tranCode;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setTranId(long tranId) {
        this.tranId = tranId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleMess(String moduleMess) {
        this.moduleMess = moduleMess;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public void setTranCode(String tranCode) {
        this.tranCode = tranCode;
    }
}

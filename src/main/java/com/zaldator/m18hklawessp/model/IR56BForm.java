/*
 * Plain data holder for one IR56B form row: a file id, a file name and the filing year-month text
 * shown by the adapter.
 */
package com.zaldator.m18hklawessp.model;

public class IR56BForm {

    /**
     * The adapter treats zero, the default for an unset long, as no downloadable file.
     */
    private long fileDataId;
    private String fileName;
    private String finYearMth;

    public long getFileDataId() {
        return fileDataId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFinYearMth() {
        return finYearMth;
    }

    public void setFileDataId(long fileDataId) {
        this.fileDataId = fileDataId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFinYearMth(String finYearMth) {
        this.finYearMth = finYearMth;
    }
}

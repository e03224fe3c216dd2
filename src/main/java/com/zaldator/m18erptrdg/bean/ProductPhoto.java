/*
 * Holds one product photo's code, description, id and link as plain get/set properties; nothing is
 * checked or derived, so unset strings stay null and photoId stays 0. TranProduct keeps a list of
 * these.
 */
package com.zaldator.m18erptrdg.bean;

public class ProductPhoto {
    private String photoCode;

    private String photoDesc;

    private long photoId;

    private String urlLink;

    public String getPhotoCode() {
        return photoCode;
    }

    public String getPhotoDesc() {
        return photoDesc;
    }

    public long getPhotoId() {
        return photoId;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setPhotoCode(String photoCode) {
        this.photoCode = photoCode;
    }

    public void setPhotoDesc(String photoDesc) {
        this.photoDesc = photoDesc;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }
}

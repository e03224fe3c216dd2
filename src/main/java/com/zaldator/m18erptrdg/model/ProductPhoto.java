/*
 * Plain holder for one product photo: a numeric id, a code, a description and a link string, each
 * read and written through its own getter and setter. TranProduct keeps a list of these in
 * proPhoto.
 */
package com.zaldator.m18erptrdg.model;

public class ProductPhoto {
    /**
     * Reads 0 until it is set, because it is a primitive long.
     */
    public long photoId;
    public String photoCode;
    public String urlLink;
    public String photoDesc;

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

package com.zaldator.m18erpcore.model.client;

/**
 * One photo of a product: the link it is shown from and the image key it is downloaded by.
 */
public class ProPhoto {
    private String urlLink;
    private String imgCode;

    public String getUrlLink() {
        return urlLink;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }
}

package com.zaldator.m18mobile;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Posted on the EventBus when an editor screen (rich editor, signature pad) closes with a value.
 * fieldName (and containId, the opener's layout id) tell the subscriber which field it is for;
 * the value is the edited html / the server's field text, or the signature bitmap. imgMap holds
 * the images inserted into the html (uri string to file name).
 */
public class SavedHtmlEvent {
    private final int position;
    private final String fieldName;
    private String html;
    private Bitmap bitmap;
    private int containId;
    private final HashMap<String, String> imgMap = new HashMap<>();

    public SavedHtmlEvent(int position, String fieldName, Bitmap bitmap, int containId) {
        this.position = position;
        this.fieldName = fieldName;
        this.bitmap = bitmap;
        this.containId = containId;
    }

    public SavedHtmlEvent(int position, String fieldName, String html) {
        this.position = position;
        this.fieldName = fieldName;
        this.html = html;
    }

    public SavedHtmlEvent(int position, String fieldName, String html, HashMap<String, String> imgMap) {
        this(position, fieldName, html);
        if (imgMap != null) {
            this.imgMap.putAll(imgMap);
        }
    }

    public SavedHtmlEvent(int position, String fieldName, String html, int containId, HashMap<String, String> imgMap) {
        this(position, fieldName, html, imgMap);
        this.containId = containId;
    }

    public int getPosition() {
        return position;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getHtml() {
        return html;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getContainId() {
        return containId;
    }

    public HashMap<String, String> getImgMap() {
        return imgMap;
    }
}

/*
 * Mutable holder for a media item's thumbnail, pixel size, duration and orientation. Values are
 * read through public fields and getters and printed by toString.
 */
package com.zaldator.m18mobile;

public class MediaExtraInfo {

    /**
     * Public and without accessors, so it is written and read directly.
     */
    public String videoThumbnail;
    public int width;
    public int height;
    public long duration;
    public String orientation;

    public long getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * String fields are wrapped in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "MediaExtraInfo{" +
                "videoThumbnail='" + videoThumbnail + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                ", orientation='" + orientation + '\'' +
                '}';
    }
}

package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureMimeType (not served here): which kind of media the
 * gallery offers.
 */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    /** The MIME type filter of a media kind. */
    public static String toMimeFilter(int chooseMode) {
        return chooseMode == 1 ? "image/*" : "*/*";
    }
}

package com.zaldator.m18mobile;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.zaldator.m18base.R;
import com.zaldator.m18base.model.ImageCriteria;

import java.util.Locale;

/**
 * Checks an image against the server's image limits (image/getImageCriteria) before upload.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /**
     * Returns the message to show when the image may not be uploaded (its type is not one of
     * imgFileTypes, or it is larger than imgSize imgSizeUnit), or "" when it passes. Empty limits
     * let everything pass.
     */
    public static String checkImage(Context context, ImageCriteria criteria, String fileName, long size) {
        String types = criteria.getImgFileTypes();
        if (!TextUtils.isEmpty(types) && fileName != null) {
            int dot = fileName.lastIndexOf('.');
            String ext = dot >= 0 ? fileName.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
            boolean allowed = false;
            for (String type : types.split("[,;\\s]+")) {
                if (type.replace(".", "").equalsIgnoreCase(ext)) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) {
                return !TextUtils.isEmpty(criteria.getAllowImgTypeInfo()) ? criteria.getAllowImgTypeInfo()
                        : context.getString(R.string.m18base_error_extension_not_supported);
            }
        }
        if (criteria.getImgSize() > 0 && criteria.getImgSizeUnit() != null && size > criteria.getMaxByteSize()) {
            return context.getString(R.string.m18base_error_file_size_exceed_allowed,
                    Formatter.formatShortFileSize(context, criteria.getMaxByteSize()));
        }
        return "";
    }
}

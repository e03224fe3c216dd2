package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18base.model.AttachCriteria;
import com.zaldator.m18base.model.Attachment;

import java.io.File;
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

    /**
     * Returns the message to show when the attachment may not be uploaded (its extension is not one
     * of attFileTypes, or it is larger than the allowed size), or "" when it passes.
     */
    public static String checkCriteria(Context context, AttachCriteria criteria, String fileName, String extension, long size) {
        String types = criteria.getAttFileTypes();
        if (!TextUtils.isEmpty(types)) {
            boolean allowed = false;
            for (String type : types.split("[,;\\s]+")) {
                if (type.replace(".", "").equalsIgnoreCase(extension)) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) {
                return !TextUtils.isEmpty(criteria.getAllowAttTypeInfo()) ? criteria.getAllowAttTypeInfo()
                        : context.getString(R.string.m18base_error_extension_not_supported);
            }
        }
        if (criteria.getAttSize() > 0 && criteria.getAttSizeUnit() != null && size > criteria.getMaxByteSize()) {
            return context.getString(R.string.m18base_error_file_size_exceed_allowed,
                    Formatter.formatShortFileSize(context, criteria.getMaxByteSize()));
        }
        return "";
    }

    /** A new attachment of the file at path: named by the file, with its size, uploaded by createUser. */
    public static Attachment createAttachment(String path, long beId, String code, String remark, String createUser) {
        File file = new File(path);
        Attachment attachment = new Attachment();
        attachment.setBeId(beId);
        attachment.setCode(code);
        attachment.setRemark(remark);
        attachment.setPath(path);
        attachment.setDesc(file.getName());
        attachment.setFileSize(file.length());
        attachment.setCreateUser(createUser);
        return attachment;
    }
}

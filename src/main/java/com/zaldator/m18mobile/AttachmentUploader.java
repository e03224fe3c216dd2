/*
 * Contract for uploading a list of content URIs and reporting the outcome through a callback.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public interface AttachmentUploader {
  void uploadAttachments(Context context, ArrayList<Uri> uri, FileUploadCallback callback);
}

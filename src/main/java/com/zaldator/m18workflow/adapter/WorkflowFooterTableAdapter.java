/*
 * Connects the fields of one footer table to the workflow screen. Each AppSettingFooterHorizontal
 * callback goes either to the WorkflowFooterView host (pickers, lookups, editors, image display)
 * or to the FooterController listener (value changes, clearing, downloads). Each call is tagged
 * with position so the receiver knows which footer it came from. File fields get their display
 * text by fetching the attachment and decoding its filename header, with scheduling from
 * Schedulers2.applySchedulers.
 */
package com.zaldator.m18workflow.adapter;

import java.net.URLDecoder;

import okhttp3.ResponseBody;
import retrofit2.Response;
import android.annotation.SuppressLint;

import com.zaldator.m18base.adpater.AppSettingFooterHorizontal;
import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.FooterController;
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.TransactionApi;
import com.zaldator.m18mobile.WorkflowFooterView;

import java.util.List;

public class WorkflowFooterTableAdapter extends AppSettingFooterHorizontal {

    public WorkflowFooterView host;

    public FooterController listener;
    /**
     * WorkflowFooterAdapter sets this to the footer's id, not a row index, and every forwarded
     * call carries it.
     */
    public int position;

    public WorkflowFooterTableAdapter(WorkflowFooterView host, int position, List<AppSettingFooter> data, FooterController listener) {
        super(data);
        this.host = host;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public String getBaseUrl() {
        return AccountProvider.getCurrentServer();
    }

    @Override
    public void onImageClick(String i) {
        host.showImage(i);
    }

    @Override
    public void saveValue(AppSettingFooter tableSetting, Object value, CharSequence name) {
        // For item types 8 and 9 the value is turned into a double through its string form, so
        // "12.5" becomes 12.5. Text that isn't a number, including a null value read as "null",
        // makes parseDouble throw NumberFormatException.
        if (tableSetting.getItemType() == 9 || tableSetting.getItemType() == 8) {

            double doubleValue = Double.parseDouble(String.valueOf(value));

            listener.renderValue(tableSetting, doubleValue, name, position);
        } else {
            listener.renderValue(tableSetting, value, name, position);
        }
    }

    @Override
    public void saveLookupValue(AppSettingFooter tableSetting) {
        // host.selectLookup runs before listener.setupFooter, and both get the same position.
        host.selectLookup(tableSetting, position);
        listener.setupFooter(tableSetting, position);
    }

    @Override
    public void clearLookup(AppSettingFooter tableSetting) {
        listener.renderFooter(tableSetting, position);
    }

    @Override
    public void selectFile(AppSettingFooter tableSetting) {
        host.selectFile(tableSetting, position);
    }

    @Override
    public void downloadFile(AppSettingFooter tableSetting, long h) {
        listener.onItemClick(h, position);
    }

    @SuppressLint("CheckResult")
    @Override
    public void setFileValue(FileField fileField, long h) {
        // Returning when the field already holds this id avoids fetching the attachment again on
        // each rebind of the same field.
        if (fileField.getFileId() == h) {
            return;
        }
        if (h > 0) {
            // The response is mapped to its decoded file name, and startLoading receives the
            // subscription's disposable. On success the field is reset with that name; on failure
            // with the error message. Both keep h as the id. The second argument tells whether the
            // app's package name contains "m18".
            TransactionApi.fetchAttachment(h, host.getContext().getPackageName().contains("m18"), AppUtils.buildFileToken(h)).map(WorkflowFooterTableAdapter::fileName).compose(Schedulers2.applySchedulers()).doOnSubscribe(disposable -> fileField.startLoading(h, disposable)).subscribe(url -> fileField.reset(h, url, false), new ErrorConsumer() {
                @Override
                public void onError(Throwable t) {
                    fileField.reset(h, t.getMessage(), false);
                }
            });
        } else {
            // An id of 0 or less clears the field to id 0 with empty text.
            fileField.reset(0, "", true);
        }
    }

    @Override
    public void selectImage(AppSettingFooter tableSetting) {
        host.selectImage(tableSetting, position);
    }

    @Override
    public void downloadImage(AppSettingFooter tableSetting, String imageURL) {
        listener.onTextChanged(imageURL, position);
    }

    @Override
    public void saveHtmlValue(AppSettingFooter tableSetting) {
        host.openRichEditor(tableSetting, position);
    }

    @Override
    public void saveSignature(AppSettingFooter tableSetting) {
        host.openSignature(tableSetting, position);
    }

    /** The downloaded file's name (the URL-encoded "filename" header). */
    public static String fileName(Response<ResponseBody> response) throws Exception {
        // A missing header becomes the string "null" through String.valueOf, and it decodes
        // unchanged.
        return URLDecoder.decode(String.valueOf(response.headers().get("filename")), "UTF-8");
    }
}

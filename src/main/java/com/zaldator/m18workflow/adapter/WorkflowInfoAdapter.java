/*
 * Connects the fields of the workflow info form to its screen, with no footer position. Value
 * changes, lookups, clearing and downloads go to the WorkflowInfoController host. Image display,
 * the file and image pickers, the rich editor and the signature go to the WorkflowInfoView
 * listener. File fields get their display text by fetching the attachment and decoding its
 * filename header, scheduled through Schedulers2.applySchedulers.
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
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.TransactionApi;
import com.zaldator.m18mobile.WorkflowInfoController;
import com.zaldator.m18mobile.WorkflowInfoView;

import java.util.List;

public class WorkflowInfoAdapter extends AppSettingFooterHorizontal {

    /**
     * Also provides the Context whose package name sets the flag passed to fetchAttachment.
     */
    public final WorkflowInfoView listener;
    public final WorkflowInfoController host;

    public WorkflowInfoAdapter(List<AppSettingFooter> data, WorkflowInfoController host, WorkflowInfoView listener) {
        super(data);
        this.host = host;
        this.listener = listener;
    }

    @Override
    public String getBaseUrl() {
        return AccountProvider.getCurrentServer();
    }

    @Override
    public void onImageClick(String i) {
        listener.showImage(i);
    }

    @Override
    public void saveValue(AppSettingFooter tableSetting, Object value, CharSequence name) {
        // Values of item types 8 and 9 are converted through their string form to a double before
        // host.onValueChanged, so "3" becomes 3.0. Text that isn't a number throws
        // NumberFormatException.
        if (tableSetting.getItemType() == 9 || tableSetting.getItemType() == 8) {

            double doubleValue = Double.parseDouble(String.valueOf(value));

            host.onValueChanged(tableSetting, doubleValue, name);

        } else {
            host.onValueChanged(tableSetting, value, name);
        }
    }

    @Override
    public void saveLookupValue(AppSettingFooter tableSetting) {
        host.openLookup(tableSetting);
    }

    @Override
    public void clearLookup(AppSettingFooter tableSetting) {
        host.clearFooterValue(tableSetting);
    }

    @Override
    public void selectFile(AppSettingFooter tableSetting) {
        listener.selectFile(tableSetting);
    }

    @Override
    public void downloadFile(AppSettingFooter tableSetting, long h) {
        host.downloadAttachment(h);
    }

    @Override
    @SuppressLint("checkResult")
    public void setFileValue(FileField fileField, long h) {
        // Returning early when the field already holds h keeps a rebind from starting another
        // download.
        if (fileField.getFileId() == h) {
            return;
        }
        if (h > 0) {
            // The response maps to the decoded file name, and startLoading gets the disposable on
            // subscribe. Success resets the field to that name and failure resets it to the error
            // message, both under h.
            TransactionApi.fetchAttachment(h, listener.getContext().getPackageName().contains("m18"), AppUtils.buildFileToken(h)).map(WorkflowInfoAdapter::fileName).compose(Schedulers2.applySchedulers()).doOnSubscribe(disposable -> fileField.startLoading(h, disposable)).subscribe(url -> fileField.reset(h, url, false), new ErrorConsumer() {
                @Override
                public void onError(Throwable t) {
                    fileField.reset(h, t.getMessage(), false);
                }
            });
        } else {
            // Ids of 0 or below reset the field to id 0 with empty text. The third argument is
            // true only on this path.
            fileField.reset(0, "", true);
        }
    }

    @Override
    public void selectImage(AppSettingFooter tableSetting) {
        listener.selectImage(tableSetting);
    }

    @Override
    public void downloadImage(AppSettingFooter tableSetting, String imageURL) {
        host.download(imageURL);
    }

    @Override
    public void saveHtmlValue(AppSettingFooter tableSetting) {
        listener.openRichEditor(tableSetting);
    }

    @Override
    public void saveSignature(AppSettingFooter tableSetting) {
        listener.openSignature(tableSetting);
    }

    /** The downloaded file's name (the URL-encoded "filename" header). */
    public static String fileName(Response<ResponseBody> response) throws Exception {
        // With no filename header, String.valueOf yields "null", which decodes unchanged.
        return URLDecoder.decode(String.valueOf(response.headers().get("filename")), "UTF-8");
    }
}

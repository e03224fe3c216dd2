package com.zaldator.m18workflow.adapter;

import android.annotation.SuppressLint;

import com.zaldator.m18base.adpater.AppSettingFooterHorizontal;
import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.AppConfigManager;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.TransactionApi;
import com.zaldator.m18mobile.WorkflowInfoController;
import com.zaldator.m18mobile.WorkflowInfoView;

import java.util.List;

/**
 * Same field routing as WorkflowFooterTableAdapter, but without a position. Saves, lookups and
 * downloads go to the WorkflowInfoController host. Pickers, editors and image viewing go to the
 * WorkflowInfoView listener.
 */
public class WorkflowInfoAdapter extends AppSettingFooterHorizontal {

    public final WorkflowInfoView listener;
    public final WorkflowInfoController host;

    public WorkflowInfoAdapter(List<AppSettingFooter> data, WorkflowInfoController host, WorkflowInfoView listener) {
        super(data);
        this.host = host;
        this.listener = listener;
    }

    @Override
    public String getBaseUrl() {
        // Read on every call, so a change of current server applies to the next request.
        return AppConfigManager.INSTANCE.getCurrentServer().getUrl();
    }

    @Override
    public void onImageClick(String i) {
        listener.showImage(i);
    }

    @Override
    public void saveValue(AppSettingFooter tableSetting, Object value, CharSequence name) {
        // Item types 8 and 9 are saved as doubles; for example, "12.5" becomes 12.5. The value's
        // text must parse, or Double.parseDouble throws NumberFormatException.
        if (tableSetting.getItemType() == 9 || tableSetting.getItemType() == 8) {

            double doubleValue = Double.parseDouble(String.valueOf(value));

            host.saveInfoValue(tableSetting, doubleValue, name);

        } else {
            host.saveInfoValue(tableSetting, value, name);
        }
    }

    @Override
    public void saveLookupValue(AppSettingFooter tableSetting) {
        host.saveInfoLookup(tableSetting);
    }

    @Override
    public void clearLookup(AppSettingFooter tableSetting) {
        host.clearInfoLookup(tableSetting);
    }

    @Override
    public void selectFile(AppSettingFooter tableSetting) {
        listener.selectInfoFile(tableSetting);
    }

    @Override
    public void downloadFile(AppSettingFooter tableSetting, long h) {
        host.downloadInfoFile(h);
    }

    /**
     * The result is not kept here; the disposable reaches the field through startLoading.
     */
    @Override
    @SuppressLint("checkResult")
    public void setFileValue(FileField fileField, long h) {
        // An id the field already holds is not fetched again.
        if (fileField.getFileId() == h) {
            return;
        }
        // Only ids above zero are fetched. Zero or a negative id clears the field with empty text
        // and true.
        if (h > 0) {
            // The second argument is true only when the app's package name contains "m18". reset
            // gets the id and false, with either the url or the error's message.
            TransactionApi.downloadDocument(h, listener.getContext().getPackageName().contains("m18"), AppUtils.buildFileToken(h)).l(Schedulers2.e()).C(disposable -> fileField.startLoading(h, disposable)).Z(url -> fileField.reset(h, url, false), new ErrorConsumer() {
                @Override
                public void onError(Throwable t) {
                    fileField.reset(h, t.getMessage(), false);
                }
            });
        } else {
            fileField.reset(0, "", true);
        }
    }

    @Override
    public void selectImage(AppSettingFooter tableSetting) {
        listener.selectInfoImage(tableSetting);
    }

    @Override
    public void downloadImage(AppSettingFooter tableSetting, String imageURL) {
        host.downloadInfoImage(imageURL);
    }

    @Override
    public void saveHtmlValue(AppSettingFooter tableSetting) {
        listener.editInfoHtml(tableSetting);
    }

    @Override
    public void saveSignature(AppSettingFooter tableSetting) {
        listener.editInfoSignature(tableSetting);
    }
}

package com.zaldator.m18workflow.adapter;

import android.annotation.SuppressLint;

import com.zaldator.m18base.adpater.AppSettingFooterHorizontal;
import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.AppConfigManager;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.FooterController;
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.TransactionApi;
import com.zaldator.m18mobile.WorkflowFooterView;

import java.util.List;

/**
 * Routes one footer table's field events. Pickers and editors go to the host view. Saves, lookups
 * and downloads go to the FooterController. Each event carries position.
 */
public class WorkflowFooterTableAdapter extends AppSettingFooterHorizontal {

    public WorkflowFooterView host;

    public FooterController listener;
    /**
     * Set by the constructor; WorkflowFooterAdapter passes the footer id here.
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
        // Read on every call, so a change of current server applies to the next request.
        return AppConfigManager.INSTANCE.getCurrentServer().getUrl();
    }

    @Override
    public void onImageClick(String i) {
        host.showImage(i);
    }

    @Override
    public void saveValue(AppSettingFooter tableSetting, Object value, CharSequence name) {
        // Item types 8 and 9 are saved as doubles; for example, "12.5" becomes 12.5. The value's
        // text must parse, or Double.parseDouble throws NumberFormatException. Values of other
        // types are saved as given.
        if (tableSetting.getItemType() == 9 || tableSetting.getItemType() == 8) {

            double doubleValue = Double.parseDouble(String.valueOf(value));

            listener.saveFooterValue(tableSetting, doubleValue, name, position);
        } else {
            listener.saveFooterValue(tableSetting, value, name, position);
        }
    }

    @Override
    public void saveLookupValue(AppSettingFooter tableSetting) {
        // The host view is notified before the controller.
        host.onSaveFooterLookup(tableSetting, position);
        listener.saveFooterLookup(tableSetting, position);
    }

    @Override
    public void clearLookup(AppSettingFooter tableSetting) {
        listener.clearFooterLookup(tableSetting, position);
    }

    @Override
    public void selectFile(AppSettingFooter tableSetting) {
        host.selectFooterFile(tableSetting, position);
    }

    @Override
    public void downloadFile(AppSettingFooter tableSetting, long h) {
        listener.downloadFooterFile(h, position);
    }

    /**
     * The result is not kept here; the disposable reaches the field through startLoading.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setFileValue(FileField fileField, long h) {
        // An id the field already holds is not fetched again, for example when a row is rebound.
        if (fileField.getFileId() == h) {
            return;
        }
        // Only ids above zero are fetched. Zero or a negative id clears the field with empty text
        // and true.
        if (h > 0) {
            // The second argument is true only when the app's package name contains "m18".
            // startLoading receives the disposable. reset then gets the id and false, with either
            // the url or the error's message.
            TransactionApi.downloadDocument(h, host.getContext().getPackageName().contains("m18"), AppUtils.buildFileToken(h)).l(Schedulers2.e()).C(disposable -> fileField.startLoading(h, disposable)).Z(url -> fileField.reset(h, url, false), new ErrorConsumer() {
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
        host.selectFooterImage(tableSetting, position);
    }

    @Override
    public void downloadImage(AppSettingFooter tableSetting, String imageURL) {
        listener.downloadFooterImage(imageURL, position);
    }

    @Override
    public void saveHtmlValue(AppSettingFooter tableSetting) {
        host.editFooterHtml(tableSetting, position);
    }

    @Override
    public void saveSignature(AppSettingFooter tableSetting) {
        host.editFooterSignature(tableSetting, position);
    }
}

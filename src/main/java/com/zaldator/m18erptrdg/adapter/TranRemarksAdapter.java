/*
 * Binds the horizontal footer-field list for transaction remarks, dividing events between a data
 * handler and a view. Value saves, lookups, clears and downloads go to the AppSettingStore, which
 * is marked non-null; rich text, signatures, file picking, image selection and image clicks go to
 * the ContractBase view. File names come from the barcode service's document download, and the
 * base URL from QtyMath.
 */
package com.zaldator.m18erptrdg.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.zaldator.m18base.adpater.AppSettingFooterHorizontal;
import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.AppSettingStore;
import com.zaldator.m18mobile.ContractBase;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.BarCodeService;

import java.util.List;

public class TranRemarksAdapter extends AppSettingFooterHorizontal {

    public final ContractBase remarksView;
    @NonNull
    public final AppSettingStore remarksHandler;

    public TranRemarksAdapter(ContractBase tranRemarksView, @NonNull AppSettingStore presenter, List<AppSettingFooter> footerList) {
        super(footerList);
        this.remarksHandler = presenter;
        this.remarksView = tranRemarksView;
    }

    @Override
    public void saveValue(AppSettingFooter item, Object value, CharSequence display) {
        remarksHandler.updateFooterValue(item, value, display);
    }

    @Override
    public void saveLookupValue(AppSettingFooter item) {
        remarksHandler.openLookup(item);
    }

    @Override
    public void saveHtmlValue(AppSettingFooter item) {
        remarksView.openRichEditor(item);
    }

    @Override
    public void saveSignature(AppSettingFooter item) {
        remarksView.openSignature(item);
    }

    @Override
    public void selectFile(AppSettingFooter item) {
        remarksView.pickFile(item);
    }

    @Override
    public void selectImage(AppSettingFooter item) {
        remarksView.selectImage(item);
    }

    @Override
    public void clearLookup(AppSettingFooter item) {
        remarksHandler.clearFooter(item);
    }

    @SuppressLint("checkResult")
    @Override
    public void setFileValue(FileField layout, long fileId) {
        // Rebinding the same id does nothing, so a shown file is not fetched again.
        if (layout.getFileId() == fileId) return;
        if (fileId > 0L) {
            // The cloud flag checks the package name of the remarks view's context.
            boolean isCloudFile = remarksView.getContext().getPackageName().contains("m18");
            String fileToken = AppUtils.buildFileToken(fileId);
            // The download result goes straight to the layout with no mapping step; the layout
            // gets the subscription for its loading state and is reset with the result or the
            // error message.
            BarCodeService.downloadDocument(fileId, isCloudFile, fileToken)
                    .compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(d -> layout.startLoading(fileId, d))
                    .subscribe(d -> layout.reset(fileId, d, false),
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    layout.reset(fileId, throwable.getMessage(), false);
                                }
                            });
        } else {
            // Ids of 0 or below clear the field to id 0 with an empty name.
            layout.reset(0L, "", true);
        }
    }

    @Override
    public void downloadFile(AppSettingFooter item, long fileId) {
        remarksHandler.downloadFile(fileId);
    }

    @Override
    public void downloadImage(AppSettingFooter item, String masterId) {
        remarksHandler.downloadAttachment(masterId);
    }

    @Override
    public void onImageClick(String masterId) {
        remarksView.openImageKeyPicture(masterId);
    }

    @Override
    public String getBaseUrl() {
        return QtyMath.getServerUrl();
    }
}

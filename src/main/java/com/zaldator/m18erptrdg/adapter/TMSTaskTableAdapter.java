/*
 * Binds the horizontal footer-field list for a task table, sending the table id with each
 * forwarded table or task call. Value, lookup and clear events go to the TaskListContract when the
 * second constructor set one, otherwise to the TmsTaskView. Signature, file and image selections
 * become move-down, move-up and edit calls on the FooterView. File fields load their name from the
 * attachment service, and the GPS-permission case of a map value only reports completion.
 */
package com.zaldator.m18erptrdg.adapter;

import android.annotation.SuppressLint;

import com.zaldator.m18base.adpater.AppSettingFooterHorizontal;
import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18workflow.adapter.WorkflowInfoAdapter;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.FooterView;
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.TmsTaskView;
import com.zaldator.m18mobile.TaskListContract;
import com.zaldator.m18mobile.TransactionApi;

import java.util.List;

/**
 * There are two constructors. One sets tableHandler and the other sets footerHandler, and the
 * unused one stays null. saveHtmlValue, downloadFile and downloadImage call tableHandler only
 * when it is set; with the TaskListContract constructor they do nothing, as do the signature,
 * file and image selections when no taskHandler is given.
 */
public class TMSTaskTableAdapter extends AppSettingFooterHorizontal {

    public final int tableId;
    public TmsTaskView tableHandler;
    public FooterView taskHandler;
    public TaskListContract footerHandler;


    public TMSTaskTableAdapter(List<AppSettingFooter> footerList, FooterView taskHandler, TmsTaskView tableHandler, long tableId) {
        super(footerList);
        this.tableHandler = tableHandler;
        // The long id is narrowed to int once here and reused in every handler call.
        this.tableId = (int) tableId;
        this.taskHandler = taskHandler;
    }

    public TMSTaskTableAdapter(List<AppSettingFooter> footerList, FooterView taskHandler, TaskListContract tableHandler, long tableId) {
        super(footerList);
        this.footerHandler = tableHandler;
        this.tableId = (int) tableId;
        this.taskHandler = taskHandler;
    }

    @Override
    public void onMapValueChanged(AppSettingFooter item, String description) {
        super.onMapValueChanged(item, description);
        // The superclass runs first; a description equal to "no gps permission" only tells the
        // table handler the save finished, while any other text is saved like a typed value, with
        // the description as both value and display text.
        if (description.equals("no gps permission")) {
            if (tableHandler != null) tableHandler.onSaveComplete();
        } else if (footerHandler != null) {
            footerHandler.showFooterAction(item, description, description);
        } else {
            tableHandler.setFooterValue(item, description, description, tableId);
        }
    }

    @Override
    public void saveValue(AppSettingFooter item, Object value,
                          CharSequence displayText) {
        // A non-null footerHandler means the TaskListContract constructor was used, and it takes
        // priority over the table handler.
        if (footerHandler != null) {
            footerHandler.showFooterAction(item, value, displayText);
        } else {
            tableHandler.setFooterValue(item, value, displayText, tableId);
        }
    }

    @Override
    public void saveLookupValue(AppSettingFooter item) {
        // Same priority as saveValue: applyFooter on the contract, else setFooterEnabled on the
        // table handler.
        if (footerHandler != null) {
            footerHandler.applyFooter(item);
        } else {
            tableHandler.setFooterEnabled(item, tableId);
        }
    }

    @Override
    public void saveHtmlValue(AppSettingFooter item) {
        if (tableHandler != null) tableHandler.setFooterVisible(item, tableId);
    }

    @Override
    public void saveSignature(AppSettingFooter item) {
        if (taskHandler != null) taskHandler.onMoveDown(item, tableId);
    }

    @Override
    public void selectFile(AppSettingFooter item) {
        if (taskHandler != null) taskHandler.onMoveUp(item, tableId);
    }

    @Override
    public void selectImage(AppSettingFooter item) {
        if (taskHandler != null) taskHandler.onEdit(item, tableId);
    }

    @Override
    public void clearLookup(AppSettingFooter item) {
        // Clearing follows the same priority: showFooter on the contract, else setFooterColumn on
        // the table handler.
        if (footerHandler != null) {
            footerHandler.showFooter(item);
        } else {
            tableHandler.setFooterColumn(item, tableId);
        }
    }

    @SuppressLint("checkResult")
    @Override
    public void setFileValue(FileField layout, long fileId) {
        // An unchanged id means the field already shows this file.
        if (layout.getFileId() == fileId) return;
        if (fileId > 0L) {
            // Unlike the other footer adapters, the package name for the cloud flag is read from
            // the field layout's own context.
            boolean isCloudFile = layout.getContext().getPackageName().contains("m18");
            String fileToken = AppUtils.buildFileToken(fileId);
            // The layout receives the subscription for its loading state and is reset with the
            // file name on success or the error message on failure.
            TransactionApi.fetchAttachment(fileId, isCloudFile, fileToken).map(WorkflowInfoAdapter::fileName)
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
            // Ids of 0 or below reset the field to id 0 with an empty name.
            layout.reset(0L, "", true);
        }
    }

    @Override
    public void downloadFile(AppSettingFooter item, long fileId) {
        // The file id is passed on as a task id.
        if (tableHandler != null) tableHandler.setTaskId(fileId);
    }

    @Override
    public void downloadImage(AppSettingFooter item, String masterId) {
        // The image master id is passed on as a status.
        if (tableHandler != null) tableHandler.setStatus(masterId);
    }

    /**
     * Image clicks are ignored in this table.
     */
    @Override
    public void onImageClick(String masterId) {
    }

    @Override
    public String getBaseUrl() {
        return AccountProvider.getCurrentServer();
    }
}

/*
 * Turns a table JSON into editable rows and applies edits to them. onRefresh rebuilds the footers
 * list from the "fields" and "values" arrays, and every later call finds a row by its 1-based id
 * and a column by its field name. Text values, image and file uploads go through renderValue, and
 * lookup results go through updateMapWithDesc. Both write the row's dataMap under a table.field
 * key, post a WorkflowModifyEvent and redraw the row. Uploads and attachment downloads run through
 * Rx with Schedulers2, and their failures reach the view as snackbar text.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18workflow.model.WorkflowFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of one workflow footer table. The table JSON holds the column settings ("fields") and
 * the rows ("values"); each row becomes a WorkflowFooter (id = row number from 1) whose dataMap
 * keeps the values edited in that row.
 */
public class FooterTablePresenter implements FooterController {

    public final WorkflowFooterView view;
    public final String tableName;
    /**
     * Replaced by onJsonResult; onRefresh reads it again each time it runs.
     */
    public JSONObject table;
    public final long companyId;
    public final String module;
    /**
     * Empty until onRefresh first runs, so every lookup by position returns null before then.
     */
    public final List<WorkflowFooter> footers = new ArrayList<>();

    public FooterTablePresenter(WorkflowFooterView view, String tableName, JSONObject table, long companyId, String module) {
        this.view = view;
        this.tableName = tableName;
        this.table = table;
        this.companyId = companyId;
        this.module = module;
    }

    @Override
    public void onRefresh() {
        // Clearing first means a refresh drops the earlier row objects together with the values
        // put in their dataMaps.
        footers.clear();
        JSONArray fields = table.getJSONArray("fields");
        JSONArray rows = table.getJSONArray("values");
        if (fields != null && rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // The column settings are parsed again for each row, so every row gets its own
                // AppSettingFooter objects. applyTextValue changes these objects, and shared ones
                // would show one row's text in all rows.
                List<AppSettingFooter> list = JSON.parseArray(fields.toJSONString(), AppSettingFooter.class);
                for (AppSettingFooter footer : list) {
                    Object value = row.get(footer.getFieldName());
                    // A cell missing from the row shows as an empty string.
                    AppSettingFooterHelper.applyTextValue(footer, value, value == null ? "" : String.valueOf(value));
                }
                WorkflowFooter footer = new WorkflowFooter();
                // Ids start at 1: the third row (i = 2) gets id 3, which is the position the other
                // methods look it up by.
                footer.setId(i + 1);
                footer.setList(list);
                footers.add(footer);
            }
        }
        // Also runs when either array is missing, and the view then gets an empty list.
        view.showFooters(footers);
    }

    @Override
    public void onJsonResult(JSONObject jsonObject) {
        this.table = jsonObject;
        onRefresh();
    }

    @Override
    public WorkflowFooter getWorkflowFooter(int position) {
        // Matches on id, not on list index, so position 0, or one past the row count, gives null.
        for (WorkflowFooter footer : footers) {
            if (footer.getId() == position) return footer;
        }
        return null;
    }

    @Override
    public AppSettingFooter findFooter(String fieldName, int position) {
        WorkflowFooter row = getWorkflowFooter(position);
        if (row == null) return null;
        for (AppSettingFooter footer : row.getList()) {
            if (fieldName.equals(footer.getFieldName())) return footer;
        }
        return null;
    }

    /** Key of a field in the entity's save map: table.field. */
    public String key(AppSettingFooter footer) {
        // For table pro and field qty the key is pro.qty.
        return tableName + "." + footer.getFieldName();
    }

    @Override
    public void renderValue(AppSettingFooter item, Object value, CharSequence charSequence, int position) {
        WorkflowFooter row = getWorkflowFooter(position);
        // A field or row that could not be found, such as one an upload names after a refresh,
        // ends the call here silently.
        if (item == null || row == null) return;
        AppSettingFooterHelper.putOrRemove(row.getDataMap(), key(item), value);
        AppSettingFooterHelper.applyTextValue(item, value, charSequence);
        EventBus.getDefault().post(new WorkflowModifyEvent());
        view.refreshFooter(row);
    }

    @Override
    public void setupFooter(AppSettingFooter item, int position) {
        // The request carries the field's label, name, lookup type and lookup format id, scoped to
        // this table's company.
        CodeLookupRequest request = new CodeLookupRequest(item.getFieldLabel(), item.getFieldName(),
                item.getLookupType(), item.getLookupFormatId());
        request.setCompanyId(companyId);
        view.handleRequest(request);
    }

    @Override
    public void renderFooter(AppSettingFooter item, int position) {
        // Clearing a field is a render with a null value and empty text.
        renderValue(item, null, "", position);
    }

    @Override
    public void onLookupResult(LookupEvent2 event, int position) {
        AppSettingFooter footer = findFooter(event.getKeyword(), position);
        WorkflowFooter row = getWorkflowFooter(position);
        // Checking the footer alone is enough, because findFooter returns null whenever the row is
        // missing.
        if (footer == null) return;
        LookupResult result = event.getResult();
        // Stores the result's key id, code and description through updateMapWithDesc instead of
        // renderValue.
        AppSettingFooterHelper.updateMapWithDesc(footer, row.getDataMap(), key(footer), result.getKeyId(),
                result.getStCode(), result.getStDesc());
        EventBus.getDefault().post(new WorkflowModifyEvent());
        view.refreshFooter(row);
    }

    @Override
    public void onTextChanged(String imageUrl, int position) {
        view.showImage(imageUrl);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onItemClick(long fileId, int position) {
        // The second argument is true when the app's package name contains m18.
        TransactionApi.fetchAttachment(fileId, view.getContext().getPackageName().contains("m18"), AppUtils.buildFileToken(fileId))
                .compose(Schedulers2.applySchedulers())
                .subscribe(response -> {
                    // A response without a body is ignored, and no message is shown.
                    if (response.body() == null) return;
                    // Saved with the file id as its name in the download folder, then opened.
                    FileOpenUtil.openFile(view.getContext(),
                            FileSaver.save(view.getContext(), response.body().byteStream(), String.valueOf(fileId)));
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onImageSelected(String fieldName, byte[] bytes, String fileName, int position) {
        HttpRequest.uploadFileText(bytes, fileName)
                .compose(Schedulers2.applySchedulers())
                .subscribe(text -> renderValue(findFooter(fieldName, position), text, text, position), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onFileSelected(String fieldName, Content content, String fileName, int position) {
        // The file's bytes are read on the calling thread before the upload is subscribed to. The
        // returned id is stored as the value, and the content's name is shown.
        HttpRequest.uploadFileId(FileOpenUtil.readBytesFromUri(view.getContext(), content.getUri()), content.getName())
                .compose(Schedulers2.applySchedulers())
                .subscribe(id -> renderValue(findFooter(fieldName, position), id, content.getName(), position), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }
}

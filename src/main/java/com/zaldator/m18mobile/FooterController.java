/*
 * Presenter contract for a set of configurable footer fields, each addressed by its position. It
 * sets up and renders each AppSettingFooter and its value, takes text, image, file and lookup
 * input for a position, finds a footer from typed input, exposes workflow footer data, and handles
 * refresh, item clicks and JSON results.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSONObject;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18workflow.model.WorkflowFooter;

public interface FooterController extends AssistantEbiPresenterBase {
    void onItemClick(long formatId, int position);

    WorkflowFooter getWorkflowFooter(int position);

    void onRefresh();

    void setupFooter(AppSettingFooter item, int position);

    void onTextChanged(String input, int position);

    void renderFooter(AppSettingFooter item, int position);

    void renderValue(AppSettingFooter item, Object value, CharSequence charSequence, int position);

    void onImageSelected(String dialogTitle, byte[] bytes, String fileName, int position);

    void onFileSelected(String dialogTitle, Content content, String fileName, int position);

    AppSettingFooter findFooter(String input, int position);

    void onLookupResult(LookupEvent2 event, int position);

    void onJsonResult(JSONObject jsonObject);
}

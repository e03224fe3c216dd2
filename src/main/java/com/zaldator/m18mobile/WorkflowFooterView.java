package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18workflow.model.WorkflowFooter;

import java.util.List;

/**
 * View of a workflow footer-table tab: one WorkflowFooter (row of fields) per table row; position is
 * the row's id.
 */
public interface WorkflowFooterView extends BaseView {

    Context getContext();

    void showFooters(List<WorkflowFooter> footers);

    void refreshFooter(WorkflowFooter footer);

    void selectFile(AppSettingFooter footer, int position);

    void selectImage(AppSettingFooter footer, int position);

    void openRichEditor(AppSettingFooter footer, int position);

    void openSignature(AppSettingFooter footer, int position);

    void selectLookup(AppSettingFooter footer, int position);

    void showImage(String imgKey);

    void showSnackBarText(String message);
}

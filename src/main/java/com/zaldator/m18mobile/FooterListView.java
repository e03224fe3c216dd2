package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.TMS.TMSTask;

import java.util.List;

/**
 * The TMS task detail screen (TMSDetailFragment), as its presenter and its field adapter see it:
 * the task's fields, the editors a field opens (rich text, signature, image, file), a tab's rows
 * and the end of a save.
 */
public interface FooterListView extends LeaveBaseView {

    void setFooters(List<AppSettingFooter> footers);

    /** Redraws one field after its value changed. */
    void moveFooterUp(AppSettingFooter footer);

    /** Opens the rich-text editor for a field. */
    void addFooter(AppSettingFooter footer);

    /** Opens the signature pad for a field. */
    void selectFooter(AppSettingFooter footer);

    /** Lets the user pick an image for a field. */
    void removeFooter(AppSettingFooter footer);

    /** Lets the user pick a file for a field. */
    void updateFooter(AppSettingFooter footer);

    /** An image of a field was tapped. */
    void showMessage(String message);

    /** Opens the rows of one tab of the task. */
    void syncTask(TMSTask task, String fieldName);

    /** The task was saved (or kept on the device): the screen closes. */
    void refreshFooters();

    void onLoadFinished(boolean isSuccess, String message);
}

/*
 * Connects the base footer-field adapter to two handlers. Value saves, lookup saves and
 * image-download messages go to the SettingsView, while clearing a lookup and picking an image go
 * to the AssistantSettingView. The base URL for fields comes from the current account.
 */
package com.zaldator.m18common.adapter;

import com.zaldator.m18base.adpater.AppSettingFooterHorizontal;
import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.AssistantSettingView;
import com.zaldator.m18mobile.SettingsView;

import java.util.List;

public class AISquareSettingAdapter extends AppSettingFooterHorizontal {

    /**
     * Receives saved values, lookup results and messages.
     */
    public SettingsView dataHandler;

    /**
     * Receives lookup clears and image selection requests.
     */
    public AssistantSettingView actionHandler;


    public AISquareSettingAdapter(List<AppSettingFooter> footerList, SettingsView dataHandler, AssistantSettingView actionHandler) {
        super(footerList);
        this.dataHandler = dataHandler;
        this.actionHandler = actionHandler;
    }

    @Override
    public String getBaseUrl() {
        // Read from the current account on every call, so a change of account is seen at once.
        return AccountProvider.getAccount().getUrl();
    }



    @Override
    public void saveValue(AppSettingFooter footer, Object value, CharSequence key) {
        // The footer, value and key are passed through unchanged.
        dataHandler.showFooterWithValue(footer, value, key);
    }

    @Override
    public void setFileValue(FileField fileField, long size) {


    }

    @Override
    public void downloadFile(AppSettingFooter footer, long size) {

    }

    @Override
    public void downloadImage(AppSettingFooter footer, String name) {
        // Only the image name reaches the handler; the footer is not passed on.
        dataHandler.showMessage(name);
    }

    @Override
    public void saveHtmlValue(AppSettingFooter footer) {

    }

    @Override
    public void saveSignature(AppSettingFooter footer) {

    }

    @Override
    public void clearLookup(AppSettingFooter footer) {
        // Clearing a lookup goes to actionHandler, while saving one goes to dataHandler.
        actionHandler.clearFooter(footer);
    }

    @Override
    public void saveLookupValue(AppSettingFooter footer) {
        dataHandler.setFooter(footer);
    }

    @Override
    public void selectImage(AppSettingFooter footer) {
        actionHandler.selectImage(footer);
    }

    @Override
    public void selectFile(AppSettingFooter footer) {
    }

    @Override
    public void onImageClick(String imgCode) {

    }
}

/*
 * Turns two user actions into SettingQuery requests and hands them to the view's handleRequest:
 * one for an EBI's format, which carries the EBI code, and one for the EBI menu. Each query's
 * title comes from a string resource read through the view, and its two other arguments repeat the
 * same key.
 */
package com.zaldator.m18mobile;

import android.os.Bundle;

import com.zaldator.m18common.model.AssistantEBI;

public class EbiMenuPresenter implements BasePresenter {

    public AssistantEventListener view;

    public EbiMenuPresenter(AssistantEventListener view) {
        this.view = view;
    }

    public void onInit(Bundle savedInstance) {

    }

    public void onStop() {

    }

    public void showEbiFormat(AssistantEBI ebi) {
        SettingQuery format = new SettingQuery(view.getString(com.zaldator.m18common.R.string.m18common_aisquare_ebi_format),
                "ebiFormatWithCreateUser",
                "ebiFormatWithCreateUser");
        format.setCode(ebi.getEbiCode());
        view.handleRequest(format);
    }

    public void showEbiMenu() {
        SettingQuery format = new SettingQuery(view.getString(com.zaldator.m18common.R.string.m18common_aisquare_ebi_menu),
                "ebiMenu",
                "ebiMenu");
        view.handleRequest(format);
    }
}

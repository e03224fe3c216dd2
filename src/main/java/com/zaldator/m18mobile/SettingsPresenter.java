/*
 * Fetches the modules list, copies each module's code and desc into the activity's ChatDataStore,
 * then has the view redraw its module records. A failure shows the error message in a snackbar and
 * leaves the store as it was.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Loads the modules an AI assistant may read records of (aiSetting/getModules) into the chat data
 * store, then shows the module records.
 */
public class SettingsPresenter implements Refreshable2 {
    public ModuleRecordView view;

    public SettingsPresenter(ModuleRecordView view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void refresh() {
        HttpRequest.fetchSettings()
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::showModules, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.showSnackBarText(e.getMessage());
                    }
                });
    }

    private void showModules(JSONObject json) throws Exception {
        ChatDataStore chatData = view.getActivityConfig(ChatDataStore.class);
        // Both lists are cleared first so a repeated refresh doesn't duplicate entries. They are
        // filled in step, so index i pairs a code with its name.
        chatData.getModuleCodes().clear();
        chatData.getModuleNames().clear();
        JSONArray modules = json.getJSONArray("modules");
        // With no "modules" array the lists stay empty and the records are still refreshed.
        if (modules != null) {
            for (int i = 0; i < modules.size(); i++) {
                chatData.getModuleCodes().add(modules.getJSONObject(i).getString("code"));
                chatData.getModuleNames().add(modules.getJSONObject(i).getString("desc"));
            }
        }
        view.refreshModuleRecords();
    }
}

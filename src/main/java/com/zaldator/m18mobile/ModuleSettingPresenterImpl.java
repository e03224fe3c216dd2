/*
 * Loads the module's settings from the server and tells the view whether the user may use the
 * module. loadData queries transactions for the current module and runs the reply through
 * handleModuleSettings. It binds the stream to the view's lifecycle and schedulers. On success it
 * calls onLoadFinished with true and an empty message; on failure it passes false and the error's
 * message. The module and its settings live in the ErpService config the view supplies, which is
 * read afresh on every access.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;

public class ModuleSettingPresenterImpl implements ModuleProvider {
    public DataListener view;

    public ModuleSettingPresenterImpl(DataListener view) {
        this.view = view;
    }


    @Override
    public void restoreState(Bundle savedState) {
    }

    @Override
    @SuppressLint("checkResult")
    public void loadData() {
        BarCodeService.queryTransactionsByType(NetworkUtil.getDefaultParam(), NetworkUtil.getModuleParam(getModule()))
                .map(this::handleModuleSettings)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onLoadDone, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    public final ErpService getModuleModel() {
        return view.getActivityConfig(ErpService.class);
    }

    @Override
    public ModuleNode getModule() {
        return getModuleModel().getModule();
    }

    private Boolean handleModuleSettings(JSONObject object) throws Exception {
        JSONObject jsonObject = JSON.parseObject(object.toJSONString());
        List<ModuleSetting> moduleSettingList = JSON.parseArray(jsonObject.getJSONArray("data").toString(), ModuleSetting.class);
        if (!CollectionUtils.isEmpty(moduleSettingList)) {
            // Drop modules that report an access message
            Iterator<ModuleSetting> itr = moduleSettingList.iterator();
            while (itr.hasNext()) {
                ModuleSetting setting = itr.next();
                String msg = setting.getAccessMessage();
                if (!TextUtils.isEmpty(msg)) {
                    itr.remove();
                }
            }
        }
        // The filtered list is stored even when it ended up empty, so the config already holds an
        // empty list when the error below is raised.
        getModuleModel().setModuleSettings(moduleSettingList);
        if (CollectionUtils.isEmpty(moduleSettingList)) {
            // An empty list means no module is usable: either the server returned none or every
            // setting had an access message, so two settings that both carry messages leave zero.
            // This raises a 400 RxApiException with the localized no-access text.
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(com.zaldator.m18erpcore.R.string.m18base_error_no_access_right));
        }
        // The Boolean only signals success to onLoadDone; its value is never read.
        return true;
    }

    private void onLoadDone(Boolean aBoolean) throws Exception {
        view.onLoadFinished(true, "");
    }
}

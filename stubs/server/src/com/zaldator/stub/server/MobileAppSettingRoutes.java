/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * mobileAppSetting paths: getAllAppInfo (app versions), wsGetMobileModuleSetting (the module
 * settings of the data file), wsGetMobileAppSetting (external apps), wsGetPasswordRequiredSetup.
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MobileAppSettingRoutes implements Routes {

    private static final String BASE = "jsf/rfws/mobileAppSetting/";

    @Override
    public void register(Router router, DataStore store) {
        // AuthApiClient.parseVersionMap: an array of {code, version}; a missing version counts as
        // "1.0". The app compares e.g. caw against "6.07" (MobileModuleHelper) and "6.39.46".
        router.get(BASE + "getAllAppInfo", r -> Response.json(listSetting(store, "appInfo")));

        // MobileModuleHelper.ParseModuleSettingsAction / MobileModuleSetting: an array of
        // {module, moduleMessCode, moduleMessTw, moduleMessCn, order, visible, openInOther,
        // setting:{android:{appCode, activityName, footer}}, simpleIcon, fashionIcon, ...}.
        // Every entry needs openInOther (read as a Boolean and unboxed). A user with a "modules"
        // list in the data file gets only those modules.
        router.get(BASE + "wsGetMobileModuleSetting", r -> {
            List<Object> all = listSetting(store, "mobileModuleSettings");
            List<Object> allowed = allowedModules(store, r.uid());
            if (allowed == null) {
                return Response.json(all);
            }
            List<Object> out = new ArrayList<>();
            for (Object o : all) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) o;
                if (allowed.contains(Json.str(m, "module", ""))) {
                    out.add(m);
                }
            }
            return Response.json(out);
        });

        // AuthApiClient.getAppList / MobileModuleHelper.toAppList: an array of App
        // {appCode, appDesc, androidPackage}.
        router.get(BASE + "wsGetMobileAppSetting", r -> Response.json(listSetting(store, "mobileApps")));

        // PasswordFragment.isPasswordValid: {passwordRequired ("true"/"false"), passwordMinLength,
        // letterMinLength, numberMinLength, symbolMinLength, pwdWithoutUser}.
        router.get(BASE + "wsGetPasswordRequiredSetup", r -> {
            Object policy = store.setting("passwordPolicy");
            return Response.json(policy != null ? policy : Json.obj("passwordRequired", "false"));
        });
    }

    @SuppressWarnings("unchecked")
    static List<Object> listSetting(DataStore store, String key) {
        Object v = store.setting(key);
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> allowedModules(DataStore store, long uid) {
        DataStore.User user = store.userById(uid);
        if (user == null) {
            return null;
        }
        synchronized (store) {
            Object modules = user.record.get("modules");
            return modules instanceof List ? new ArrayList<>((List<Object>) modules) : null;
        }
    }
}

package com.zaldator.m18mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.activity.LoginActivity;
import com.zaldator.m18core.model.Module;

import java.util.List;
import java.util.Map;

/**
 * Where the launcher and redirection screens send the user: home when logged in, otherwise the
 * login screen, or straight to a module by its code.
 */
public class AppRouter {

    public boolean isLoggedIn() {
        return AccountProvider.isLoggedIn();
    }

    public void openHome(Context context, Bundle extras) {
        start(context, HomeActivity.class, extras);
    }

    public void openDefault(Context context, Bundle extras) {
        start(context, LoginActivity.class, extras);
    }

    /**
     * Opens the module with this code through MobileModuleHelper: the session's module when the
     * user has it, else the registered entry. An unknown code opens the default screen.
     */
    public void openModule(Context context, String moduleCode, Bundle extras) {
        Module module = findSessionModule(moduleCode);
        if (module == null) {
            ModuleEntryBuilder entry = ModuleRegistry.findByCode(moduleCode);
            if (entry != null) {
                module = entry.toModule(context);
            }
        }
        if (module == null) {
            openDefault(context, extras);
        } else {
            MobileModuleHelper.INSTANCE.openModule(context, module, extras);
        }
    }

    private static Module findSessionModule(String moduleCode) {
        Map<String, List<Module>> moduleMap = AccountStateHolder.INSTANCE.getModuleMap();
        if (moduleMap == null) {
            return null;
        }
        for (List<Module> modules : moduleMap.values()) {
            for (Module module : modules) {
                if (module.getModule().equals(moduleCode)) {
                    return module;
                }
            }
        }
        return null;
    }

    private static void start(Context context, Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(context, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

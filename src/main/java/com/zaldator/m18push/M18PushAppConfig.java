package com.zaldator.m18push;

import android.content.Context;

import com.zaldator.m18mobile.AppConfigHook;
import com.zaldator.m18mobile.AppConfigManager;
import com.zaldator.m18mobile.ContextUiBridge;
import com.zaldator.m18mobile.LocalBroadcastHelper;
import com.zaldator.m18push.receiver.M18PushLocalReceiver;

import org.jetbrains.annotations.Nullable;

/**
 * Only onAppStart does work: it installs a ContextUiBridge built from the given context and
 * registers the receiver that turns push on at login and off at logout.
 * onPreInit, registerModules and onPackageChanged do nothing.
 */
public class M18PushAppConfig implements AppConfigHook {
    @Override
    public void onPreInit(Context context) {}
    @Override
    public void onAppStart(Context context) {
        AppConfigManager.INSTANCE.setUiBridge(new ContextUiBridge(context));
        LocalBroadcastHelper.register(context, new M18PushLocalReceiver(), M18PushLocalReceiver.buildIntentFilter());
    }

    @Override
    public void registerModules(@Nullable Context context) { }

    @Override
    public void onPackageChanged(Context context, String packageName) { }
}

package com.zaldator.m18push;

import android.content.Context;

import com.zaldator.m18mobile.AppConfigHook;
import com.zaldator.m18mobile.AppConfigManager;
import com.zaldator.m18mobile.ContextUiBridge;

import org.jetbrains.annotations.Nullable;

/**
 * Only init does work: it installs a ContextUiBridge built from the given context. onStart, onStop
 * and onEvent do nothing.
 */
public class M18PushAppConfig implements AppConfigHook {
    @Override
    public void onStart(Context context) {}
    @Override
    public void init(Context context) {
        AppConfigManager.INSTANCE.setUiBridge(new ContextUiBridge(context));
    }

    @Override
    public void onStop(@Nullable Context context) { }

    @Override
    public void onEvent(Context context, String eventId) { }
}

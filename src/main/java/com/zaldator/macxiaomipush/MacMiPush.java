/*
 * Wraps MiPushClient behind the PushClient interface. It holds a context plus an app id and key
 * that can come from the constructor or the setters. registerPush() passes all three to
 * MiPushClient, and unregisterPush uses only the context.
 */
package com.zaldator.macxiaomipush;

import android.content.Context;

import com.zaldator.m18mobile.PushClient;
import com.zaldator.m18mobile.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MacMiPush implements PushClient {

    /**
     * Prefix shared with MiPushReceiver so both classes' log lines group together.
     */
    private static final String TAG = "MacPush：" + "MacMiPush";

    private String appId;
    private String appKey;

    /**
     * With this constructor appId and appKey stay null until the setters are called, and
     * registerPush() passes whatever they hold at that moment.
     */
    public MacMiPush(Context context) {
        mContext = context;
    }

    public MacMiPush(Context context, String appId, String appKey) {
        mContext = context;
        this.appId = appId;
        this.appKey = appKey;
    }

    private Context mContext;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Intentionally empty: the supplied context is ignored.
     */
    @Override
    public void registerPush(Context context) {
        // Registration is done through registerPush() with the constructor's context
    }


    @Override
    public void registerPush() {

        // Uses the constructor's context, not one passed at call time.
        MiPushClient.registerPush(mContext, this.appId, this.appKey);
        Logger.log(TAG, "registerPush");
    }

    @Override
    public void unregisterPush() {
        MiPushClient.unregisterPush(mContext);
        Logger.log(TAG, "unregisterPush");
    }
}

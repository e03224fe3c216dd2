/*
 * Builds a device alias from the push channel and package name, and registers it with
 * AuthApiClient.setDeviceId when the user has an access token and a push token exists. Without a
 * push token it starts JPush instead. SelectionCache keeps the last channel and token. JSON push
 * payloads are parsed into PushMessage and handed to PushMessageHandler.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18push.model.PushMessage;

public class PushRegistrar {

    /**
     * Result is a prefix plus the token, e.g. FCM with token "abc" gives "android_fcm:abc". A null
     * channel with a package containing "m25mobile" gives "android_m25_jpush:abc". Any other
     * non-null channel returns "" with no token.
     */
    public static String buildPushAlias(Context context,
                                        PushChannel channel, String token) {
        String alias;
        if (channel != null) {
            switch (channel) {
                case XIAOMI:
                    // XIAOMI tests the package start; the null-channel branches below test for a
                    // substring anywhere in the package name.
                    if (context.getPackageName().startsWith("com.zaldator.m18messp")) {
                        alias = "android_essp_mipush:";
                    } else {
                        alias = "android_mipush:";
                    }
                    break;
                case XGQQ:
                    alias = "android_xgqq:";
                    break;
                case FCM:
                    alias = "android_fcm:";
                    break;
                default:
                    return "";
            }
        } else if (context.getPackageName().contains("m18messp")) {
            alias = "android_essp_jpush:";
        } else if (context.getPackageName().contains("m25mobile")) {
            alias = "android_m25_jpush:";
        } else if (context.getPackageName().contains("m25messp")) {
            alias = "android_essp_m25_jpush:";
        } else {
            alias = "android_jpush:";
        }
        alias += token;
        return alias;
    }

    @SuppressLint("checkResult")
    public static void registerPush(Context context, PushChannel channel, String token) {
        // With no access token the method does nothing: nothing is cached, registered or
        // initialised.
        if (TextUtils.isEmpty(AppConfig.getInstance().getAccessToken())) {
            return;
        }
        // An empty token skips caching and registration and only starts JPush.
        if (TextUtils.isEmpty(token)) {
            initJPush(context);
            return;
        }
        // Channel and token are cached before the network call, so they stay stored whether or not
        // the call runs or succeeds.
        SelectionCache.getInstance().setSelectedItem(channel);
        SelectionCache.getInstance().setToken(token);
        // The alias is sent only when a UI bridge is set; the cache above is updated either way.
        if (AppConfigManager.INSTANCE.getUiBridge() != null) {
            AuthApiClient.setDeviceId(buildPushAlias(context, channel, token))
                    .compose(Schedulers2.applySchedulers())
                    .subscribe(result -> onRegisterResult(result), new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
        }
    }

    static public void onRegisterResult(Boolean e) throws Exception {
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void dispatchPushMessage(Context context, String message) {
        // The message must be JSON that fastjson can map onto PushMessage; the parsed object goes
        // straight to the handler with the same context.
        PushMessageHandler.handle(context, JSON.parseObject(message, PushMessage.class));
    }

    @SuppressLint("CheckResult")
    public static void initJPush(Context context) {
        if (PlayServicesChecker.isPushReachable(context)) {
            JPushInterface.setDebugMode(true);
            JPushInterface.init(context);
            JCollectionAuth.setAuth(context, true);
            JPushInterface.resumePush(context);
        } else {
            JPushInterface.setDebugMode(true);
            JPushInterface.init(context);
            JCollectionAuth.setAuth(context, true);
            JPushInterface.resumePush(context);
        }
    }

}

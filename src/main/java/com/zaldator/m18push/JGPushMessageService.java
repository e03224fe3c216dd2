/*
 * Receives JPush callbacks. Custom messages go straight to the shared push handler. An opened
 * notification has its content parsed into a PushMessage, and that message's ids go to the
 * notification opener in a Bundle. Registration sends a broadcast and a connection change logs the
 * registration id. The other callbacks only log, except the settings check, which also calls the
 * base implementation first.
 */
package com.zaldator.m18push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.RequiresApi;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.zaldator.m18mobile.PushMessageHandler;
import com.zaldator.m18mobile.PushNotificationOpener;
import com.zaldator.m18push.model.PushMessage;

/**
 * 自定义 JPush message 接收 Service
 */
public class JGPushMessageService extends JPushMessageService {
    private static final String TAG = "PushMessageService";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        // The annotation limits this callback to API level M and above. Only the raw message
        // string reaches the handler; the title and extras of the custom message are not passed
        // on.
        PushMessageHandler.handle(context,  customMessage.message);
    }

    /**
     * @param context      Context
     * @param notification 通知内容
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notification) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notification);
        // The notification content is expected to be JSON of a PushMessage. If parsing yields
        // null or fails, the bundle stays empty but the opener is still called.
        PushMessage pushMessage = null;
        try {
            pushMessage = JSON.parseObject(notification.notificationContent, PushMessage.class);
        } catch (JSONException e) {
            Log.e(TAG, "[onNotifyMessageOpened] content is not a PushMessage", e);
        }
        Bundle bundle = new Bundle();
        if (pushMessage != null) {
            // getWfInsId is stored under the key wfId and getType under notifyType. These two
            // values are all the opener receives from the message.
            bundle.putLong("wfId", pushMessage.getWfInsId());
            bundle.putString("notifyType", pushMessage.getType());
        }
        Log.e(TAG, "[onNotifyMessageOpened] " + bundle);
        PushNotificationOpener.open(context, bundle);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The action extra is read under JPush's own key string. Only the three values below are
        // told apart, and every branch just logs.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 接收到推送下来的通知
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notifactionId) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notifactionId);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notifactionId) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notifactionId);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
        // The broadcast carries only its action string; the registration id itself is only written
        // to the log.
        Intent intent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(intent);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
        // Reads the registration id back from the SDK on every connection state change, whether
        // the state is connected or not.
        Log.e("id", JPushInterface.getRegistrationID(context));
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The base implementation runs first; this override adds only the log line.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }


}

/*
 * Handles JPush events for the app. On connection it registers the JPush registration id with
 * PushRegistrar. When a notification arrives, it parses the extras into a PushMessage, shows its
 * badge as a toast and hands it to PushMessageHandler. When a notification is opened, it sends the
 * workflow, notice or alert id to the running home activity as a NotificationEvent on the
 * EventBus. If that activity is not running, it launches the app with the id as an Intent extra
 * instead. The other callbacks only log, apart from the broadcast sent in onRegister.
 */
package com.zaldator.m18push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.NotificationEvent;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.PushMessageHandler;
import com.zaldator.m18mobile.PushRegistrar;
import com.zaldator.m18mobile.ToastUtils2;
import com.zaldator.m18push.model.PushMessage;

public class JGPushReceiver extends JPushMessageReceiver {

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e("PushMessageService", "[onConnected] " + b);
        Log.e("id", JPushInterface.getRegistrationID(context));
        // Registration runs on every connection callback, passing null as the second argument and
        // the current JPush registration id.
        PushRegistrar.registerPush(context, null, JPushInterface.getRegistrationID(context));
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("PushMessageService", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageService", "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("PushMessageService", "[onMessage] " + customMessage);

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageService", "[onNotifyMessageArrived] " + notificationMessage);
        // notificationExtras is parsed as JSON whose keys fastjson maps onto PushMessage fields; a
        // null result ends handling before any toast is shown.
        PushMessage pushMessage = com.alibaba.fastjson.JSON.parseObject(notificationMessage.notificationExtras, PushMessage.class);
        if (pushMessage == null) {
            return;
        }
        ToastUtils2.showToast(context, pushMessage.getBadge());

        PushMessageHandler.handle(context, pushMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageService", "[onNotifyMessageOpened] " + notificationMessage);

        boolean isAlive = AppUtils.isHomeActivityRunning(context);

        // Parsed before the alive check because both branches use it. When it is null, a running
        // app gets no event, and a stopped app is launched without an id extra.
        PushMessage pushMessage = com.alibaba.fastjson.JSON.parseObject(notificationMessage.notificationExtras, PushMessage.class);

        // Running app: post an event that carries the id as a long. Otherwise: start the launcher
        // activity with the id as a string.
        if (isAlive) {
            Log.e("PushMessageService", "[isAlive] alive");

            if (pushMessage != null) {
                // A workflow id is carried under the key "wfId", the key the module home's event
                // handler reads.
                if (!TextUtils.isEmpty(pushMessage.getType()) && pushMessage.getType().equals("workflow")) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("wfId", pushMessage.getWfInsId());
                    // The event goes to the default EventBus; a type other than workflow, notice
                    // or sysAlert posts nothing.
                    EventBus.getDefault().post(new NotificationEvent(bundle));
                } else if (!TextUtils.isEmpty(pushMessage.getType()) && pushMessage.getType().equals("notice")) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("noticeId", pushMessage.getNoticeId());
                    EventBus.getDefault().post(new NotificationEvent(bundle));
                } else if (!TextUtils.isEmpty(pushMessage.getType()) && pushMessage.getType().equals("sysAlert")) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("alertId", pushMessage.getAlertId());
                    EventBus.getDefault().post(new NotificationEvent(bundle));
                }

            }
        } else {
            Log.e("PushMessageService", "[isAlive] dead");
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a receiver
            // Context rather than an Activity; SINGLE_TOP reuses the launcher if it is already on
            // top.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The module home reads the launcher's extras as numeric strings under wfInsId,
            // noticeId and alertId.
            if (pushMessage != null && "workflow".equals(pushMessage.getType())) {
                // For example, a workflow message with wfInsId 42 adds the extra wfInsId with the
                // value "42".
                launchIntent.putExtra("wfInsId", String.valueOf(pushMessage.getWfInsId()));
            } else if (pushMessage != null && "notice".equals(pushMessage.getType())){
                launchIntent.putExtra("noticeId", String.valueOf(pushMessage.getNoticeId()));
            } else if (pushMessage != null && "sysAlert".equals(pushMessage.getType())) {
                launchIntent.putExtra("alertId", String.valueOf(pushMessage.getAlertId()));
            }

            // The app is started even when pushMessage is null or its type is unknown, just
            // without an id extra.
            context.startActivity(launchIntent);

        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("PushMessageService", "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Reads the extra that JPush attaches to a notification button; its value tells which
        // button was pressed.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d("PushMessageService", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Each branch only writes a log line; none of them changes app state.
        if (nActionExtra.equals("my_extra1")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The base class runs first, then the enabled state and source are logged.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e("PushMessageService", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e("PushMessageService", "[onRegister] " + s);
        // Once registration completes, a broadcast with this action is sent; it carries no extras.
        Intent intent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(intent);
    }
}

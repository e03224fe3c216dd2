/*
 * Receives JPush broadcasts and branches on the intent action. Registration, custom message,
 * notification received, notification opened, rich-push callback and connection change each read
 * their own extras keys, and any other action is only logged. The action and the full extras are
 * logged on entry for every intent. The whole body sits in one try block, so an exception while
 * reading extras is logged with the action instead of escaping onReceive.
 */
package com.zaldator.m18push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class JGPushReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // If the intent has no extras, bundle is null and the first getString in a matched branch
    // throws; the catch below logs that case.
    try {
      Bundle bundle = intent.getExtras();
      Log.d("MyReceiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundle);
      if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
        Log.d("MyReceiver", "接收RegistrationId");

        String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
      } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
        Log.d("MyReceiver", "接收到推送下来的自定义消息");
        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        String msgId = bundle.getString("cn.jpush.android.MSG_ID");
      } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
        Log.d("MyReceiver", "接收到推送下来的通知");

        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String alert = bundle.getString("cn.jpush.android.ALERT");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        String notificationId = bundle.getString("cn.jpush.android.NOTIFICATION_ID");
        String htmlpath = bundle.getString("cn.jpush.android.HTML_PATH");
        // A missing HTML_RES falls back to an empty string, which splits into a one-element array
        // holding an empty string; a value such as a.html,b.css splits into two entries.
        String[] htmlresourse = bundle.getString("cn.jpush.android.HTML_RES", "").split(",");
        String msgId = bundle.getString("cn.jpush.android.MSG_ID");
        String bigText = bundle.getString("cn.jpush.android.BIG_TEXT");
        String bigPicPath = bundle.getString("cn.jpush.android.BIG_PIC_PATH");
        String inbox = bundle.getString("cn.jpush.android.INBOX");
        String notiPriority = bundle.getString("cn.jpush.android.NOTI_PRIORITY");
        String notiCategory = bundle.getString("cn.jpush.android.NOTI_CATEGORY");

      } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
        Log.d("MyReceiver", "[用户点击打开了通知");
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String alert = bundle.getString("cn.jpush.android.ALERT");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // getInt yields 0 when the key is absent or holds a value that is not an int.
        int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        String msgId = bundle.getString("cn.jpush.android.MSG_ID");
      } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
        Log.d("MyReceiver", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

      } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
        Log.w("MyReceiver", "JPush服务连接状态发生改变");
        // Defaults to false when the extra is missing.
        boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);

      } else {
        // Actions not matched above reach only this log line.
        Log.d("MyReceiver", "未处理的Intent");
      }
    } catch (Exception e) {
      Log.e("MyReceiver", "[MyReceiver] onReceive failed - " + intent.getAction(), e);
    }

  }

}

/*
 * Turns a push message, given as JSON or as a parsed PushMessage, into a system notification whose
 * tap opens the app's launch activity. At most one target id is put on the intent as a string
 * extra. Every message gets its own notification id and PendingIntent request code, taken from the
 * current time.
 */
package com.zaldator.m18mobile;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18push.model.PushMessage;

/**
 * Shows a received push message as a notification. Tapping it starts the app's launcher with the
 * message's workflow / notice / alert id as extras, which the module home opens.
 */
public class PushMessageHandler {

    private static final String CHANNEL_ID = "m18_push";

    public static void handle(Context context, String message) {
        // When parsing gives null, the overload below returns without notifying.
        handle(context, JSON.parseObject(message, PushMessage.class));
    }

    public static void handle(Context context, PushMessage message) {
        if (message == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. This runs for every message, and
        // Android keeps an existing channel with the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the first positive id is used. Example: wfInsId 0 and noticeId 5 give the extra
        // noticeId "5", and alertId is ignored.
        if (message.getWfInsId() > 0) {
            intent.putExtra("wfInsId", String.valueOf(message.getWfInsId()));
        } else if (message.getNoticeId() > 0) {
            intent.putExtra("noticeId", String.valueOf(message.getNoticeId()));
        } else if (message.getAlertId() > 0) {
            intent.putExtra("alertId", String.valueOf(message.getAlertId()));
        }
        // The mask keeps the id non-negative. Two messages within the same millisecond share an
        // id, so the second replaces the first.
        int id = (int) (System.currentTimeMillis() & 0x7fffffff);
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on. FLAG_UPDATE_CURRENT
        // makes a reused request code take the new extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.m18_ic_launcher)
                .setContentTitle(message.getTitle())
                .setContentText(message.getMessage())
                .setNumber(message.getBadge())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}

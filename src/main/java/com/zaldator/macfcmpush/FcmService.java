/*
 * Turns Firebase Cloud Messaging callbacks into calls on PushUtil. Each incoming data payload is
 * converted to a JSON string, and each new registration token is passed on. Both go out with the
 * base context and the PushChannel.FCM tag, while the deleted, sent and send-error callbacks only
 * defer to the superclass.
 */
package com.zaldator.macfcmpush;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zaldator.m18mobile.PushChannel;
import com.zaldator.m18mobile.PushUtil;
import com.zaldator.m18mobile.Logger;

import java.util.Map;

import org.json.JSONObject;

/**
 * Receives Firebase Cloud Messaging callbacks and forwards messages and tokens to PushUtil, tagged
 * as PushChannel.FCM.
 */
public class FcmService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // Only the data map is read, so any notification part of the message is not forwarded.
        Map<String, String> map = remoteMessage.getData();
        // JSONObject builds from the map's entries, so an empty data map becomes the string {}.
        JSONObject object = new JSONObject(map);
        String json = object.toString();
        Logger.log("MacPush：FcmService", json);

        PushUtil.sendPushMessage(getBaseContext(), PushChannel.FCM, json);
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);

        // The token sent on is the one passed to this callback.
        String fcmToken = s;
        Logger.log("MacPush：FcmService", "Refreshed token: " + fcmToken);

        PushUtil.sendRegisterId(getBaseContext(), PushChannel.FCM, fcmToken);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

}

/*
 * Receives Firebase Cloud Messaging callbacks and forwards data messages to the shared push
 * dispatcher. onMessageReceived converts the data map to JSON and sets to "0" the ids that do not
 * belong to the message type. It then passes the JSON text to PushRegistrar.dispatchPushMessage.
 * The sent, deleted and error callbacks only call the base class, and a refreshed token is only
 * logged.
 */
package com.zaldator.m18push;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zaldator.m18mobile.Logger;
import com.zaldator.m18mobile.PushRegistrar;

import java.util.Map;

import org.json.JSONObject;

public class FcmService extends FirebaseMessagingService  {

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // org.json turns the string map into text, which fastjson then parses again so that fields
        // can be added.
        String result = new JSONObject(data).toString();
        Log.e("FcmService",result);
        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(result);
        // A notice sets alertId and wfInsId to "0", a sysAlert sets noticeId and wfInsId, and a
        // workflow sets noticeId and alertId. A message with no type, or another type, is
        // dispatched unchanged. Each put overwrites any value already stored under that key.
        if (jsonObject.containsKey("type") && jsonObject.getString("type").equals("notice")){
            jsonObject.put("alertId", "0");
            jsonObject.put("wfInsId","0");
        } else if (jsonObject.containsKey("type") && jsonObject.getString("type").equals("sysAlert")){
            jsonObject.put("noticeId", "0");
            jsonObject.put("wfInsId","0");
        } else if (jsonObject.containsKey("type") && jsonObject.getString("type").equals("workflow")){
            jsonObject.put("noticeId", "0");
            jsonObject.put("alertId","0");
        }
        PushRegistrar.dispatchPushMessage(getBaseContext(), jsonObject.toJSONString());
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Logger.log("FcmService", "Refreshed token: " + s);
    }
}

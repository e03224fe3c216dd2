package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (a received message), which this build
 * does not take from a registry. Holds the message's data payload.
 */
public class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                data.put(key, String.valueOf(value));
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}

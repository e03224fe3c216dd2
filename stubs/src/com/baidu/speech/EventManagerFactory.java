package com.baidu.speech;

import android.content.Context;

import com.baidu.speech.asr.AsrManager;

/**
 * Stand-in for the Baidu speech SDK's EventManagerFactory (not served): "asr" gives a speech recognizer.
 */
public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        if (!"asr".equals(name)) {
            throw new IllegalArgumentException("Unknown event manager: " + name);
        }
        return new AsrManager();
    }
}

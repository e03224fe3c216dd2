package com.baidu.speech;

/**
 * Stand-in for the Baidu speech SDK's EventListener (not served): receives the recognizer's events, each with
 * its name (see asr.SpeechConstant's CALLBACK_EVENT_*) and its JSON parameters.
 */
public interface EventListener {

    void onEvent(String name, String params, byte[] data, int offset, int length);
}

package com.zaldator.m18mobile;

/**
 * What a {@link SpeechHelper} reports: recording started, the input volume (0 to 100), the recognized text
 * with its alternatives, and the end of a recording.
 */
public interface SpeechListener {

    void onStart();

    void onVolumeChanged(int level);

    void onResult(String result, String[] options);

    void onEnd();
}

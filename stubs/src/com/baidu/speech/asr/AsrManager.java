package com.baidu.speech.asr;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu speech SDK's recognizer (not served). A microphone is a device this host lacks: what
 * it picks up is handed in through {@link #hear(String)}, and the recognizer that is listening takes it. Between
 * ASR_START and ASR_STOP (or ASR_CANCEL) the recognizer listens: it reports ready, then the start of speech and
 * its volume as words come, and on stop the end of speech, the recognized words as the final result (or error 7,
 * no match, when it heard nothing) and its exit. Events reach the listeners on the caller's thread.
 */
public class AsrManager implements EventManager {

    /** The recognizer that is listening now, if any. */
    private static AsrManager listening;

    private final List<EventListener> listeners = new ArrayList<>();
    private final StringBuilder heard = new StringBuilder();
    private boolean acceptVolume;
    private int pid;

    /**
     * What the microphone picks up: the words go to the recognizer that is listening; false when none is.
     */
    public static boolean hear(String words) {
        AsrManager recognizer = listening;
        if (recognizer == null) {
            return false;
        }
        recognizer.onWords(words);
        return true;
    }

    @Override
    public void registerListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        switch (name) {
            case SpeechConstant.ASR_START:
                start(params);
                break;
            case SpeechConstant.ASR_STOP:
                if (listening == this) {
                    stop();
                }
                break;
            case SpeechConstant.ASR_CANCEL:
                if (listening == this) {
                    listening = null;
                    heard.setLength(0);
                    emit(SpeechConstant.CALLBACK_EVENT_ASR_EXIT, "{}");
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown command: " + name);
        }
    }

    /** The language model of the last start (0 before any). */
    public int getPid() {
        return pid;
    }

    private void start(String params) {
        try {
            JSONObject json = params == null || params.isEmpty() ? new JSONObject() : new JSONObject(params);
            pid = json.optInt(SpeechConstant.PID, 1537);
            acceptVolume = json.optBoolean(SpeechConstant.ACCEPT_AUDIO_VOLUME, true);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Bad parameters: " + params, e);
        }
        if (listening != null && listening != this) {
            listening.send(SpeechConstant.ASR_CANCEL, null, null, 0, 0);
        }
        heard.setLength(0);
        listening = this;
        emit(SpeechConstant.CALLBACK_EVENT_ASR_READY, "{}");
    }

    private void onWords(String words) {
        if (words == null || words.trim().isEmpty()) {
            return;
        }
        if (heard.length() == 0) {
            emit(SpeechConstant.CALLBACK_EVENT_ASR_BEGIN, "{}");
        } else {
            heard.append(' ');
        }
        heard.append(words.trim());
        if (acceptVolume) {
            // Louder with more words at once, up to 100.
            int percent = Math.min(100, words.trim().length() * 2);
            emit(SpeechConstant.CALLBACK_EVENT_ASR_VOLUME,
                    "{\"volume-percent\":" + percent + ",\"volume\":" + percent * 10 + "}");
        }
    }

    private void stop() {
        listening = null;
        String text = heard.toString();
        heard.setLength(0);
        if (text.isEmpty()) {
            emit(SpeechConstant.CALLBACK_EVENT_ASR_FINISH,
                    "{\"error\":7,\"sub_error\":7001,\"desc\":\"No recognition result match\"}");
        } else {
            emit(SpeechConstant.CALLBACK_EVENT_ASR_END, "{}");
            JSONObject result = new JSONObject();
            try {
                result.put("results_recognition", new JSONArray().put(text));
                result.put("result_type", "final_result");
                result.put("best_result", text);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            emit(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL, result.toString());
            emit(SpeechConstant.CALLBACK_EVENT_ASR_FINISH, "{\"error\":0,\"desc\":\"Speech Recognize success.\"}");
        }
        emit(SpeechConstant.CALLBACK_EVENT_ASR_EXIT, "{}");
    }

    private void emit(String name, String params) {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(name, params, null, 0, 0);
        }
    }
}

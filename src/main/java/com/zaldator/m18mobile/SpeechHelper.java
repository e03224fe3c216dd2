package com.zaldator.m18mobile;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.asr.SpeechConstant;

/**
 * Push-to-talk speech recognition over the speech SDK's recognizer. The settings are set before init and sent
 * with every start, so a language changed later applies to the next recording. Results come back to the
 * {@link SpeechListener}.
 */
public class SpeechHelper implements EventListener {

    /** The language model (1537 Mandarin, 1637 Cantonese, 1737 English). */
    private int language = 1537;
    /** The offline grammar; 0 recognizes online only. */
    private int offlineGrammarId;
    /** Where speech ends: "touch" ends it when stop is called. */
    private String trigger = SpeechConstant.VAD_TOUCH;
    private long timeout;
    private boolean localStorageEnabled;
    private String grammarMode = "disable";
    private SpeechListener listener;
    private EventManager recognizer;
    private Context context;

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setOfflineGrammarId(int offlineGrammarId) {
        this.offlineGrammarId = offlineGrammarId;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setLocalStorageEnabled(boolean localStorageEnabled) {
        this.localStorageEnabled = localStorageEnabled;
    }

    public void setGrammarMode(String grammarMode) {
        this.grammarMode = grammarMode;
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        recognizer = EventManagerFactory.create(this.context, "asr");
        recognizer.registerListener(this);
    }

    public void start() {
        JSONObject params = new JSONObject();
        params.put(SpeechConstant.PID, language);
        params.put(SpeechConstant.VAD, trigger);
        params.put(SpeechConstant.VAD_ENDPOINT_TIMEOUT, timeout);
        params.put(SpeechConstant.ACCEPT_AUDIO_VOLUME, true);
        // An offline grammar is used only when the grammar mode is on.
        params.put(SpeechConstant.DECODER, "disable".equals(grammarMode) ? 0 : offlineGrammarId);
        if (localStorageEnabled) {
            params.put(SpeechConstant.ACCEPT_AUDIO_DATA, true);
            params.put(SpeechConstant.OUT_FILE, context.getCacheDir() + "/speech.pcm");
        }
        recognizer.send(SpeechConstant.ASR_START, params.toJSONString(), null, 0, 0);
    }

    public void stop() {
        recognizer.send(SpeechConstant.ASR_STOP, null, null, 0, 0);
    }

    public void release() {
        if (recognizer == null) {
            return;
        }
        recognizer.send(SpeechConstant.ASR_CANCEL, null, null, 0, 0);
        recognizer.unregisterListener(this);
        recognizer = null;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        if (listener == null) {
            return;
        }
        switch (name) {
            case SpeechConstant.CALLBACK_EVENT_ASR_READY:
                listener.onStart();
                break;
            case SpeechConstant.CALLBACK_EVENT_ASR_VOLUME:
                listener.onVolumeChanged(JSON.parseObject(params).getIntValue("volume-percent"));
                break;
            case SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL: {
                // Only the final result is a chat message; partial ones are still changing.
                JSONObject result = JSON.parseObject(params);
                if ("final_result".equals(result.getString("result_type"))) {
                    JSONArray options = result.getJSONArray("results_recognition");
                    listener.onResult(result.getString("best_result"),
                            options == null ? new String[0] : options.toArray(new String[0]));
                }
                break;
            }
            case SpeechConstant.CALLBACK_EVENT_ASR_EXIT:
                listener.onEnd();
                break;
            default:
                break;
        }
    }
}

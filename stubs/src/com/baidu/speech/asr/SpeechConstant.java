package com.baidu.speech.asr;

/**
 * Stand-in for the Baidu speech SDK's SpeechConstant (not served): the command, event and parameter names the
 * app uses.
 */
public class SpeechConstant {

    public static final String ASR_START = "asr.start";
    public static final String ASR_STOP = "asr.stop";
    public static final String ASR_CANCEL = "asr.cancel";

    public static final String CALLBACK_EVENT_ASR_READY = "asr.ready";
    public static final String CALLBACK_EVENT_ASR_BEGIN = "asr.begin";
    public static final String CALLBACK_EVENT_ASR_VOLUME = "asr.volume";
    public static final String CALLBACK_EVENT_ASR_END = "asr.end";
    public static final String CALLBACK_EVENT_ASR_PARTIAL = "asr.partial";
    public static final String CALLBACK_EVENT_ASR_FINISH = "asr.finish";
    public static final String CALLBACK_EVENT_ASR_EXIT = "asr.exit";

    /** The language model: 1537 Mandarin, 1637 Cantonese, 1737 English. */
    public static final String PID = "pid";
    /** Where speech ends: "touch" lets the app's stop command end it. */
    public static final String VAD = "vad";
    public static final String VAD_TOUCH = "touch";
    public static final String VAD_ENDPOINT_TIMEOUT = "vad.endpoint-timeout";
    public static final String DECODER = "decoder";
    public static final String ACCEPT_AUDIO_VOLUME = "accept-audio-volume";
    public static final String ACCEPT_AUDIO_DATA = "accept-audio-data";
    public static final String OUT_FILE = "outfile";
}

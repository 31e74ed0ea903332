// Stand-in for iFlytek MSC's SpeechRecognizer (no speech engine here: libmsc is native): init reports SpeechError.ERROR_ENGINE_NOT_AVAILABLE, and startListening / updateLexicon return that code.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private static final String NO_ENGINE = "语音识别引擎不可用";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(SpeechError.ERROR_ENGINE_NOT_AVAILABLE));
        }
        return recognizer;
    }

    /** Sets (or with a null key "params", clears) a session parameter. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public boolean isListening() {
        return false;
    }

    /** Returns 0 when dictation starts; here the engine is missing, so the error code. */
    public int startListening(RecognizerListener listener) {
        return SpeechError.ERROR_ENGINE_NOT_AVAILABLE;
    }

    public int updateLexicon(String lexiconName, String lexiconContent, final LexiconListener listener) {
        if (listener != null) {
            handler.post(() -> listener.onLexiconUpdated(lexiconName,
                    new SpeechError(SpeechError.ERROR_ENGINE_NOT_AVAILABLE, NO_ENGINE)));
        }
        return SpeechError.ERROR_ENGINE_NOT_AVAILABLE;
    }

    /** Ends the dictation session; with no engine, none is running. */
    public void stopListening() {
    }

    /** Drops the dictation session; with no engine, none is running. */
    public void cancel() {
    }
}

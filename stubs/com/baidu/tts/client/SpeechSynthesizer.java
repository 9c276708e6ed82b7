/*
 * Stand-in for the Baidu speech SDK, which no package registry serves: a speech engine, not
 * rebuilt. It makes no sound. Its licence check, auth, always refuses. speak before initTts is
 * refused with an error code and no listener call; after it, speak reports the start and the
 * finish of the utterance at once.
 * See stubs/ in README.md.
 */
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.auth.TtsError;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_SPEAKER = "spk";

    /** The code that speak returns before the engine is initialised. */
    public static final int ERROR_NOT_INITIALIZED = -1;

    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<String, String>();
    private SpeechSynthesizerListener listener;
    private boolean initialized = false;
    private int utterances = 0;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int setAppId(String appId) {
        return setParam("appid", appId);
    }

    public int setApiKey(String apiKey, String secretKey) {
        setParam("apikey", apiKey);
        return setParam("secretkey", secretKey);
    }

    /** The licence server is not reachable from this stand-in: it always refuses. */
    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new TtsError("licence refused: the speech licence server is not available"));
    }

    public int initTts(TtsMode mode) {
        initialized = true;
        return 0;
    }

    public int loadEnglishModel(String textModelFile, String speechModelFile) {
        return initialized ? 0 : ERROR_NOT_INITIALIZED;
    }

    public int speak(String text) {
        if (!initialized) {
            return ERROR_NOT_INITIALIZED;
        }
        String utteranceId = String.valueOf(utterances++);
        if (listener != null) {
            listener.onSpeechStart(utteranceId);
            listener.onSpeechFinish(utteranceId);
        }
        return 0;
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public void release() {
        initialized = false;
    }
}

/*
 * Speaks text with the Baidu speech synthesizer. At plugin start it copies the model files from
 * the app's raw resources into a baiduTTS folder on external storage, then configures and
 * authenticates the engine against those paths. A "speak" call from JavaScript stores its callback
 * context, checks the options object and runs the engine's speak on the UI thread. The engine's
 * listener methods answer through that stored context, so a finished or failed utterance is
 * reported on whichever callback the latest execute call left there. Activity pause, resume and
 * destroy are passed on to the engine.
 */
package com.bravavo.cordova.tts;

import android.os.Environment;
import android.util.Log;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.calneza.xy.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TTS extends CordovaPlugin implements SpeechSynthesizerListener {

    // TTS
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    /**
     * File names under mSampleDirPath; initialEnv copies to these names and initialTts hands the
     * same paths to the engine, so both must use identical strings.
     */
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";

    /**
     * Model folder, built once by initialEnv and reused afterwards; null until initialEnv runs.
     */
    private String mSampleDirPath;
    /**
     * Set in initialTts; onPause, onResume, onDestroy and speak all call it, so they depend on
     * initialize having run first.
     */
    private SpeechSynthesizer mSpeechSynthesizer;

    /**
     * Creates the folder with any missing parents; the boolean from mkdirs is ignored.
     */
    private void makeDir(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Copies a raw resource to destFile in 1024-byte chunks until read returns -1. With isCover
     * false an existing destFile is kept, so the models are copied only when absent; with isCover
     * true it is overwritten. Open, read and write errors are printed and swallowed, and bytes
     * already written stay on disk.
     */
    private void copyFromRawToSdcard(boolean isCover, int sourceId, String destFile) {
        File file = new File(destFile);
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = cordova.getActivity().getResources().openRawResource(sourceId);
                fos = new FileOutputStream(destFile);
                byte[] buffer = new byte[1024];
                int size = 0;
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Same copy as copyFromRawToSdcard, but reads a named file from the app's assets instead of a
     * raw resource id.
     */
    private void copyFromAssetsToSdcard(boolean isCover, String source, String dest) {
        File file = new File(dest);
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = cordova.getActivity().getResources().getAssets().open(source);
                fos = new FileOutputStream(dest);
                byte[] buffer = new byte[1024];
                int size = 0;
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Builds the folder from the external storage root, e.g. /storage/emulated/0 gives
     * /storage/emulated/0/baiduTTS, then copies the four model files without overwriting ones
     * already there.
     */
    private void initialEnv() {
        if (mSampleDirPath == null) {
            String sdcardPath = Environment.getExternalStorageDirectory().toString();
            mSampleDirPath = sdcardPath + "/" + SAMPLE_DIR_NAME;
        }
        makeDir(mSampleDirPath);
        copyFromRawToSdcard(false, R.raw.bd_etts_speech_female, mSampleDirPath + "/" + SPEECH_FEMALE_MODEL_NAME);
        copyFromRawToSdcard(false, R.raw.bd_etts_text, mSampleDirPath + "/" + TEXT_MODEL_NAME);
        copyFromRawToSdcard(false, R.raw.bd_etts_speech_female, mSampleDirPath + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
        copyFromRawToSdcard(false, R.raw.bd_etts_text, mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME);
    }

    /**
     * Binds the engine to the activity and to this listener, points it at the copied text and
     * speech models, then authenticates for mixed mode. Only when authentication succeeds are
     * speaker "0" set, the engine initialised and the English model pair loaded; otherwise the
     * engine stays uninitialised.
     */
    private void initialTts() {
        //获得实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(cordova.getActivity());
        //设置回调监听
        mSpeechSynthesizer.setSpeechSynthesizerListener(this);

        //设置文本模型文件路径
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath + "/" + TEXT_MODEL_NAME);
        //设置合成发音人模型文件路径
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath + "/" + SPEECH_FEMALE_MODEL_NAME);

        //设置appId,appKey.secretKey
        mSpeechSynthesizer.setAppId("YOUR_APP_ID");
        mSpeechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");

        //鉴权
        AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
        if (authInfo.isSuccess()) {

            //设置发音人
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");

            //初始化 混合模式
            mSpeechSynthesizer.initTts(TtsMode.MIX);

            mSpeechSynthesizer.loadEnglishModel(mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME,
                    mSampleDirPath + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);

        } else {

            String errorMsg = authInfo.getTtsError().getDetailMessage();

            // The failure reaches JavaScript only if an earlier execute call has already stored a
            // callback context.
            if (callbackContext != null) {
                callbackContext.error("auth failed errorMsg=" + errorMsg);
            }
        }
    }

    @Override
    public void onPause(boolean multitasking) {
        super.onPause(multitasking);
        mSpeechSynthesizer.pause();
    }

    @Override
    public void onResume(boolean multitasking) {
        super.onResume(multitasking);
        mSpeechSynthesizer.resume();
    }

    /**
     * initialEnv must come first because initialTts reads mSampleDirPath and the files it copied.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        initialEnv();
        initialTts();
    }

    @Override
    public void onDestroy() {
        mSpeechSynthesizer.release();
        super.onDestroy();
    }

    public void speak(final String content) {
        // A request that the engine refuses, such as before it is initialised, starts no
        // utterance, so no listener call follows: the code is reported here.
        int result = mSpeechSynthesizer.speak(content);
        Log.i("result", result + "");
        // A non-zero engine code is sent as ERR_UNKNOWN with the code in parentheses.
        if (result != 0 && callbackContext != null) {
            callbackContext.error("发生错误：" + ERR_UNKNOWN + "(" + result + ")");
        }
    }

    /**
     * Keeps the context and arguments in fields so the listener methods can answer later. Only
     * "speak" is handled; any other action returns false.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        this.args = args;
        boolean ok = false;
        if (action.equals("speak")) {
            speak(args, callbackContext);
            ok = true;
        }
        return ok;
    }
    
    JSONArray args;
    CallbackContext callbackContext;

    public static final String ERR_INVALID_OPTIONS = "ERR_INVALID_OPTIONS";
    public static final String ERR_NOT_INITIALIZED = "ERR_NOT_INITIALIZED";
    public static final String ERR_ERROR_INITIALIZING = "ERR_ERROR_INITIALIZING";
    public static final String ERR_UNKNOWN = "ERR_UNKNOWN";
    /**
     * Expects args[0] to be an object with a "text" string; getJSONObject throws JSONException
     * when the first argument is missing or not an object. A missing or JSON-null text is answered
     * with ERR_INVALID_OPTIONS.
     */
    private void speak(JSONArray args, CallbackContext callbackContext) throws JSONException, NullPointerException {
        JSONObject config = args.getJSONObject(0);
        if (config == null) {
            callbackContext.error(ERR_INVALID_OPTIONS);
            return;
        }
        if (config.isNull("text")) {
            callbackContext.error(ERR_INVALID_OPTIONS);
            return;
        }
        String text = config.getString("text");

        // locale and rate are read but not applied
        if (!config.isNull("locale")) {
            config.getString("locale");
        }
        if (!config.isNull("rate")) {
            config.getDouble("rate");
        }

        final String content = text;
        // The engine call is posted to the UI thread, so execute returns true before speaking
        // starts; the outcome arrives later through onSpeechFinish, onError or the error branch in
        // speak(String).
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                speak(content);
            }
        });
    }

    /**
     * Sends the engine's description and numeric code to the most recently stored callback
     * context.
     */
    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        callbackContext.error("发生错误：" + speechError.description + "(" + speechError.code + ")");
    }

    /**
     * Completion is a bare success with no payload; the callback is not kept, so this ends that
     * JavaScript call.
     */
    @Override
    public void onSpeechFinish(String s) {
        callbackContext.success();
    }

    /**
     * Progress, start and data events are not forwarded to JavaScript.
     */
    @Override
    public void onSpeechProgressChanged(String s, int i) {
    }

    @Override
    public void onSpeechStart(String s) {
    }

    @Override
    public void onSynthesizeStart(String s) {
    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {
    }

    @Override
    public void onSynthesizeFinish(String s) {
    }
}

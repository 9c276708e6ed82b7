/*
 * Drives the TTS plugin through the app harness. Starting the app copies the speech model files to
 * external storage. speak reports ERROR while the engine is not initialised and OK once it is.
 */
package com.bravavo.cordova.tts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.calneza.xy.AppHarness;
import com.calneza.xy.MainActivity;
import com.calneza.xy.R;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TTSTest {

    /**
     * The synthesizer is a singleton, so it is released after each test to keep one test's engine
     * state out of the next.
     */
    @After
    public void releaseEngine() {
        SpeechSynthesizer.getInstance().release();
    }

    /**
     * Reads a raw resource byte by byte into memory, so it can be compared with the copied files.
     */
    private static byte[] raw(MainActivity main, int id) throws Exception {
        try (InputStream in = main.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b = in.read(); b >= 0; b = in.read()) {
                out.write(b);
            }
            return out.toByteArray();
        }
    }

    /**
     * Wraps the options object in a one-element JSON array, checks that the action is accepted,
     * and returns the next result it posts.
     */
    private static PluginResult speak(String options) throws Exception {
        CordovaPlugin plugin = AppHarness.plugin("TTS");
        AppHarness.Callback callback = new AppHarness.Callback();
        assertTrue(plugin.execute("speak", new JSONArray("[" + options + "]"), callback));
        return callback.next();
    }

    @Test
    public void startCopiesTheModelsOnceAndTheRefusedLicenceLeavesSpeechFailing() throws Exception {
        MainActivity main = AppHarness.start();
        File dir = new File(Environment.getExternalStorageDirectory(), "baiduTTS");
        assertArrayEquals(raw(main, R.raw.bd_etts_speech_female), Files.readAllBytes(new File(dir, "bd_etts_speech_female.dat").toPath()));
        assertArrayEquals(raw(main, R.raw.bd_etts_text), Files.readAllBytes(new File(dir, "bd_etts_text.dat").toPath()));
        // The English-named files are checked against the same raw resources as the plain ones.
        assertArrayEquals(raw(main, R.raw.bd_etts_speech_female), Files.readAllBytes(new File(dir, "bd_etts_speech_female_en.dat").toPath()));
        assertArrayEquals(raw(main, R.raw.bd_etts_text), Files.readAllBytes(new File(dir, "bd_etts_text_en.dat").toPath()));

        File text = new File(dir, "bd_etts_text.dat");
        // Changing a copied file and then starting again shows that files already present are not
        // overwritten.
        Files.write(text.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        AppHarness.start();
        assertEquals("kept", new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8));

        PluginResult result = speak("{\"text\":\"你好\"}");
        // getStatus returns an int, hence the ordinal.
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
        // The message is a JSON string, so it ends with the error code in brackets followed by the
        // closing quote.
        assertTrue(result.getMessage().endsWith("(" + SpeechSynthesizer.ERROR_NOT_INITIALIZED + ")\""));
    }

    @Test
    public void speakSucceedsOnAnInitialisedEngineAndNeedsText() throws Exception {
        AppHarness.start();
        // The state that a granted licence leads to.
        SpeechSynthesizer.getInstance().initTts(TtsMode.MIX);

        assertEquals(PluginResult.Status.OK.ordinal(), speak("{\"text\":\"你好\"}").getStatus());
        // Options without text are rejected with ERR_INVALID_OPTIONS, returned as a quoted JSON
        // string.
        PluginResult invalid = speak("{}");
        assertEquals(PluginResult.Status.ERROR.ordinal(), invalid.getStatus());
        assertEquals("\"" + TTS.ERR_INVALID_OPTIONS + "\"", invalid.getMessage());
    }
}

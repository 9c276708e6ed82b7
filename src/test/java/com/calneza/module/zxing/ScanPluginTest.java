/*
 * Tests the scan plugin's two actions. code shows a screen with a QR code for a text, and scan
 * starts CaptureActivity for a result and reports the decoded text. Robolectric's shadow camera is
 * fed a synthetic preview frame, and the activity result is relayed back to the main activity by
 * hand, as the system would. Plugin results arrive JSON-encoded, so string messages carry their
 * quotes.
 */
package com.calneza.module.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;

import com.calneza.xy.AppHarness;
import com.calneza.xy.MainActivity;
import com.calneza.xy.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanPluginTest {

    private MainActivity main;
    private CordovaPlugin plugin;

    @Before
    public void start() {
        main = AppHarness.start();
        plugin = AppHarness.plugin("ScanPlugin");
    }

    /**
     * Runs pending main-looper work first, so an activity start posted there has happened before
     * the intent is read.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void codeShowsTheQrCodeOfTheText() throws Exception {
        AppHarness.Callback callback = new AppHarness.Callback();
        assertTrue(plugin.execute("code", new JSONArray("[{\"code\":\"hello\"}]"), callback));
        CaptrueCodeActivtiy screen = Robolectric.buildActivity(CaptrueCodeActivtiy.class, nextStarted()).setup().get();

        // Reads the shown bitmap back and decodes it with ZXing, so the test checks the code's
        // content rather than its pixels.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.barcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("hello", decoded);
        assertEquals(PluginResult.Status.OK.ordinal(), callback.next().getStatus());
    }

    @Test
    public void codeRefusesChineseText() throws Exception {
        AppHarness.Callback callback = new AppHarness.Callback();
        // The return value is not checked here; only the callback result and the empty image view
        // matter.
        plugin.execute("code", new JSONArray("[{\"code\":\"你好\"}]"), callback);
        CaptrueCodeActivtiy screen = Robolectric.buildActivity(CaptrueCodeActivtiy.class, nextStarted()).setup().get();

        PluginResult result = callback.next();
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
        assertTrue(result.getMessage().startsWith("\"生成条形码的时刻不能是中"));
        assertEquals(null, ((ImageView) screen.findViewById(R.id.barcode)).getDrawable());
    }

    /** A preview frame (NV21) whose luminance holds the QR code of text. */
    private static byte[] frameWithCode(Camera camera, String text) throws Exception {
        // NV21 holds width × height luminance bytes followed by half as many chroma bytes, e.g. a
        // 640 × 480 preview gives 307200 + 153600 = 460800 bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 255 makes every luminance byte white, so only the code's dark modules stand out.
        Arrays.fill(frame, (byte) 255);
        // The code is drawn as the largest square that fits, in the top-left corner.
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Each luminance row is width bytes long, so module (x, y) sits at y × width +
                    // x; only the first width × height bytes are touched.
                    frame[y * size.width + x] = 0;
                }
            }
        }
        return frame;
    }

    private CaptureActivity startScan(AppHarness.Callback callback) throws Exception {
        // Granting the camera first makes the plugin start CaptureActivity for a result, instead
        // of asking for the permission as in the refused case below.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        plugin.execute("scan", new JSONArray("[{}]"), callback);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
    }

    /**
     * Hands the screen's result code and data to the main activity, matched by the CaptureActivity
     * intent, which is what completes the plugin's callback.
     */
    private void handBack(Activity screen) {
        shadowOf(main).receiveResult(new Intent(main, CaptureActivity.class),
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void scanReturnsTheTextOfACodeInThePreview() throws Exception {
        AppHarness.Callback callback = new AppHarness.Callback();
        CaptureActivity screen = startScan(callback);

        // One frame is enough: by the time this call returns, the activity has decoded it and is
        // finishing with RESULT_OK.
        shadowOf(screen.camera).invokePreviewCallback(frameWithCode(screen.camera, "hello"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        handBack(screen);
        PluginResult result = callback.next();
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        assertEquals("\"hello\"", result.getMessage());
    }

    @Test
    public void scanReportsCameraFailureAndCancel() throws Exception {
        AppHarness.Callback failed = new AppHarness.Callback();
        startScan(failed);
        // The camera-error code is delivered straight away, without the screen doing anything, and
        // the plugin reports it as type 1.
        shadowOf(main).receiveResult(new Intent(main, CaptureActivity.class), CaptureActivity.RESULT_CAMERA_ERROR, null);
        assertEquals("{\"type\":1}", failed.next().getMessage());

        AppHarness.Callback cancelled = new AppHarness.Callback();
        CaptureActivity screen = startScan(cancelled);
        // Backing out without a code leaves a cancelled result, which the plugin reports as an
        // ERROR of type 0.
        screen.onBackPressed();
        handBack(screen);
        PluginResult result = cancelled.next();
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
        assertEquals("{\"type\":0}", result.getMessage());
    }

    @Test
    public void scanWithTheCameraRefusedGivesAnError() throws Exception {
        AppHarness.Callback callback = new AppHarness.Callback();
        plugin.execute("scan", new JSONArray("[{}]"), callback);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Answers the plugin's permission request with a denial, as the system dialog would, using
        // the request code the plugin chose.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        PluginResult result = callback.next();
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
        assertEquals("\"没有权限\"", result.getMessage());
    }
}

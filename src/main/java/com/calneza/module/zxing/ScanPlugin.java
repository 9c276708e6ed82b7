/*
 * Cordova bridge with two actions. "scan" launches CaptureActivity for a result, and "code" opens
 * CaptrueCodeActivtiy to show an image built from a string. For a scan, execute keeps the callback
 * in a field and, if needed, asks for the camera permission under request code 17. It then
 * launches with request code 1, either directly or from onRequestPermissionResult once every grant
 * succeeds. onActivityResult answers the stored callback with the scanned text or a typed error
 * object. The isHas flag is kept on the plugin and forwarded to CaptureActivity as an intent
 * extra.
 */
package com.calneza.module.zxing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanPlugin extends CordovaPlugin {
    // 扫描的Action
    private static final String ACTION_SCAN = "scan";
    private static final String ACTION_CODE = "code";
    CallbackContext callbackContext;
    /**
     * Kept between calls: a scan whose options lack isHas reuses the value from the previous scan,
     * which is true until first set.
     */
    boolean isHas = true;

    public ScanPlugin() {
    }

    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean mark = true;
        if (ACTION_SCAN.equals(action)) {
            this.callbackContext = callbackContext;
            // args must hold an object at index 0; otherwise getJSONObject throws a JSONException
            // out of execute.
            JSONObject options = args.getJSONObject(0);
            if (options.has("isHas")) {
                isHas = options.optBoolean("isHas");
            }

            if (cordova.hasPermission(android.Manifest.permission.CAMERA)) {
                cordova.startActivityForResult(this, new Intent(cordova.getActivity(), CaptureActivity.class).putExtra("isHas", isHas), 1);
            } else {
                cordova.requestPermission(this, 17, android.Manifest.permission.CAMERA);
            }
        } else {
            if (ACTION_CODE.equals(action)) {
                this.callbackContext = callbackContext;
                final JSONObject options = args.getJSONObject(0);
                // The activity is opened on the UI thread. An absent code key leaves code as the
                // empty string, which is passed on as is.
                cordova.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        String code = "";
                        if (options.has("code")) {
                            code = options.optString("code");
                        }
                        CaptrueCodeActivtiy.open(cordova.getActivity(), code, callbackContext);
                    }
                });
            } else {
                // Returning false tells Cordova this plugin does not handle the action.
                mark = false;
            }
        }

        return mark;
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults)
            throws JSONException {
        // A single denied entry ends the request with an error and no launch.
        for (int r : grantResults) {
            if (r == PackageManager.PERMISSION_DENIED) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "没有权限"));
                return;

            }
        }
        // Only request code 17, the one execute uses, relaunches the scanner.
        switch (requestCode) {
            case 17:
                cordova.startActivityForResult(this, new Intent(cordova.getActivity(), CaptureActivity.class).putExtra("isHas",
                        isHas), 1);
                break;

        }
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        switch (requestCode) {
            case 1:
                if (callbackContext != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        // A successful result with no code extra sends nothing to the callback.
                        if (intent != null && intent.hasExtra("code")) {
                            String code = intent.getStringExtra("code");
                            callbackContext.success(code);
                        }
                    } else {
                        // 290: 相机错误
                        if (resultCode == CaptureActivity.RESULT_CAMERA_ERROR) {
                            // A camera failure is reported as {"type": 1}; any other non-OK result
                            // code is reported as {"type": 0}.
                            try {
                                JSONObject jb = new JSONObject();
                                jb.put("type", 1);
                                callbackContext.error(jb);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {

                            try {
                                JSONObject jb = new JSONObject();
                                jb.put("type", 0);
                                callbackContext.error(jb);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}

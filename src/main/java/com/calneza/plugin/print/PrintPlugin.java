/*
 * Cordova entry point for the "print" action, matched ignoring case. execute validates the
 * address, port and contents from the first argument, builds a PrintOption and hands it to the
 * shared PrintHelper. The job runs in the background, and its PrintCallback sends the final
 * result. An empty kept-alive result is sent before any check, so every later error or outcome
 * arrives on a callback that is still open.
 */
package com.calneza.plugin.print;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintPlugin extends CordovaPlugin {
    private static final String LOG_TAG = PrintPlugin.class.getSimpleName();
    // 打印的Action
    private static final String ACTION_PRINT = "print";
    /**
     * Static and overwritten by every print call. The print outcome goes to the call's own
     * callbackContext instead, so overlapping jobs each answer their own caller.
     */
    public static CallbackContext cbContext = null;

    public PrintPlugin() {
        super();
    }

    public boolean execute(String action, JSONArray args,
                           CallbackContext callbackContext) throws JSONException {
        boolean ret = true;
        if (ACTION_PRINT.equalsIgnoreCase(action)) {
            cbContext = callbackContext;

            // NO_RESULT with keepCallback true sends nothing to JavaScript yet, but keeps the
            // callback registered for the answer that comes later from the print task.
            PluginResult pluginResult = new PluginResult(
                    PluginResult.Status.NO_RESULT);
            pluginResult.setKeepCallback(true);
            callbackContext.sendPluginResult(pluginResult);

            // Exactly one argument is accepted: zero or two both fail here.
            if (args.length() != 1) {
                LOG.e(LOG_TAG, "args is empty", new NullPointerException());

                PluginResult result = new PluginResult(
                        PluginResult.Status.ERROR, "args is empty");
                // Validation errors keep the callback open, and execute returns false.
                result.setKeepCallback(true);
                cbContext.sendPluginResult(result);
                return false;
            }

            JSONObject jsonObj = args.getJSONObject(0);
            // getString and getInt throw a JSONException out of execute when the key is missing,
            // before these checks run.
            String address = jsonObj.getString("address");
            if (TextUtils.isEmpty(address)) {
                LOG.e(LOG_TAG, "address is empty", new NullPointerException());

                PluginResult result = new PluginResult(
                        PluginResult.Status.ERROR, "address is empty");
                result.setKeepCallback(true);
                cbContext.sendPluginResult(result);
                return false;
            }

            int port = jsonObj.getInt("port");
            // Only the lower bound is checked: 0 or -5 is rejected, while 70000 passes here and
            // fails later when the socket is created.
            if (port < 1) {
                LOG.e(LOG_TAG, "port is empty", new NullPointerException());

                PluginResult result = new PluginResult(
                        PluginResult.Status.ERROR, "port is empty");
                result.setKeepCallback(true);
                cbContext.sendPluginResult(result);
                return false;
            }
            String contents = jsonObj.getString("contents");
            if (TextUtils.isEmpty(contents)) {
                LOG.e(LOG_TAG, "contents is empty", new NullPointerException());

                PluginResult result = new PluginResult(
                        PluginResult.Status.ERROR, "contents is empty");
                result.setKeepCallback(true);
                cbContext.sendPluginResult(result);
                return false;
            }

            boolean autocutpage = false;
            // autocutpage is optional and defaults to false.
            if (jsonObj.has("autocutpage")) {
                autocutpage = jsonObj.optBoolean("autocutpage");
            }
            PrintOption option = new PrintOption(address, port)
                    .setContents(contents).setAutoCutPaper(autocutpage);

            try {
                PrintHelper.getIntance().print(option,
                        new PrintHelper.PrintCallback() {

                            @Override
                            public void printComplated(PrintHelper.PrintStatus pResult) {
                                PluginResult result;
                                if (!pResult.status)
                                    result = new PluginResult(
                                            PluginResult.Status.ERROR,
                                            pResult.error);
                                else

                                    result = new PluginResult(
                                            PluginResult.Status.OK);
                                // keepCallback false closes the callback, so this is the last
                                // result for the call.
                                result.setKeepCallback(false);
                                callbackContext.sendPluginResult(result);
                            }
                        });
            } catch (Exception e) {
                // print declares Exception; anything it throws is only logged here.
                e.printStackTrace();
            }
        } else {
            ret = false;

        }
        return ret;
    }

    /**
     * Returns true only when there is an active network that reports itself available, and false
     * when there is no active network.
     */
    public boolean IsNetWork(Context context) {
        ConnectivityManager cManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cManager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

}

/*
 * Bridges JavaScript calls to IMSDK. "login" passes the server settings and a callback object to
 * IMSDK.initialize and then logs in, while logout, send and closeChat are forwarded directly. The
 * IMSDK callback turns each event into a JSON string with "type" and "msg" fields built by
 * returnStr. The login reply and received messages keep their callback open, and the login context
 * is held in callbackContext_Login until a LOGOUT event clears it.
 */
package com.calneza.plugin.xmpp;

import android.os.Handler;
import android.text.TextUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XmppPlugin extends CordovaPlugin {

    private static final String ACTION_LOGIN = "login";
    private static final String ACTION_LOGOUT = "logout";
    private static final String ACTION_SEND = "send";
    private static final String ACTION_CLOSE_CHAT = "closeChat";

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    /**
     * Handler on the thread that constructs the plugin; messagePoller reposts itself through it.
     */
    Handler handler = new Handler();

    /**
     * Set by the LOGIN success event and cleared by LOGOUT; messagePoller sends only while it is
     * non-null.
     */
    CallbackContext callbackContext_Login;

    /**
     * Every 5000 ms sends a fixed "msg" result on the login callback with keepCallback set, then
     * schedules itself again, so once posted it keeps repeating whether or not anyone is logged
     * in.
     */
    Runnable messagePoller = new Runnable() {
        @Override
        public void run() {
            if (callbackContext_Login != null) {
                PluginResult mPlugin = new PluginResult(PluginResult.Status.OK, returnStr("msg", "接受消息"));
                mPlugin.setKeepCallback(true);
                callbackContext_Login.sendPluginResult(mPlugin);
            }
            handler.postDelayed(messagePoller, 5000);
        }
    };

    /**
     * Nothing is paused, resumed or released on these lifecycle events.
     */
    @Override
    public void onPause(boolean multitasking) {

    }

    @Override
    public void onResume(boolean multitasking) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Builds a JSON object with the given type and message, e.g. ("send", "ok") gives type "send"
     * and msg "ok". If put throws, the exception message itself is returned instead of JSON.
     */
    protected String returnStr(String type, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("msg", message);
        } catch (JSONException e) {
            return e.getMessage();
        }
        return json.toString();
    }

    /**
     * Options come from args[0]; optString yields an empty string for absent keys, so only login
     * checks its fields, and logout and send pass empty strings on to IMSDK.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (ACTION_LOGIN.equals(action)) {
            JSONObject options = args.getJSONObject(0);
            String url = options.optString("url");
            String uri = options.optString("uri");
            String user = options.optString("user");
            String p = options.optString("p");
            // All four login fields must be non-empty, or the call is answered with an error.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(uri) && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(p)) {
                IMSDK.initialize(this.cordova.getActivity(), callbackContext, new IMSDK.IMOption(url, uri, new IMSDK.IMCallback() {
                    @Override
                    public synchronized void success(CallbackContext callbackContext, IMSDK.ImTypeEnum type, String msg) {
                        PluginResult mPlugin = null;
                        // LOGIN and REC keep the callback open for later events; LOGOUT and SEND
                        // end it. A type with no case leaves mPlugin null and falls back to a bare
                        // success.
                        switch (type) {
                            case LOGIN:
                                callbackContext_Login = callbackContext;
                                mPlugin = new PluginResult(PluginResult.Status.OK, returnStr("login", msg));
                                mPlugin.setKeepCallback(true);
                                break;
                            case LOGOUT:
                                callbackContext_Login = null;
                                mPlugin = new PluginResult(PluginResult.Status.OK, returnStr("logout", msg));
                                break;
                            case SEND:
                                mPlugin = new PluginResult(PluginResult.Status.OK, returnStr("send", msg));
                                break;
                            case REC:
                                mPlugin = new PluginResult(PluginResult.Status.OK, returnStr("msg", msg));
                                mPlugin.setKeepCallback(true);
                                break;
                        }
                        if (mPlugin != null) {
                            callbackContext.sendPluginResult(mPlugin);
                        } else {
                            callbackContext.success();
                        }
                    }

                    @Override
                    public void error(CallbackContext callbackContext, IMSDK.ImTypeEnum type, String msg) {
                        // Errors also keep the callback open, so a failed event does not end the
                        // JavaScript listener.
                        PluginResult mPlugin = new PluginResult(PluginResult.Status.ERROR, msg);
                        mPlugin.setKeepCallback(true);
                        callbackContext.sendPluginResult(mPlugin);
                    }
                }));
                IMSDK.login(callbackContext, user, p);
            } else {
                callbackContext.error(returnStr("login", "参数不能为空"));
                return false;
            }

        } else if (ACTION_LOGOUT.equals(action)) {
            JSONObject options = args.getJSONObject(0);
            String reason = options.optString("reason");
            IMSDK.logout(callbackContext, reason);

        } else if (ACTION_SEND.equals(action)) {
            JSONObject options = args.getJSONObject(0);
            String msg = options.optString("msg");
            String user = options.optString("user");
            IMSDK.send(callbackContext, user, msg);

        } else if (ACTION_CLOSE_CHAT.equals(action)) {
            // No result is sent on the callback context for closeChat.
            IMSDK.closeChat();
        } else {
            return false;
        }
        return true;
    }

}

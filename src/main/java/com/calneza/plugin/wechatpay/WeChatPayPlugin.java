/*
 * Starts a payment through the pay SDK from a Cordova "pay" call. The options give a token id, a
 * type tag and an app id. Tag 0 sends an app payment with the app id, and any other value sends an
 * H5 payment without it. The calling context and app id are kept in public static fields, and on
 * success execute sends no plugin result itself.
 */
package com.calneza.plugin.wechatpay;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPayPlugin extends CordovaPlugin {

    public static final String ACTION_PAY = "pay";
    /**
     * Static, so the last pay call's context and app id stay reachable outside this plugin
     * instance; each pay call overwrites both.
     */
    public static CallbackContext callbackContext;
    public static String appId = "";

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {

    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
            throws JSONException {
        boolean result = false;
        try {
            if (ACTION_PAY.equals(action)) {
                WeChatPayPlugin.callbackContext = callbackContext;
                JSONObject options = args.getJSONObject(0);
                String token_id = "";
                int typetag = 0;
                // Missing keys fall back to an empty token, tag 0 and an empty app id, so a bare
                // options object still starts an app payment.
                if (!options.has("token_id")) {
                    token_id = "";
                } else {
                    token_id = options.getString("token_id");
                }
                if (!options.has("typetag")) {
                    typetag = 0;
                } else {
                    typetag = options.getInt("typetag");
                }
                if (!options.has("appId")) {
                    appId = "";
                } else {
                    appId = options.getString("appId");
                }

                RequestMsg msg = new RequestMsg();
                msg.setTokenId(token_id);
                if (typetag == 0) {
                    // 微信app支付
                    msg.setTradeType(MainApplication.WX_APP_TYPE);
                    msg.setAppId(appId);
                    PayPlugin.unifiedAppPay(cordova.getActivity(), msg);
                } else {
                    // 支付宝wap支付
                    msg.setTradeType(MainApplication.PAY_NEW_ZFB_WAP);
                    PayPlugin.unifiedH5Pay(cordova.getActivity(), msg);
                }
                result = true;
            } else {
                // Unknown actions go to the base class, whose default returns false.
                result = super.execute(action, args, callbackContext);
            }

        } catch (Exception e) {
            // Any exception, including a missing first argument, is reported as an error text, and
            // execute then returns false.
            callbackContext.error(e.getMessage());
        }
        return result;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}

/*
 * Registers the app with WeChat through the Tencent SDK on each received broadcast, using
 * Constants.APP_ID.
 */
package com.evrenex.plugins.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 将该app注册到微信
 */
public class AppRegister extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Constants.APP_ID);
    }
}

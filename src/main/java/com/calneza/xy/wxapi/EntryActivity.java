/*
 * Hands each incoming intent to the WeChat API, which calls back onReq or onResp; both of these
 * close the screen.
 */
package com.calneza.xy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calneza.plugin.wechatpay.WeChatPayPlugin;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this with its response: the pay result goes to WeChatPayPlugin's callback, then
 * the screen closes.
 */
public class EntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is built with the app id that WeChatPayPlugin holds statically.
        api = WXAPIFactory.createWXAPI(this, WeChatPayPlugin.appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent handed to this running screen.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // When no pay call is waiting, the response is dropped but the screen still closes.
        if (WeChatPayPlugin.callbackContext != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WeChatPayPlugin.callbackContext.success();
            } else {
                // Any code other than ERR_OK is reported as the numeric errCode, for example a
                // cancel.
                WeChatPayPlugin.callbackContext.error(resp.errCode);
            }
        }
        finish();
    }
}

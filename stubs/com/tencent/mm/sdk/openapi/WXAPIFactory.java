/*
 * Stand-in for the WeChat open SDK, which no package registry serves: only the members that the
 * app calls. Registration is a broadcast to WeChat's package, and responses come back as intent
 * extras; no WeChat app answers here. See stubs/ in README.md.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String ACTION_APP_REGISTER = "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER";
    public static final String EXTRA_APP_ID = "_wxapi_appid";
    public static final String EXTRA_APP_PACKAGE = "_wxapi_app_package";

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String registerId) {
                context.sendBroadcast(new Intent(ACTION_APP_REGISTER).setPackage(WECHAT_PACKAGE)
                        .putExtra(EXTRA_APP_ID, registerId)
                        .putExtra(EXTRA_APP_PACKAGE, context.getPackageName()));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey(BaseResp.EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }
        };
    }
}

/*
 * Stand-in for the SwiftPass pay SDK, which no package registry serves: a billing stand-in. No
 * payment is made: every order answers unpaid (user cancelled), through the app's own pay-result
 * route, <package>.wxapi.WXPayEntryActivity, as WeChat would. Only a test's own call to
 * setPaidForTest makes it answer paid. See stubs/ in README.md.
 */
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class PayPlugin {

    private static boolean paid = false;

    /** For tests only. */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        answer(activity, msg);
    }

    public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
        answer(activity, msg);
    }

    private static void answer(Activity activity, RequestMsg msg) {
        BaseResp resp = new BaseResp();
        resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = paid ? "" : "unpaid: " + msg.getTradeType();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        activity.startActivity(new Intent()
                .setClassName(activity, activity.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtras(bundle));
    }
}

/*
 * Stand-in for the WeChat open SDK, which no package registry serves. See stubs/ in README.md.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/** A response that WeChat sends back to the app, carried in intent extras. */
public class BaseResp {

    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;

    public void toBundle(Bundle bundle) {
        bundle.putInt(EXTRA_ERR_CODE, errCode);
        bundle.putString(EXTRA_ERR_STR, errStr);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(EXTRA_ERR_CODE);
        errStr = bundle.getString(EXTRA_ERR_STR);
    }
}

/*
 * Stand-in for the WeChat open SDK, which no package registry serves: only the members that the
 * app calls. It talks to no WeChat app; see stubs/ in README.md.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    /** Registers the app id with WeChat. */
    boolean registerApp(String appId);

    /** Hands the response that WeChat sent in the intent to the handler; false when there is none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

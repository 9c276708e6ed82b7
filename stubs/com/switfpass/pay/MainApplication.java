/*
 * Stand-in for the SwiftPass pay SDK, which no package registry serves: only the members that the
 * app calls. See stubs/ in README.md.
 */
package com.switfpass.pay;

public class MainApplication {
    /** WeChat in-app payment. */
    public static final String WX_APP_TYPE = "pay.weixin.app";
    /** Alipay through its WAP page. */
    public static final String PAY_NEW_ZFB_WAP = "pay.alipay.wap";
}

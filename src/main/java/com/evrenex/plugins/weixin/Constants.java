/*
 * Holds the WeChat identifiers for this plugin; AppRegister registers with APP_ID.
 */
package com.evrenex.plugins.weixin;

public class Constants {

    //appId
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    //商户号
    public static final String MCH_ID = "";

    //API密钥
    public static final String API_KEY = "";
}

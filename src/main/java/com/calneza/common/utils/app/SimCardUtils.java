/*
 * Reads the line-1 number and sorts the subscriber id into a TelecomEnum value by its prefix,
 * through a single TelephonyManager. getInstance keeps one static instance built from the
 * application context. Later calls only replace the stored context, so the TelephonyManager taken
 * at first construction stays in use.
 */
package com.calneza.common.utils.app;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class SimCardUtils {
    protected  Context mContext;
    protected  TelephonyManager telephonyManager;
    protected static SimCardUtils instance;

    protected SimCardUtils(Context context) {
        this.mContext = context;
        this.telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    protected void setContext(Context mContext){
        this.mContext = mContext;
    }

    public static SimCardUtils getInstance(Context context) {
        context = context.getApplicationContext();
        if (instance == null) {
            instance = new SimCardUtils(context);
        } else {
            instance.setContext(context);
        }

        return instance;
    }


    /**
     * 取得本机号码
     *
     * @return 返回本机号码
     */
    public String getNativePhoneNumber() {
        return telephonyManager.getLine1Number();
    }

    /**
     * 获取运营商名称
     */
    public TelecomEnum getProvidersName() {
        TelecomEnum providersName = null;
        // A null subscriber id becomes an empty string, so none of the prefix tests match and the
        // result is OTHER.
        String IMSI = telephonyManager.getSubscriberId();
        System.out.println(IMSI);
        if (IMSI == null)
            IMSI = "";
        // The prefixes are checked in order: 46000 and 46002 both give CMCC, and an id matching no
        // prefix gives OTHER.
        if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
            providersName = TelecomEnum.CMCC;
        } else if (IMSI.startsWith("46001")) {
            providersName = TelecomEnum.ChinaUnicom;
        } else if (IMSI.startsWith("46003")) {
            providersName = TelecomEnum.ChinaNet;
        } else {
            providersName = TelecomEnum.OTHER;
        }
        return providersName;
    }


    public static enum TelecomEnum {
        OTHER,CMCC, ChinaUnicom, ChinaNet
    }
}

package com.calneza.common.utils.security;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public final class MD5Util {

    /**
     * The MD5 of the UTF-8 bytes of str, as 32 lower-case hex digits.
     */
    public static String getMD5ofStr(String str) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}

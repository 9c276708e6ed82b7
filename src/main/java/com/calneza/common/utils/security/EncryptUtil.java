/*
 * Static wrappers over MD5Util, DESUtil and AESUtil that catch any exception, log its message
 * through LoggerUtils.Console and return an empty string instead. Callers therefore cannot tell a
 * failed operation from one whose real result is empty.
 */
package com.calneza.common.utils.security;

import com.calneza.common.utils.LoggerUtils;

public class EncryptUtil {

    /**
     * Passes the IV straight to DESUtil.setDESIV without checking its length or null.
     */
    public static void setDESIV(byte[] iv) {
        DESUtil.setDESIV(iv);
    }

    public static String encryptMD5(String encryptString) {
        String encryptValue = "";
        try {
            encryptValue = MD5Util.getMD5ofStr(encryptString);
        } catch (Exception e) {
            LoggerUtils.Console("encryptMD5", e.getMessage());
        }
        return encryptValue;
    }

    /**
     * The key comes first here but second in DESUtil.decryptCBC, so the arguments are swapped on
     * the way through. Any exception leaves the initial empty string as the result.
     */
    public static String decryptDES(String decryptkey, String decryptString) {
        String decryptValue = "";
        try {
            decryptValue = DESUtil.decryptCBC(decryptString, decryptkey);
        } catch (Exception e) {
            LoggerUtils.Console("decryptDES", e.getMessage());
        }
        return decryptValue;
    }

    /**
     * Same order swap as decryptDES: the key is this method's first argument and
     * DESUtil.encryptCBC's second.
     */
    public static String encryptDES(String encryptkey, String encryptString) {
        String encryptValue = "";
        try {
            encryptValue = DESUtil.encryptCBC(encryptString, encryptkey);
        } catch (Exception e) {
            LoggerUtils.Console("encryptMD5", e.getMessage());
        }
        return encryptValue;
    }

    /**
     * Mirrors decryptDES for AES: the key and ciphertext are swapped into AESUtil.decryptCBC, and
     * any exception returns the empty string.
     */
    public static String decryptAES(String decryptkey, String decryptString) {
        String decryptValue = "";
        try {
            decryptValue = AESUtil.decryptCBC(decryptString, decryptkey);
        } catch (Exception e) {
            LoggerUtils.Console("decryptAES", e.getMessage());
        }
        return decryptValue;
    }

    public static String encryptAES(String encryptkey, String encryptString) {
        String encryptValue = "";
        try {
            encryptValue = AESUtil.encryptCBC(encryptString, encryptkey);
        } catch (Exception e) {
            LoggerUtils.Console("encryptAES", e.getMessage());
        }
        return encryptValue;
    }

}

package com.calneza.common.utils.security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding: the key's UTF-8 bytes (16, 24 or 32 of them), its first 16 bytes as the
 * IV, and Base64 text for the cipher side.
 */
public final class AESUtil {

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] raw = key.getBytes("UTF-8");
        byte[] iv = new byte[16];
        System.arraycopy(raw, 0, iv, 0, Math.min(16, raw.length));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(raw, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    public static String encryptCBC(String plain, String key) throws Exception {
        return DESUtil.encryptText(cipher(Cipher.ENCRYPT_MODE, key), plain);
    }

    public static String decryptCBC(String cipherText, String key) throws Exception {
        return DESUtil.decryptText(cipher(Cipher.DECRYPT_MODE, key), cipherText);
    }
}

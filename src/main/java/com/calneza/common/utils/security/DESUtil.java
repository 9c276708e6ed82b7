/*
 * Builds a DES cipher per call from the key and the class-wide IV, then runs it through the UTF-8
 * and Base64 helpers that AESUtil also calls. The IV lives in one static field, so decryption
 * works only while it holds the same bytes that were used to encrypt.
 */
package com.calneza.common.utils.security;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding: the key's first 8 UTF-8 bytes, the IV set by setDESIV, and Base64 text
 * for the cipher side.
 */
public final class DESUtil {

    private static byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};

    public static void setDESIV(byte[] desIV) {
        // Stores the caller's array itself, so later changes to that array also change the IV.
        iv = desIV;
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // DESKeySpec reads the first 8 key bytes and rejects a shorter key with
        // InvalidKeyException.
        DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec), new IvParameterSpec(iv));
        return cipher;
    }

    public static String encryptCBC(String plain, String key) throws Exception {
        return encryptText(cipher(Cipher.ENCRYPT_MODE, key), plain);
    }

    public static String decryptCBC(String cipherText, String key) throws Exception {
        return decryptText(cipher(Cipher.DECRYPT_MODE, key), cipherText);
    }

    /** UTF-8 text in, Base64 cipher text out; shared with AESUtil. */
    static String encryptText(Cipher cipher, String plain) throws Exception {
        // NO_WRAP keeps the Base64 text on one line, and decryptText must decode with the same
        // flag.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    static String decryptText(Cipher cipher, String cipherText) throws Exception {
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), "UTF-8");
    }
}

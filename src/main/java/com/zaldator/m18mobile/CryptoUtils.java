package com.zaldator.m18mobile;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the JSON parts of ERP entities exchanged with the server: AES with the
 * MD5 digest of the server URL as key, the cipher text travelling as Base64.
 */
public class CryptoUtils {

    public static String encrypt(String text, String server) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(server));
            byte[] bytes = cipher.doFinal((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text, String server) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(server));
        byte[] bytes = cipher.doFinal(Base64.decode(text.trim(), Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keyOf(String server) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest((server == null ? "" : server).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}

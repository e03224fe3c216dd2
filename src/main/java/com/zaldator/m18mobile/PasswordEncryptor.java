package com.zaldator.m18mobile;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the password of a domain login (sent with domainLogin=true): Base64 of its UTF-8 bytes.
 */
public class PasswordEncryptor {

    public static String encrypt(String password) {
        return Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

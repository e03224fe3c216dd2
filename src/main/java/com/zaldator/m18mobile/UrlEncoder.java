package com.zaldator.m18mobile;

/**
 * URL-encoding of query values (UTF-8).
 */
public class UrlEncoder {

    public static String encode(String text) {
        return HttpUtils.encodeUrl(text);
    }
}

package com.zaldator.m18mobile;

/**
 * The push service a token or message came from. JPush is the default when none is given.
 */
public enum PushChannel {
    JPUSH,
    XIAOMI,
    XGQQ,
    FCM
}

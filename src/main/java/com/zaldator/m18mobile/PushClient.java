package com.zaldator.m18mobile;

import android.content.Context;

/**
 * A push service's client: registers this device with the service or drops the registration.
 */
public interface PushClient {

    void registerPush(Context context);

    void registerPush();

    void unregisterPush();
}

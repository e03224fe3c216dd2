package com.zaldator.m18mobile;

import io.reactivex.Observable;

/**
 * Whether the device is online (AppUtils.isNetworkAvailable), as a one-value stream for the TMS
 * screens, which choose between the server and the tasks stored on the device.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static Observable<Boolean> checkNetwork() {
        return Observable.fromCallable(AppUtils::isNetworkAvailable);
    }

    public static Observable<Boolean> isOnline() {
        return checkNetwork();
    }
}

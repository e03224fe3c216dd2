/*
 * Builds a bridge name from the app's package name and shares one default request policy.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.text.TextUtils;

public class PermissionBridgeHelper {

    public static final Marker2 defaultPolicy = new DefaultRequestPolicy();

    public static String buildBridgeName(Context context, String proxyName) {
        // For package "a.b" and proxy "x", the result is "a.b.andpermission.bridge.x"; a null or
        // empty proxy drops the suffix.
        return context.getPackageName() + ".andpermission.bridge" + (TextUtils.isEmpty(proxyName) ? "" : "." + proxyName);
    }

}

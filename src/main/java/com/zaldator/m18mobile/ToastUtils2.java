/*
 * Shows a toast from a string resource id through ToastUtils.
 */
package com.zaldator.m18mobile;

import android.content.Context;

public class ToastUtils2 {

    public static void showToast(Context context, int message) {
        ToastUtils.showStringRes(context, message);
    }
}

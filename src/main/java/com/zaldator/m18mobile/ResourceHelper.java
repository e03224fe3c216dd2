/*
 * Static shortcuts to Android resources. All methods except getColor use the application context
 * from AppUtils, so they need no caller context.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import java.util.Arrays;
import java.util.List;

public class ResourceHelper {

    @ColorInt
    public static int getColor(Context context, @ColorRes int colorId) {
        // Uses the single-argument Resources.getColor, which resolves the color without any theme.
        return context.getResources().getColor(colorId);
    }

    public static Resources getResources() {
        return AppUtils.getAppContext().getResources();
    }

    public static String getString(@StringRes int stringId) {
        return AppUtils.getAppContext().getString(stringId);
    }

    public static String getFormattedString(@StringRes int stringId, Object... args) {
        return AppUtils.getAppContext().getString(stringId, args);
    }

    public static List<String> getStringList(@ArrayRes int arrayResId) {
        String[] strings = getResources().getStringArray(arrayResId);
        // Arrays.asList returns a fixed-size list backed by the array, so calling add or remove on
        // it throws UnsupportedOperationException.
        return Arrays.asList(strings);
    }

}

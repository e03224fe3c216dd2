/*
 * Keeps the app locale in static fields and maps it to one of three language codes. The system
 * default is captured when the class is first used; getLocale falls back to it while no locale has
 * been set, and applyLocale writes the current locale into a Context's resources.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleUtil {
    public static Locale locale;
    public static Locale defaultLocale;

    static {
        // Runs when the class is initialized, so defaultLocale reflects the system locale at that
        // moment and changes later only if initDefaultLocale is called again.
        initDefaultLocale();
    }

    public static String getLanguageCode() {
        String locale = getLocale() != null ? getLocale().toString() : null;
        // Null only if no locale was set and no default was captured; English is the fallback.
        if (locale == null) {
            return "en";
        }
        // Locale.toString uses underscores, so zh_HK becomes zh-HK and maps to zh-TW, and
        // zh_CN_#Hans becomes zh-CN-#Hans and matches on "Hans".
        locale = locale.replace("_", "-");

        // Simplified Chinese is tested first; every other locale, including a bare "zh", falls
        // through to "en".
        if(locale.equalsIgnoreCase("zh-CN")
                || locale.contains("Hans")) {
            return "zh-CN";
        } else if(locale.equalsIgnoreCase("zh-TW")
                || locale.equalsIgnoreCase("zh-HK")
                || locale.contains("Hant")) {
            return "zh-TW";
        } else {
            return "en";
        }
    }

    public static Locale getLocale () {
        // falls back to the default locale once and keeps it
        if (locale == null) {
            locale = getDefaultLocale();
        }
        return locale;
    }

    public static void setLocale(Locale locale) {
        LocaleUtil.locale = locale;
    }

    /**
     * Sets the app locale on the context's resources, so strings loaded from them afterwards are
     * in that language.
     */
    public static void applyLocale(Context context) {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = getLocale();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static Locale getDefaultLocale() {
        return defaultLocale;
    }

    public static void initDefaultLocale() {
        defaultLocale = Locale.getDefault();
    }
}

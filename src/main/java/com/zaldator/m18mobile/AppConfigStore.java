package com.zaldator.m18mobile;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own stored configuration (preference file "m18_app_config"): the RSA key pair that
 * RsaCipherUtil falls back to when the key store has none, as Base64 strings.
 */
public class AppConfigStore {

    private static final String NAME = "m18_app_config";
    private static final String KEY_PRIVATE_KEY = "privateKey";
    private static final String KEY_PUBLIC_KEY = "publicKey";

    private final Context context;
    private final SharedPreferences preferences;

    public AppConfigStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getPrivateKey() {
        return preferences.getString(KEY_PRIVATE_KEY, "");
    }

    public void setPrivateKey(String privateKey) {
        preferences.edit().putString(KEY_PRIVATE_KEY, privateKey).apply();
    }

    public String getPublicKey() {
        return preferences.getString(KEY_PUBLIC_KEY, "");
    }

    public void setPublicKey(String publicKey) {
        preferences.edit().putString(KEY_PUBLIC_KEY, publicKey).apply();
    }

    /**
     * Moves the entries this store owns out of the app's default preference file, where earlier
     * versions kept them, unless this store already holds a value. Runs on every start; once
     * moved, there is nothing left to move.
     */
    public void migrateConfig() {
        SharedPreferences legacy = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor legacyEditor = legacy.edit();
        SharedPreferences.Editor editor = preferences.edit();
        boolean moved = false;
        for (String key : new String[]{KEY_PRIVATE_KEY, KEY_PUBLIC_KEY}) {
            if (legacy.contains(key)) {
                if (!preferences.contains(key)) {
                    editor.putString(key, legacy.getString(key, ""));
                }
                legacyEditor.remove(key);
                moved = true;
            }
        }
        if (moved) {
            editor.apply();
            legacyEditor.apply();
        }
    }
}

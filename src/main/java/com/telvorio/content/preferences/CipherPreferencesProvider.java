package com.telvorio.content.preferences;

import android.content.pm.PackageManager;

import com.telvorio.content.base.BaseContentProvider;
import com.zaldator.m18mobile.DatabaseHelper;
import com.zaldator.m18mobile.PreferencesDbHelper;

/**
 * Content provider of preferences that other apps of the family read (a subclass encrypts the
 * values): the table lives in PreferencesDbHelper's database, the subclass names the authority,
 * the uri resolver and the key its values are encrypted with.
 */
public abstract class CipherPreferencesProvider extends BaseContentProvider {

    /** The provider's authority, from {@link #getAuthority()}; set before the uri resolver is made. */
    public String authority;

    public abstract String getAuthority();

    /** The public key the stored values are encrypted with ("" when it cannot be read). */
    public abstract String getEncryptionKey();

    @Override
    public boolean onCreate() {
        context = getContext();
        authority = getAuthority();
        super.onCreate();
        // makes the key pair before the first value is written
        getEncryptionKey();
        return true;
    }

    @Override
    public DatabaseHelper createDatabase() {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        return new PreferencesDbHelper(context, versionName);
    }
}

/*
 * Content provider that keeps preference values encrypted when stored and hands them out
 * re-encrypted for each reader. For URIs whose match code is 2 or 3, insert, bulkInsert and update
 * encrypt the "value" column in place before the superclass stores it. For the same codes, query
 * decrypts each stored value, encrypts it again with a public key read from the request URI, and
 * returns a new MatrixCursor. Other URIs pass straight through to the superclass. All four methods
 * use matcher, which is assigned only in createUriResolver.
 */
package com.zaldator.m18base.contentpreferences;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telvorio.content.preferences.CipherPreferencesProvider;
import com.zaldator.m18base.R;
import com.zaldator.m18mobile.ColumnNames;
import com.zaldator.m18mobile.CursorWrapper;
import com.zaldator.m18mobile.PreferenceHelper;
import com.zaldator.m18mobile.PreferencesStorage;
import com.zaldator.m18mobile.PublicKeyEncryptor;
import com.zaldator.m18mobile.RsaCipherUtil;

/**
 * {@link M18PreferencesProvider} - 加密Value的Content provider.
 * <p>
 * 写入时加密Value，查询时用请求方提供的公钥重新加密后再提供给外部应用。
 */

public class M18PreferencesProvider extends CipherPreferencesProvider {

  public static final String TAG = M18PreferencesProvider.class.getSimpleName();

  /**
   * Same object as the superclass uriResolver; null until createUriResolver runs.
   */
  public com.zaldator.m18mobile.PreferencesProvider matcher;

  @Override
  public boolean onCreate() {
    return super.onCreate();
  }

  // creates the preferences storage, which also matches the request uris
  @Override public PreferencesStorage createUriResolver() {
    matcher = new com.zaldator.m18mobile.PreferencesProvider(authority);
    this.uriResolver = matcher;
    return matcher;
  }

  // returns the provider authority, which must be derived from the package name
  @Override public String getAuthority() {
    final String authority = context.getString(R.string.m18_content_preferences_authority);
    final String validName = PreferenceHelper.buildPreferencesName(context.getPackageName());
    // A mismatch throws IllegalStateException instead of returning, so a misconfigured app fails
    // as soon as the authority is requested.
    if (!authority.equals(validName)) {
      throw new IllegalStateException("The illegal provider authority is set up in your app. \n"
          + " Other M18 apps will fail to query the data from your app. \n" + " Please add the line: \n"
          + " ==================================================================================================\n"
          + "  resValue \"string\", \"m18_content_preferences_authority\", \"${applicationId}.content.preferences\" \n"
          + " ==================================================================================================\n"
          + " in your build.gradle file");
    }
    return authority;
  }

  // returns the key used for encryption, or "" if it cannot be read
  @Override public String getEncryptionKey() {
    try {
      return RsaCipherUtil.getPublicKeyString();
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Replaces "value" in the given ContentValues with its encrypted form; null or empty values are
   * left as they are.
   */
  public final void encryptValue(ContentValues initialValues) {
    final String value = initialValues.getAsString("value");
    if (!TextUtils.isEmpty(value)) {
      initialValues.put("value",
          RsaCipherUtil.encryptQuietly(value));
    }
  }

  @Override public Uri insert(@NonNull Uri uri, ContentValues initialValues) {
    int code = matcher.getMatchCode(uri);
    // Only match codes 2 and 3 are encrypted; rows for any other URI are stored as given.
    if (code == 2 || code == 3) {

      encryptValue(initialValues);
    }
    return super.insert(uri, initialValues);
  }

  @Override public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] valuesArray) {
    int code = matcher.getMatchCode(uri);
    if (code == 2 || code == 3) {
      for (ContentValues initialValues : valuesArray) {
        encryptValue(initialValues);
      }
    }
    return super.bulkInsert(uri, valuesArray);
  }

  // decrypts the stored value and encrypts it again with the caller's public key
  public final Object[] buildRow(CursorWrapper cursor,
                            String publicKey1) throws Exception {
    // Columns are built in the order id, key, type, value to line up with ColumnNames.PROJECTION
    // in query; a decryption or encryption failure is thrown to query's catch block.
    final long id = cursor.getId();
    final String keyCol = cursor.getKey();
    final String typeCol = cursor.getType();
    final String value = cursor.getValue();
    final String decryptedValue = RsaCipherUtil.decryptQuietly(value);
    final String finalPublicKey = PublicKeyEncryptor.encrypt(publicKey1, decryptedValue);
    return new Object[] { id, keyCol, typeCol, finalPublicKey };
  }

  @Override
  public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                      String[] selectionArgs, String sortOrder) {
    final Cursor rawCursor = super.query(uri, projection, selection,
        selectionArgs, sortOrder);
    if (rawCursor == null) {
      return null;
    }

    final int code = matcher.getMatchCode(uri);
    if (code == 2 || code == 3) {

      final CursorWrapper cursor = new CursorWrapper(rawCursor);
      final MatrixCursor matrixCursor = new MatrixCursor(ColumnNames.PROJECTION);
      try {
        final String publicKey = matcher.getPublicKey(uri);
        // Without a public key in the URI, nothing is returned for these codes.
        if (TextUtils.isEmpty(publicKey)) {
          return null;
        }

        if (cursor.moveToFirst()) {
          do {
            matrixCursor.addRow(buildRow(cursor, publicKey));
          } while (cursor.moveToNext());
        }
        return matrixCursor;
      } catch (Exception e) {
        e.printStackTrace();
        matrixCursor.close();
        return null;
      } finally {
        cursor.close();

        rawCursor.close();
      }
    }
    // For other codes the superclass cursor is returned open, and the caller is responsible for
    // closing it.
    return rawCursor;
  }

  @Override public int update(@NonNull Uri uri, ContentValues initialValues,
                              String selection, String[] selectionArgs) {
    int code = matcher.getMatchCode(uri);
    if (code == 2 || code == 3) {

      encryptValue(initialValues);
    }
    return super.update(uri, initialValues, selection, selectionArgs);
  }
}

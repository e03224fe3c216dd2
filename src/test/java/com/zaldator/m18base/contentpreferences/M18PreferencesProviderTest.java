/*
 * Acts as a second app reading the shared preferences provider: it inserts a plain String row,
 * generates its own 2048-bit RSA key pair and queries with the Base64 public key as the PUBLIC_KEY
 * parameter. The value that comes back is decrypted with the private key and must equal what was
 * inserted. The same test then checks that sorting on key reorders the rows, that a query without
 * a key yields a null cursor, and that the SQLite file itself does not hold the plain value.
 */
package com.zaldator.m18base.contentpreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

/**
 * The shared preferences provider as another app of the family uses it: it asks with its own public key and decrypts
 * the answer with its private key (RSA/ECB/PKCS1, 256-byte blocks, Base64). The app stores the values encrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class M18PreferencesProviderTest {

    /**
     * Inserts and queries both use this URI; the reading query only adds the PUBLIC_KEY parameter
     * to it.
     */
    private static final Uri URI = Uri.parse("content://com.zaldator.m25mobile.content.preferences/preferences/cryptic");

    @Test
    public void anotherAppReadsTheValueWithItsOwnKey() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("key", "loginCode");
        values.put("type", "String");
        values.put("value", "admin");
        // A non-null row Uri shows the provider accepted the insert.
        Uri row = resolver.insert(URI, values);
        assertNotNull(row);

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 2048-bit modulus is 2048 / 8 = 256 bytes, which is the block size decrypt walks in.
        generator.initialize(2048);
        KeyPair reader = generator.generateKeyPair();
        // NO_WRAP keeps the key on one line, so it travels as a single query parameter value.
        String publicKey = Base64.encodeToString(reader.getPublic().getEncoded(), Base64.NO_WRAP);

        Uri query = URI.buildUpon().appendQueryParameter("PUBLIC_KEY", publicKey).build();
        try (Cursor c = resolver.query(query, null, null, null, null)) {
            assertNotNull(c);
            assertTrue(c.moveToFirst());
            assertEquals("loginCode", c.getString(c.getColumnIndexOrThrow("key")));
            String cipherText = c.getString(c.getColumnIndexOrThrow("value"));
            assertEquals("admin", decrypt(reader, cipherText));
        }
        // a later row comes first when the caller sorts by key
        values.put("key", "appLang");
        resolver.insert(URI, values);
        // With sort order "key", "appLang" sorts before "loginCode", so the later insert comes
        // first.
        try (Cursor c = resolver.query(query, null, null, null, "key")) {
            assertTrue(c.moveToFirst());
            assertEquals("appLang", c.getString(c.getColumnIndexOrThrow("key")));
        }

        // without the reader's key there is no answer, and the stored value is not plain text
        assertNull(resolver.query(URI, null, null, null, null));
        // Opens the provider's database file read-only by its path, going around the provider to
        // see what is actually stored.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("M18ContentPreferences.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor raw = db.rawQuery("SELECT value FROM preferences WHERE key = ?", new String[]{"loginCode"})) {
            assertTrue(raw.moveToFirst());
            // This proves only that the stored text is not the plain value, not what form it
            // takes.
            assertNotEquals("admin", raw.getString(0));
        } finally {
            // Closed in finally so the handle is released even when an assertion fails.
            db.close();
        }
    }

    /**
     * Base64-decodes the answer, decrypts it with the private key one chunk at a time, joins the
     * plaintext pieces and reads them as UTF-8; a 512-byte input, for example, takes two doFinal
     * calls, at offsets 0 and 256.
     */
    private static String decrypt(KeyPair keys, String base64) throws Exception {
        byte[] in = Base64.decode(base64, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < in.length; off += 256) {
            out.write(cipher.doFinal(in, off, Math.min(256, in.length - off)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

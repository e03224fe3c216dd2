/*
 * Encrypts and decrypts UTF-8 text with RSA PKCS#1 and Base64, splitting long input into blocks
 * and joining the results. Keys come from app config when it holds Base64 key strings. Otherwise
 * they come from a 2048-bit pair in the Android key store under getKeyAlias(), which getKeyStore
 * creates on first use. If the key store cannot be opened, storeRsaKeys generates a software pair
 * and saves it to config. The Quietly variants log failures and return an empty string.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class RsaCipherUtil {

    /**
     * Cached after the first successful load by getKeyStore; it stays null after a failure, so the
     * next call tries again.
     */
    public static KeyStore keyStore;

    public static String decryptQuietly(String src) {
        try {
            // Null or empty input is returned as is, without touching any key.
            if (TextUtils.isEmpty(src))
                return src;
            return decrypt(src);
        } catch (Exception e) {
            Log.e("RsaCipherUtil", "decrypt failed", e);
            return "";
        }
    }

    public static String decrypt(String src) throws Exception {
        byte[] inputBytes = Base64Util.decode(src);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, getPrivateKey2());
        int inputLen = inputBytes.length;
        // a 2048-bit key produces 256-byte cipher blocks
        if (inputLen <= 256) {
            return new String(cipher.doFinal(inputBytes), Charset.forName("UTF-8"));
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] cache;
            int offSet = 0;
            while (inputLen - offSet > 0) {
                // Each 256-byte block decrypts on its own, and the plain pieces are joined before
                // UTF-8 decoding; for example, the 768 bytes from a 500-byte message decrypt as
                // three blocks.
                cache = inputLen - offSet > 256 ? cipher.doFinal(inputBytes, offSet, 256) : cipher.doFinal(inputBytes, offSet, inputLen - offSet);
                out.write(cache, 0, cache.length);
                offSet += 256;
            }
            byte[] bs = out.toByteArray();
            out.close();
            return new String(bs, Charset.forName("UTF-8"));
        }

    }

    public static String encryptQuietly(String src) {
        try {
            if (TextUtils.isEmpty(src))
                return src;
            return encrypt(src);

        } catch (Exception e) {
            Log.e("RsaCipherUtil", "encrypt failed", e);
            return "";
        }
    }

    public static String encrypt(String src) throws Exception {
        byte[] inputBytes = src.getBytes(Charset.forName("UTF-8"));
        int inputLen = inputBytes.length;
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        PublicKey key = getPublicKey();
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 padding with a 2048-bit key allows at most 245 plain bytes per block
        if (inputLen <= 245) {
            return Base64Util.encode(cipher.doFinal(inputBytes));
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] cache;
            int offSet = 0;
            while (inputLen - offSet > 0) {
                // A 500-byte message splits into 245, 245 and 10 bytes, each giving a 256-byte
                // block, so the Base64 text holds 768 bytes that decrypt splits back at 256.
                cache = inputLen - offSet > 245 ? cipher.doFinal(inputBytes, offSet, 245) : cipher.doFinal(inputBytes, offSet, inputLen - offSet);
                out.write(cache, 0, cache.length);
                offSet += 245;
            }
            byte[] bs = out.toByteArray();
            out.close();
            return Base64Util.encode(bs);
        }

    }

    public static void createKeyPair() throws Exception {
        Context context = AppUtils.getAppContext();
        Calendar start, end;
        // API 23 and up uses KeyGenParameterSpec, allowing ECB with PKCS#1 padding to match the
        // cipher strings above. Older versions use KeyPairGeneratorSpec with a certificate valid
        // for 30 years from now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                    RsaCipherUtil.getKeyAlias(), KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setKeySize(2048)
                    .setCertificateSerialNumber(BigInteger.valueOf(1337))
                    .build());
            // The pair is kept by the key store under getKeyAlias() and read back from there, not
            // returned.
            keyPairGenerator.generateKeyPair();
        } else {
            KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            start = Calendar.getInstance();
            end = Calendar.getInstance();
            end.add(Calendar.YEAR, 30);
            kpGenerator.initialize(new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(RsaCipherUtil.getKeyAlias())
                    .setSubject(new X500Principal("CN=" + RsaCipherUtil.getKeyAlias()))
                    .setSerialNumber(BigInteger.valueOf(1337))
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .setEncryptionRequired()
                    .build());
            kpGenerator.generateKeyPair();
        }

    }

    public static synchronized KeyStore getKeyStore() {
        try {
            // Opens the key store once and generates the pair only when the alias is missing, so
            // later calls reuse the same keys. Because the method is synchronized, concurrent
            // first calls cannot both generate.
            if (keyStore == null) {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                if (!keyStore.containsAlias(getKeyAlias()))
                    createKeyPair();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure clears the cache and returns null, which the key getters treat as no key
            // store.
            keyStore = null;
        }
        return keyStore;
    }

    public static String getKeyAlias() {
        // The alias depends on the package name, so each app package gets its own key entry.
        return AppUtils.getPackageName() + "keystorealias";
    }

    public static PrivateKey getPrivateKey2() throws Exception {
        AppConfigStore appConfig = new AppConfigStore(AppUtils.getAppContext());
        // Config keys are used whenever they are present; the key store is consulted only while
        // the config private key is empty.
        if (TextUtils.isEmpty(appConfig.getPrivateKey())) {
            KeyStore keyStore = RsaCipherUtil.getKeyStore();
            if (keyStore != null) {
                KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(RsaCipherUtil.getKeyAlias(), null);
                // The private key comes from the key store entry and the matching public key from
                // its certificate in getPublicKey, so both use the key store while config is
                // empty.
                return entry.getPrivateKey();
            }

            // no key store available: fall back to a generated key pair kept in the app config
            storeRsaKeys();
        }

        // Config holds the private key as Base64 PKCS#8 bytes, the form storeRsaKeys writes.
        byte[] privateKeyBytes = Base64Util.decode(appConfig.getPrivateKey());
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(privateKeyBytes);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePrivate(spec);
    }

    public static PublicKey getPublicKey() throws Exception {
        AppConfigStore appConfig = new AppConfigStore(AppUtils.getAppContext());
        if (TextUtils.isEmpty(appConfig.getPublicKey())) {
            KeyStore keyStore = RsaCipherUtil.getKeyStore();
            if (keyStore != null) {
                Certificate cert = keyStore.getCertificate(RsaCipherUtil.getKeyAlias());
                // A missing certificate falls through to storeRsaKeys, the same as a missing key
                // store.
                if (cert != null)
                    return cert.getPublicKey();
            }

            storeRsaKeys();
        }

        // The public key is stored as Base64 X.509 SubjectPublicKeyInfo bytes.
        byte[] publicKeyBytes = Base64Util.decode(appConfig.getPublicKey());
        X509EncodedKeySpec spec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePublic(spec);
    }

    public static String getPublicKeyString() throws Exception {
        return Base64Util.encode(getPublicKey().getEncoded());
    }

    public static void storeRsaKeys() throws Exception {

        KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("RSA");
        // Generates the pair in software, outside the key store, and replaces any pair already in
        // config, so text encrypted under an earlier config key no longer decrypts with the new
        // one.
        kpGenerator.initialize(2048);
        KeyPair keyPair = kpGenerator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        AppConfigStore appConfig = new AppConfigStore(AppUtils.getAppContext());
        appConfig.setPublicKey(Base64Util.encode(publicKey.getEncoded()));
        appConfig.setPrivateKey(Base64Util.encode(privateKey.getEncoded()));
    }

}

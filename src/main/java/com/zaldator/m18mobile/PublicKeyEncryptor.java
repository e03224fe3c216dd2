package com.zaldator.m18mobile;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a value with another app's RSA public key (Base64 X.509), in the format of
 * RsaCipherUtil.encrypt: RSA/ECB/PKCS1Padding over 245-byte chunks, the cipher blocks joined and
 * Base64-encoded, so the other app decrypts it with its RsaCipherUtil.decrypt.
 */
public final class PublicKeyEncryptor {
    private PublicKeyEncryptor() {
    }

    public static String encrypt(String publicKey, String value) throws Exception {
        if (value == null) {
            return null;
        }
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Util.decode(publicKey)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] input = value.getBytes(StandardCharsets.UTF_8);
        if (input.length <= 245) {
            return Base64Util.encode(cipher.doFinal(input));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += 245) {
            byte[] block = cipher.doFinal(input, offset, Math.min(245, input.length - offset));
            out.write(block, 0, block.length);
        }
        return Base64Util.encode(out.toByteArray());
    }
}

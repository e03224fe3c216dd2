/*
 * Unwraps an encrypted content key with the recipient private key, taking one of two paths chosen
 * by the algorithm OID. When KeyUtils.isGost accepts the OID, encryptedKey is parsed as key
 * agreement data, a wrapping key is agreed from the ephemeral sender key and user keying material,
 * and a cipher unwraps the content key. Otherwise an unwrapper made by the helper decrypts it.
 * Every algorithm object comes from the mutable helper field, and explicitParams, attributes and
 * keyRecorded affect only the second path.
 */
package com.zaldator.m18mobile;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;

public abstract class AbstractKeyUnwrapper
    implements KeyUnwrapper
{
    public boolean               explicitParams;
    public JcaHelper             helper;
    /**
     * Both helper and defaultHelper start as the same JcaHelper, so replacing helper later leaves
     * defaultHelper on the default one.
     */
    public JcaHelper             defaultHelper = helper = new JcaHelper(new DefaultProviderHelper());
    /**
     * Raw map whose keys are cast to MediaType and values to String in unwrapKey, so entries of
     * other types fail there with ClassCastException.
     */
    public Map                   attributes;
    public boolean               keyRecorded = false;
    public PrivateKey            privateKey;

    public AbstractKeyUnwrapper(PrivateKey privateKey)
    {
        this.attributes = new HashMap();
        
        // The key is normalized once here and reused by every unwrapKey call.
        this.privateKey = KeyUtils.normalizePrivateKey(privateKey);
    }

    public Key unwrapKey(CryptoProvider algorithmIdentifier, CryptoProvider keyEncryptionAlgorithm, byte[] encryptedKey)
        throws FetchException2
    {
        if (KeyUtils.isGost(algorithmIdentifier.getOid()))
        {
            try
            {
                KeyAgreementData keyAgreementData = KeyAgreementData.getInstance(encryptedKey);

                EphemeralKeyInfo ephemeralKeyInfo = keyAgreementData.getEphemeralKey();

                // The sender public key is rebuilt from its X.509 encoding by a key factory for
                // the same OID.
                PublicKey senderPublicKey = helper.getKeyFactory(algorithmIdentifier.getOid())
                    .generatePublic(new X509EncodedKeySpec(ephemeralKeyInfo.getPublicKey().getEncoded()));

                KeyAgreement keyAgreement = helper.getKeyAgreement(algorithmIdentifier.getOid());
                // The user keying material feeds both the key agreement here and the cipher
                // parameters below.
                keyAgreement.init(privateKey, new UserKeyMaterialSpec(ephemeralKeyInfo.getUserKeyingMaterial()));
                keyAgreement.doPhase(senderPublicKey, true);

                SecretKey wrapKey = keyAgreement.generateSecret(CryptoOids.defaultOid.getName());

                Cipher c = helper.getCipher(CryptoOids.defaultOid);

                c.init(Cipher.UNWRAP_MODE, wrapKey, new OidParameterSpec(ephemeralKeyInfo.getOid(), ephemeralKeyInfo.getUserKeyingMaterial()));

                WrappedKeyData wrappedKeyData = keyAgreementData.getWrappedKey();

                // The buffer passed to unwrap is the encrypted key bytes followed by the IV.
                byte[] keyData = ByteArrayUtils.concatenate(wrappedKeyData.getEncryptedKey(), wrappedKeyData.getIv());

                return c.unwrap(keyData, helper.getKeyType(keyEncryptionAlgorithm.getOid()), Cipher.SECRET_KEY);
            }
            catch (Exception e)
            {
                // Any failure on this path, checked or not, becomes FetchException2 and keeps the
                // cause.
                throw new FetchException2("exception unwrapping key: " + e.getMessage(), e);
            }
        }
        else
        {
            UnwrapperSpi unwrapper = helper.createUnwrapper(algorithmIdentifier, privateKey)
                .setExplicitParams(explicitParams);

            if (!attributes.isEmpty())
            {
                for (MediaType oid : (Set<MediaType>)attributes.keySet())
                {
                    unwrapper.setAttribute(oid, (String)attributes.get(oid));
                }
            }

            try
            {
                // Only UnwrapException is converted below, so runtime exceptions from buildKey or
                // recordKey pass through unchanged.
                Key sKey = helper.buildKey(keyEncryptionAlgorithm.getOid(), unwrapper.decrypt(keyEncryptionAlgorithm, encryptedKey));

                if (keyRecorded)
                {
                    // The key is recorded only after it was built, and only on this path.
                    helper.recordKey(keyEncryptionAlgorithm, sKey);
                }
                
                return sKey;
            }
            catch (UnwrapException e)
            {
                throw new FetchException2("exception unwrapping key: " + e.getMessage(), e);
            }
        }
    }
}

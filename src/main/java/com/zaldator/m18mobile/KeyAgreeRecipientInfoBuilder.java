/*
 * Builds recipient-info generators for key-agreement recipients. addRecipients walks the
 * recipient's encrypted-key sequence and adds one builder to the output list for each entry. The
 * recipient public key comes from the entry's key info when it is present and from its public key
 * otherwise. generate later resolves the originator and asks the factory for a session using the
 * stored encryption parameters and options.
 */
package com.zaldator.m18mobile;

import java.io.IOException;
import java.util.List;

public class KeyAgreeRecipientInfoBuilder
        extends AbstractKeyRecipientBuilder {
    public KeyAgreeInfo recipient;
    public EncodedValue options;

    public KeyAgreeRecipientInfoBuilder(KeyAgreeInfo recipient,
                                        AbstractValue originator,
                                        EncodedValue options,
                                        CryptoProvider provider,
                                        ContentSource source,
                                        ExtraParams extras) {
        // The superclass gets the recipient's originator value; the originator argument is kept in
        // the inherited recipientId field.
        super(
                recipient.getOriginatorValue(),
                provider,
                source,
                extras);

        this.recipient = recipient;
        this.recipientId = originator;
        this.options = options;
    }

    public static void addRecipients(
            List out,
            KeyAgreeInfo recipient,
            CryptoProvider provider,
            ContentSource source,
            ExtraParams extras) {
        SequenceContents keys = recipient.getRecipientEncryptedKeys();
        // An empty sequence adds nothing to out.
        for (int i = 0; i < keys.size(); i++) {
            ObjectIdentifierPair key = ObjectIdentifierPair
                    .getInstance(keys.getObjectAt(i));
            OriginatorIdentifier recipId = key.getOid();
            KeyAlgorithmInfo info = recipId.getKeyInfo();
            KeyParamsHolder recipPubKey;
            // With key info, the algorithm and the encoded value are kept separately; otherwise
            // the whole encoded public key is used.
            if (info != null) {
                recipPubKey = new KeyParamsHolder(
                        info.getAlgorithm(),
                        info.getValue().getEncoded());
            } else {
                PublicKeyInfo pki = recipId.getPublicKey();
                recipPubKey = new KeyParamsHolder(pki.getKey().getEncoded());
            }
            out.add(new KeyAgreeRecipientInfoBuilder(
                    recipient,
                    recipPubKey,
                    key.getParameters(),
                    provider,
                    source,
                    extras));
        }
    }


    @Override
    public GeneratedRecipientInfo generate(GenerateParams generator)
            throws FetchException2, IOException {
        // The generator must be a CryptoFactory2, or the cast throws ClassCastException.
        CryptoFactory2 factory = (CryptoFactory2) generator;
        CryptoProvider provider = factory.getConfig();
        OriginatorResult outOrig = resolveOriginator(
                provider,
                recipient.getOriginatorIdentifier());
        // keyAlgorithm and messageAlgorithm are inherited; options is encoded again at each call.
        return factory.createSession(
                keyAlgorithm,
                messageAlgorithm,
                outOrig,
                recipient.getEncryptionParams(),
                options.getEncoded());
    }

    /**
     * Always throws, whatever its argument.
     */
    public final OriginatorResult rejectOriginator(IssuerAndSerial issuerAndSerial)
            throws FetchException2 {
        throw new FetchException2(
                "No support for 'originator' as IssuerAndSerialNumber or SubjectKeyIdentifier");
    }

    public final OriginatorResult originatorFromIssuer(CryptoProvider provider, TaggedPairSequence subjectKeyId) {
        return new OriginatorResult(
                provider,
                subjectKeyId.getPayload().getBytes());
    }


    /**
     * Only a subject key identifier resolves, and its payload bytes become the originator. The
     * keying-material and public-key forms build an IssuerAndSerial that goes to rejectOriginator,
     * so they always end in FetchException2.
     */
    public final OriginatorResult resolveOriginator(CryptoProvider provider, OriginatorIdentifierOrKey originator) throws FetchException2, IOException {
        TaggedPairSequence subjectKeyId = originator.getSubjectKeyIdentifier();
        if (subjectKeyId != null) {
            return originatorFromIssuer(provider, subjectKeyId);
        }
        KeyAlgorithmInfo keyInfo = originator.getUserKeyingMaterial();
        IssuerAndSerial issuerAndSerial;
        if (keyInfo != null) {
            issuerAndSerial = new IssuerAndSerial(keyInfo.getAlgorithm(), keyInfo.getValue().getEncoded());
        } else {
            OriginatorPublicKey publicKey = originator.getOriginatorKey();
            issuerAndSerial = new IssuerAndSerial(publicKey.getAlgorithmIdentifier());
        }
        return rejectOriginator(issuerAndSerial);
    }
}

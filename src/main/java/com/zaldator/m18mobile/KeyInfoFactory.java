/*
 * Converts a ToggleState key object into a ProtocolKeyInfo by testing its runtime type against a
 * fixed chain of instanceof checks and returning on the first match. Each branch pairs a
 * CryptoProvider with the key's content. The provider is built from a fixed object identifier or
 * from a KeyOids lookup on the key's algorithm. The content is wrapped as octets, a bit string, a
 * sequence or a typed value. A type that passes more than one check is handled by the earliest
 * branch. A type that passes none ends in an IOException.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public class KeyInfoFactory
{
    /**
     * Each branch casts the key to the type it just tested, reads the algorithm and the data it
     * needs, and builds a new ProtocolKeyInfo; no state is kept between calls.
     */
    public static ProtocolKeyInfo createKeyInfo(ToggleState key) throws IOException
    {
        if (key instanceof AlgorithmKeyHolder)
        {
            AlgorithmKeyHolder algorithmKeyHolder = (AlgorithmKeyHolder)key;

            // The algorithm identifier comes from KeyOids, and the holder's params are passed on
            // as the content without further encoding.
            CryptoProvider algoObj = KeyOids.getAlgorithm(algorithmKeyHolder.getAlgorithm());

            return new ProtocolKeyInfo(algoObj, algorithmKeyHolder.getParams());
        }
        if (key instanceof ByteDataHolder)
        {
            ByteDataHolder byteDataHolder = (ByteDataHolder) key;

            // The provider always carries the rsaEncryption identifier, with RSA parameters looked
            // up from the key's algorithm, and the holder's raw data becomes the content.
            CryptoProvider rsaProvider = new CryptoProvider(PkcsObjectIds.rsaEncryption, new RsaParams(KeyOids.getRsaParams(byteDataHolder.getAlgorithm())));
            return new ProtocolKeyInfo(rsaProvider, byteDataHolder.getData());
        }

        if (key instanceof PlainKeyHolder)
        {
            PlainKeyHolder baseKeyHolder = (PlainKeyHolder)key;
            // Only the dhKeyAgreement identifier is given here, with no parameters; the holder's
            // params become the content.
            CryptoProvider cryptoProvider = new CryptoProvider(PkcsObjectIds.dhKeyAgreement);
            return new ProtocolKeyInfo(cryptoProvider,  baseKeyHolder.getParams());
        }

        if (key instanceof SecretKeyBundle)
        {
            SecretKeyBundle skb = (SecretKeyBundle)key;
            // The bundle is encoded with its version fixed at 1 and wrapped as octets; the next
            // branch builds the same shape but takes the version from the holder.
            byte[] x = EncodingBuilder.create().setVersion(1).setParams(skb).build();
            CryptoProvider cryptoProvider = new CryptoProvider(NistObjectIds.dsaWithSha1);

            return new ProtocolKeyInfo(cryptoProvider, new OctetBytes(x));
        }
        else if (key instanceof KeyBlockHolder)
        {
            KeyBlockHolder keyBlockHolder = (KeyBlockHolder)key;
            byte[] x = EncodingBuilder.create().setVersion(keyBlockHolder.getVersion()).setParams(keyBlockHolder.getParams()).build();
            CryptoProvider cryptoProvider = new CryptoProvider(NistObjectIds.dsaWithSha1);

            return new ProtocolKeyInfo(cryptoProvider, new OctetBytes(x));
        }
        else
        {
            if (key instanceof EncodedKeyData)
            {
                EncodedKeyData ekd;
                byte[] pubKeyBytes;
                CryptoProvider askp;

                // The encoded bytes are wrapped as octets, with EC parameters looked up from the
                // key's algorithm.
                pubKeyBytes = (ekd = ((EncodedKeyData)key)).getEncoded();

                askp = new CryptoProvider(KeyOids.getEcParams(ekd.getAlgorithm()));

                return new ProtocolKeyInfo(askp, new OctetBytes(pubKeyBytes));
            }
            else
            {
                EncodedPublicKeyHolder pubKeyHolder;
                if (key instanceof EncodedPublicKeyHolder)
                {
                    byte[] pubKeyBytes;
                    CryptoProvider askp;

                    pubKeyBytes = (pubKeyHolder = ((EncodedPublicKeyHolder)key)).getEncoded();

                    askp = new CryptoProvider(KeyOids.getDsaParams(pubKeyHolder.getAlgorithm()));

                    // Unlike the octet branches around it, this branch wraps the encoded public
                    // key as a bit string.
                    return new ProtocolKeyInfo(askp, new BitStringBytes(pubKeyBytes));
                }

                if (key instanceof EcdsaSignature)
                {
                    EcdsaSignature signature = (EcdsaSignature)key;
                    byte[] r = signature.getRComponent();
                    byte[] s = signature.getSComponent();
                    byte[] x = signature.getEncoded();
                    // an encoding longer than both components carries extra data and is kept whole
                    if (x.length > r.length + s.length)
                    {
                        // For example, with 32-byte R and S components and a 72-byte encoding, 72
                        // > 64, so the whole encoding is kept under ecdsaPlain. At 64 bytes or
                        // fewer, the components are stored apart with the curve version and
                        // parameters.
                        CryptoProvider cryptoProvider = new CryptoProvider(FullEncodingOids.ecdsaPlain);
                        return new ProtocolKeyInfo(cryptoProvider, new OctetBytes(x));
                    }
                    else
                    {
                        CryptoProvider cryptoProvider = new CryptoProvider(PkcsObjectIds.ecdsa, new ProtocolInfo(signature.getCurve().getVersion(), KeyOids.getCurveParams(signature.getParams())));
                        return new ProtocolKeyInfo(cryptoProvider, new EcdsaKeyValue(r, s));
                    }
                }
                else if (key instanceof GostSignature)
                {
                    GostSignature gs = (GostSignature)key;
                    CryptoProvider obj;
                    byte[] r = gs.getRComponent();
                    byte[] s = gs.getSComponent();
                    byte[] x = gs.getEncoded();
                    // This uses the same length rule as the ECDSA branch; a longer encoding is
                    // kept whole under gostPlain.
                    if (x.length > r.length + s.length)
                    {
                        obj = new CryptoProvider(FullEncodingOids.gostPlain);

                        return new ProtocolKeyInfo(obj, new OctetBytes(x));
                    }
                    else
                    {
                        // The structured form carries the major and minor version plus curve
                        // parameters, and the value is built from the two components read again
                        // from the signature.
                        obj = new CryptoProvider(PkcsObjectIds.gost, new ProtocolVersionInfo(gs.getVersionInfo().getMajor(), gs.getVersionInfo().getMinor(),
                                KeyOids.getCurveParams(gs.getParams())));

                        return new ProtocolKeyInfo(obj, new GostKeyValue(gs.getRComponent(), gs.getSComponent()));
                    }
                }
                else 
                    if (key instanceof PageSize2)
                {
                    PageSize2 pageSize2 = (PageSize2)key;
                    // Width, height and bounds pass through as they are; only the maximum bounds
                    // go through a KeyOids lookup.
                    PageSizeInfo dsaKeyParameters = new PageSizeInfo(pageSize2.getWidth(),
                            pageSize2.getHeight(), pageSize2.getBounds(), KeyOids.getPageParams(pageSize2.getBoundsMax()));

                    // The provider has only the fixed pageSize identifier; the looked-up
                    // parameters sit inside the content instead.
                    CryptoProvider cryptoProvider = new CryptoProvider(PkcsObjectIds.pageSize);

                    return new ProtocolKeyInfo(cryptoProvider, dsaKeyParameters);
                }
                else if (key instanceof EncodedParamsHolder)
                {
                    EncodedParamsHolder paramsHolder;
                    byte[] encodedParams;
                    CryptoProvider encodedParamsASN1Object;

                    // The encoded bytes become plain octets, and the algorithm is named through
                    // the KeyOids id lookup.
                    encodedParams = (paramsHolder = ((EncodedParamsHolder)key)).getEncoded();

                    encodedParamsASN1Object = new CryptoProvider(KeyOids.getIdParams(paramsHolder.getAlgorithm()));

                    return new ProtocolKeyInfo(encodedParamsASN1Object, new OctetBytes(encodedParams));
                }
                else
                {
                    // Every branch below names its algorithm through a different KeyOids lookup.
                    // They differ in how they wrap the bytes: plain octets, octets inside a
                    // one-element SequenceEncoding, or a two-element sequence.
                    byte[] encodedParams;
                    CryptoProvider algoObj;
                    if (key instanceof EncodedKeyHolder4)
                    {
                        EncodedKeyHolder4 holder4;
                        encodedParams = (holder4 = (EncodedKeyHolder4)key).getEncoded();

                        algoObj = new CryptoProvider(KeyOids.getSeqParams(holder4.getAlgorithm()));

                        // Here the octets are nested in a SequenceEncoding, unlike the plain-octet
                        // branches that follow.
                        return new ProtocolKeyInfo(algoObj, new SequenceEncoding(new OctetBytes(encodedParams)));
                    }

                    if (key instanceof EncodedDataHolder)
                    {
                        EncodedDataHolder dataHolder;
                        encodedParams = (dataHolder = (EncodedDataHolder)key).getEncoded();

                        algoObj = new CryptoProvider(KeyOids.getDataParams(dataHolder.getAlgorithm()));

                        return new ProtocolKeyInfo(algoObj, new OctetBytes(encodedParams));
                    }

                    if (key instanceof EncodedKeyHolder5)
                    {
                        EncodedKeyHolder5 holder5;
                        encodedParams = (holder5 = (EncodedKeyHolder5)key).getEncoded();
                        algoObj = new CryptoProvider(KeyOids.getOidParams(holder5.getAlgorithm()));

                        return new ProtocolKeyInfo(algoObj, new OctetBytes(encodedParams));
                    }

                    if (key instanceof EncodedKeyHolder6)
                    {
                        EncodedKeyHolder6 holder6;
                        encodedParams = (holder6 = (EncodedKeyHolder6)key).getEncoded();
                        algoObj = new CryptoProvider(KeyOids.getKeyParams(holder6.getAlgorithm()));

                        return new ProtocolKeyInfo(algoObj, new OctetBytes(encodedParams));
                    }

                    if (key instanceof EncodedKeyHolder)
                    {
                        EncodedKeyHolder keyParams;
                        // This type supplies its bytes through getKeyBytes rather than getEncoded
                        // and, like EncodedKeyHolder4, nests them in a sequence.
                        encodedParams = (keyParams = (EncodedKeyHolder)key).getKeyBytes();
                        algoObj = new CryptoProvider(KeyOids.getKeyAlg(keyParams.getAlgorithm()));

                        return new ProtocolKeyInfo(algoObj, new SequenceEncoding(new OctetBytes(encodedParams)));
                    }

                    if (key instanceof TrailingDigest)
                    {
                        TrailingDigest trailingDigest;
                        algoObj = new CryptoProvider(KeyOids.getDigest((trailingDigest = (TrailingDigest)key).getAlgorithm()));

                        // Body first, then trailer, each as octets inside one sequence; the order
                        // of the adds fixes the order in the encoding.
                        VectorBuilder builder = new VectorBuilder();
                        builder.add(new OctetBytes(trailingDigest.getBody()));
                        builder.add(new OctetBytes(trailingDigest.getTrailer()));

                        return new ProtocolKeyInfo(algoObj,new SequenceEncoding(builder) );

                    }

                    if (key instanceof EncodedKeyHolder7)
                    {
                        EncodedKeyHolder7 holder7;
                        encodedParams = (holder7 = (EncodedKeyHolder7)key).getEncoded();
                        algoObj = new CryptoProvider(KeyOids.getMacParams(holder7.getAlgorithm()));

                        return new ProtocolKeyInfo(algoObj, new OctetBytes(encodedParams));
                    }

                    if (key instanceof EncodedPrivateKey)
                    {
                        EncodedPrivateKey privateKey;
                        encodedParams = (privateKey = (EncodedPrivateKey)key).getEncoded();
                        algoObj = new CryptoProvider(KeyOids.getPrivateParams(privateKey.getAlgorithm()));

                        return new ProtocolKeyInfo(algoObj, new OctetBytes(encodedParams));
                    }

                    if (key instanceof GostKeyHolder)
                    {
                        GostKeyHolder gostKeyHolder;
                        algoObj = new CryptoProvider(KeyOids.getGostParams((gostKeyHolder = (GostKeyHolder)key).getAlgorithm()));

                        // Key data comes before parameter data, giving the same two-octet-string
                        // layout as the TrailingDigest branch.
                        VectorBuilder builder = new VectorBuilder();
                        builder.add(new OctetBytes(gostKeyHolder.getKeyData()));
                        builder.add(new OctetBytes(gostKeyHolder.getParamData()));

                        return new ProtocolKeyInfo(algoObj,new SequenceEncoding(builder) );
                    }

                    if (key instanceof EncodedKeyHolder2)
                    {
                        EncodedKeyHolder2 holder2;
                        encodedParams = (holder2 = (EncodedKeyHolder2)key).getEncoded();
                        algoObj = new CryptoProvider(KeyOids.getEncParams(holder2.getAlgorithm()));

                        return new ProtocolKeyInfo(algoObj, new OctetBytes(encodedParams));
                    }

                    if (key instanceof EncodedKeyHolder8)
                    {
                        EncodedKeyHolder8 holder8;
                        encodedParams = (holder8 = (EncodedKeyHolder8)key).getEncoded();
                        algoObj = new CryptoProvider(KeyOids.getSignParams(holder8.getAlgorithm()));

                        return new ProtocolKeyInfo(algoObj, new OctetBytes(encodedParams));
                    }
                    else
                    {
                        // Reached when no instanceof check matched, which includes a null key,
                        // since instanceof is false for null.
                        throw new IOException("key parameters not recognized");
                    }
                }
            }
        }
    }
}

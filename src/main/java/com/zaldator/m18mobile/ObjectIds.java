/*
 * Gathers object identifiers as shared MediaType constants, named as ciphers, key wraps,
 * key-agreement schemes, EC_ARC entries, RSA variants and digests. Most come from holder classes
 * such as NistObjectIds and are passed through intern(). Two are built from literal dotted
 * strings, and the group and RSA entries are the holder objects themselves. Every field is
 * assigned once, in the written order, when the class is initialized, so reading any constant runs
 * every initializer and touches each holder class referenced here.
 */
package com.zaldator.m18mobile;

public class ObjectIds {

    /**
     * This field and those down to ECDHGOST3410_2012_512 each hold the value intern() returns
     * rather than the holder field itself, so whether they are the same object as that field
     * depends on intern().
     */
    public static final MediaType DES_CBC = OiwObjectIds.desCbc.intern();
    public static final MediaType DES_EDE3_CBC = PkcsObjectIds.desEde3Cbc.intern();
    public static final MediaType RC2_CBC = PkcsObjectIds.rc2Cbc.intern();
    /**
     * Unlike its neighbours, this one is created from a literal dotted string and then interned,
     * so a mistyped string would not be caught at compile time.
     */
    public static final MediaType IDEA_CBC = new MediaType("1.3.6.1.4.1.188.7.1.1.2").intern();
    /**
     * Built from a literal string in the same way as IDEA_CBC.
     */
    public static final MediaType CAST5_CBC = new MediaType("1.2.840.113533.7.66.10").intern();
    /**
     * The AES entries come in three sizes for each of CBC, CCM and GCM, and all are drawn from
     * NistObjectIds.
     */
    public static final MediaType AES128_CBC = NistObjectIds.aes128Cbc.intern();
    public static final MediaType AES192_CBC = NistObjectIds.aes192Cbc.intern();
    public static final MediaType AES256_CBC = NistObjectIds.aes256Cbc.intern();
    public static final MediaType AES128_CCM = NistObjectIds.aes128Ccm.intern();
    public static final MediaType AES192_CCM = NistObjectIds.aes192Ccm.intern();
    public static final MediaType AES256_CCM = NistObjectIds.aes256Ccm.intern();
    public static final MediaType AES128_GCM = NistObjectIds.aes128Gcm.intern();
    public static final MediaType AES192_GCM = NistObjectIds.aes192Gcm.intern();
    public static final MediaType AES256_GCM = NistObjectIds.aes256Gcm.intern();
    public static final MediaType CAMELLIA128_CBC = NttObjectIds.camellia128Cbc.intern();
    public static final MediaType CAMELLIA192_CBC = NttObjectIds.camellia192Cbc.intern();
    public static final MediaType CAMELLIA256_CBC = NttObjectIds.camellia256Cbc.intern();
    public static final MediaType GOST28147_GCFB = CryptoProObjectIds.gost28147Gcfb.intern();
    public static final MediaType SEED_CBC = KisaObjectIds.seedCbc.intern();
    /**
     * The WRAP entries start here and are drawn from the same holder classes as the matching CBC
     * entries above.
     */
    public static final MediaType DES_EDE3_WRAP = PkcsObjectIds.cmsDesEde3Wrap.intern();
    public static final MediaType AES128_WRAP = NistObjectIds.aes128Wrap.intern();
    public static final MediaType AES192_WRAP = NistObjectIds.aes192Wrap.intern();
    public static final MediaType AES256_WRAP = NistObjectIds.aes256Wrap.intern();
    public static final MediaType CAMELLIA128_WRAP = NttObjectIds.camellia128Wrap.intern();
    public static final MediaType CAMELLIA192_WRAP = NttObjectIds.camellia192Wrap.intern();
    public static final MediaType CAMELLIA256_WRAP = NttObjectIds.camellia256Wrap.intern();
    public static final MediaType SEED_WRAP = KisaObjectIds.seedWrap.intern();
    public static final MediaType GOST28147_WRAP = CryptoProObjectIds.gost28147Wrap.intern();
    public static final MediaType GOST28147_CRYPTOPRO_WRAP = CryptoProObjectIds.gost28147CryptoProWrap.intern();
    /**
     * The three SHA1KDF entries come from PolynomialParams rather than from an ObjectIds holder.
     */
    public static final MediaType ECDH_SHA1KDF = PolynomialParams.stdDhSha1Kdf.intern();
    public static final MediaType ECCDH_SHA1KDF = PolynomialParams.cofactorDhSha1Kdf.intern();
    public static final MediaType ECMQV_SHA1KDF = PolynomialParams.mqvSha1Kdf.intern();
    /**
     * The EC_ARC entries are ordered by POINT suffix from 0 to 3, with 11, 14 and 15 inside each
     * suffix, and all come from SecgOids.
     */
    public static final MediaType EC_ARC11_POINT0 = SecgOids.ecArc11Point0.intern();
    public static final MediaType EC_ARC14_POINT0 = SecgOids.ecArc14Point0.intern();
    public static final MediaType EC_ARC15_POINT0 = SecgOids.ecArc15Point0.intern();
    public static final MediaType EC_ARC11_POINT1 = SecgOids.ecArc11Point1.intern();
    public static final MediaType EC_ARC14_POINT1 = SecgOids.ecArc14Point1.intern();
    public static final MediaType EC_ARC15_POINT1 = SecgOids.ecArc15Point1.intern();
    public static final MediaType EC_ARC11_POINT2 = SecgOids.ecArc11Point2.intern();
    public static final MediaType EC_ARC14_POINT2 = SecgOids.ecArc14Point2.intern();
    public static final MediaType EC_ARC15_POINT2 = SecgOids.ecArc15Point2.intern();
    public static final MediaType EC_ARC11_POINT3 = SecgOids.ecArc11Point3.intern();
    public static final MediaType EC_ARC14_POINT3 = SecgOids.ecArc14Point3.intern();
    public static final MediaType EC_ARC15_POINT3 = SecgOids.ecArc15Point3.intern();
    /**
     * One GOST agreement identifier comes from CryptoProObjectIds and two 2012 variants come from
     * RosstandartObjectIds.
     */
    public static final MediaType ECDHGOST3410_2001 = CryptoProObjectIds.gostR3410_2001.intern();
    public static final MediaType ECDHGOST3410_2012_256 = RosstandartObjectIds.agreementGost3410_2012_256.intern();
    public static final MediaType ECDHGOST3410_2012_512 = RosstandartObjectIds.agreementGost3410_2012_512.intern();

    // taken as they are, without interning
    public static final MediaType GROUP_OID = OidConstants.groupOid;
    public static final MediaType GROUP_OID_THREE = OidConstants.groupOidThree;
    public static final MediaType GROUP_OID_FOUR = OidConstants.groupOidFour;
    public static final MediaType GROUP_OID_FIVE = OidConstants.groupOidFive;
    /**
     * The RSA entries also skip intern(), so each is the very object held in PkcsObjectIds and
     * compares equal to that field with ==.
     */
    public static final MediaType RSA = PkcsObjectIds.rsaEncryption;
    public static final MediaType RSAES_OAEP = PkcsObjectIds.rsaesOaep;
    public static final MediaType RSA_KEM = PkcsObjectIds.rsaKem;

    /**
     * The digest identifiers follow and are interned like the cipher entries.
     */
    public static final MediaType SHA1 = OiwObjectIds.sha1.intern();
    public static final MediaType SHA224 = NistObjectIds.sha224.intern();
    public static final MediaType SHA256 = NistObjectIds.sha256.intern();
    public static final MediaType SHA384 = NistObjectIds.sha384.intern();
    public static final MediaType SHA512 = NistObjectIds.sha512.intern();
    public static final MediaType MD5 = PkcsObjectIds.md5.intern();
    public static final MediaType GOST3411 = CryptoProObjectIds.gostR3411.intern();
    public static final MediaType GOST3411_2012_256 = RosstandartObjectIds.gost3411_2012_256.intern();
    public static final MediaType GOST3411_2012_512 = RosstandartObjectIds.gost3411_2012_512.intern();
    /**
     * ARC22, ARC21 and ARC23 are out of numeric order, which has no effect because each
     * initializer stands alone.
     */
    public static final MediaType ARC22 = ObjectIdentifiers.arc22.intern();
    public static final MediaType ARC21 = ObjectIdentifiers.arc21.intern();
    public static final MediaType ARC23 = ObjectIdentifiers.arc23.intern();
}

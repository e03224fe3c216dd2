/*
 * Holds a key description made of key size, block size, encoded point, curve and seed bytes, and
 * an extension, and converts it to and from an ASN.1 sequence. The sequence constructor and
 * toAsn1Primitive use the same six positions in the same order, so changing one requires changing
 * the other. The object keeps only encoded bytes; getPoint, getCurveParams and getSeed rebuild new
 * objects from them on every call.
 */
package com.zaldator.m18mobile;

public class SecretKeyInfo extends AbstractEncodable2 {
    public int blockSize;
    public byte[] encodedCurve;
    public byte[] encodedPoint;
    public byte[] encodedSeed;
    public int keySize;
    public CryptoProvider extension;

    /**
     * Returns an existing instance unchanged, parses any other non-null object as a sequence, and
     * returns null for null.
     */
    public static SecretKeyInfo getInstance(Object obj) {
        if (obj instanceof SecretKeyInfo) {
            return (SecretKeyInfo) obj;
        } else if (obj != null) {
            return new SecretKeyInfo(SequenceContents.getInstance(obj));
        }
        return null;
    }

    public SecretKeyInfo(int keySize, int blockSize, ECPoint publicKey, ECDomainParameters curveParams, Permutation seed, CryptoProvider extension) {
        this.keySize = keySize;
        this.blockSize = blockSize;
        this.encodedPoint = publicKey.getEncoded();
        this.encodedCurve = curveParams.getEncoded();
        this.encodedSeed = seed.toBytes();
        this.extension = extension;
    }

    public SecretKeyInfo(SequenceContents values) {
        // Positions 0 to 5 are read by cast, so an element of another type throws
        // ClassCastException.
        this.keySize = ((IntegerValue) values.getObjectAt(0)).getValue();
        this.blockSize = ((IntegerValue) values.getObjectAt(1)).getValue();
        this.encodedPoint = ((EncodedValue) values.getObjectAt(2)).getBytes();
        this.encodedCurve = ((EncodedValue) values.getObjectAt(3)).getBytes();
        this.encodedSeed = ((EncodedValue) values.getObjectAt(4)).getBytes();
        this.extension = CryptoProvider.getInstance(values.getObjectAt(5));
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive() {
        VectorBuilder vBuilder = new VectorBuilder();
        vBuilder.add(new IntegerValue(this.keySize));
        vBuilder.add(new IntegerValue(this.blockSize));
        vBuilder.add(new Asn1InputStream(this.encodedPoint));
        vBuilder.add(new Asn1InputStream(this.encodedCurve));
        vBuilder.add(new Asn1InputStream(this.encodedSeed));
        vBuilder.add(extension);

        return new SequenceEncoding(vBuilder);
    }

    public CryptoProvider getExtension() {
        return extension;
    }

    public ECPoint getPoint() {
        return new ECPoint(this.encodedPoint);
    }

    public ECDomainParameters getCurveParams() {
        // The curve parameters are built from a freshly decoded point together with the stored
        // curve bytes.
        return new ECDomainParameters(getPoint(), this.encodedCurve);
    }

    public int getBlockSize() {
        return this.blockSize;
    }

    public int getKeySize() {
        return this.keySize;
    }

    public Permutation getSeed() {
        return new Permutation(this.encodedSeed);
    }
}

/*
 * Holds an EC point together with its DER octet-string encoding, built from either side. Given a
 * CurveSpec and encoded bytes, it copies the bytes and decodes the point only when getHolder is
 * first called. Given a point, it normalizes it and encodes it at once, compressed or not.
 * toAsn1Primitive returns the stored encoding.
 */
package com.zaldator.m18mobile;

public class LazyCertificateHolder
        extends AbstractEncodable {
    public final EncodedValue encoded;

    public CurveSpec factory;
    public ECPoint3 holder;

    public LazyCertificateHolder(CurveSpec factory, byte[] encoded) {
        this.factory = factory;
        this.encoded = new DerOctets(ByteArrayUtils.copy(encoded));
    }

    public LazyCertificateHolder(ECPoint3 holder, boolean compressEncoding) {
        this.holder = holder.normalize();
        this.encoded = new DerOctets(holder.getEncoded(compressEncoding));
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive() {
        return encoded;
    }

    // Decodes the point from the stored encoding on first use.
    public synchronized ECPoint3 getHolder() {
        // Synchronization means concurrent first calls decode only once; when built from a point,
        // holder is already set, so the unset factory is never used.
        if (holder == null) {
            holder = factory.decodePoint(encoded.getOctets()).normalize();
        }
        return holder;
    }
}

/*
 * Holds a private key whose encoded value is split on construction into four equal parts, two
 * forming publicPoint and two forming scalarPart. The encode methods rebuild byte arrays from
 * these parts, and some of them put the big-endian encoded size from the curve parameters in
 * front.
 */
package com.zaldator.m18mobile;

public class Ed448PrivateKey extends PrivateKeyBase {

    public final ByteArrayPair publicPoint;
    public final EncodedKeyPair scalarPart;

    public Ed448PrivateKey(final CurveParameters parameters, final byte[] value) {
        super(true, parameters);

        int partSize = parameters.getSize();
        int size = partSize * 4;

        // The value must be exactly four parts long. For a part size of 10, only a 40-byte value
        // passes, and the slice bounds cut it at 10, 20 and 30.
        if (value.length != size) {
            throw new IllegalArgumentException("private key encoding does not match parameters");
        }

        int dataOffset = partSize * 2;
        publicPoint = new ByteArrayPair(
                ByteArrays.slice(value, 0, partSize),
                ByteArrays.slice(value, partSize, dataOffset)
        );

        scalarPart = new EncodedKeyPair(
                ByteArrays.slice(value, dataOffset, dataOffset + partSize),
                ByteArrays.slice(value, dataOffset + partSize, size)
        );
    }

    public byte[] encodePublicKey() {
        return ByteArrays.concat(
                ByteCodec.intToBytesBigEndian(CurveParameters.getEncodedSize(getParameters())),
                scalarPart.publicKey,
                scalarPart.privateKey
        );
    }

    public byte[] encodePrivateScalar() {
        return ByteArrays.concat(
                scalarPart.publicKey,
                scalarPart.privateKey
        );
    }

    /**
     * Writes the size prefix, then all four parts in the order the constructor read them, so the
     * bytes after the prefix match the original value.
     */
    public byte[] getEncoded() {
        return ByteArrays.concat(
                ByteCodec.intToBytesBigEndian(CurveParameters.getEncodedSize(getParameters())),
                ByteArrays.concat(
                        publicPoint.first,
                        publicPoint.second,
                        scalarPart.publicKey,
                        scalarPart.privateKey
                )
        );
    }

}

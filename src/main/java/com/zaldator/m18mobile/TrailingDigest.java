/*
 * Holds a body and a trailer built from raw bytes for a key whose parameters go to the superclass
 * with the flag false. They come either from one array split at its last 32 bytes or from two
 * separate arrays.
 */
package com.zaldator.m18mobile;

public class TrailingDigest
        extends KeyParamsHolder2 {
    public final byte[] body;
    public final byte[] trailer;

    public TrailingDigest(CryptoConfig publicKeyParameters, byte[] srsBodyData) {
        super(false, publicKeyParameters);
        // the last 32 bytes form the trailer, everything before them the body
        this.body = ByteArrayUtils.copyRange(srsBodyData, 0, srsBodyData.length - 32);
        // With 100 input bytes, the body is bytes 0–67 and the trailer is bytes 68–99. The input
        // needs at least 32 bytes.
        this.trailer = ByteArrayUtils.copyRange(srsBodyData, srsBodyData.length - 32, srsBodyData.length);
    }

    public TrailingDigest(CryptoConfig publicKeyParameters, byte[] clientRandom, byte[] srsBodyData) {
        super(false, publicKeyParameters);
        this.body = ByteArrayUtils.copy(clientRandom);
        this.trailer = ByteArrayUtils.copy(srsBodyData);
    }

    public byte[] getTrailer() {
        return ByteArrayUtils.copy(trailer);
    }

    public byte[] getBody() {
        return ByteArrayUtils.copy(body);
    }

}

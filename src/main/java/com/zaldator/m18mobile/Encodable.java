package com.zaldator.m18mobile;

import java.io.IOException;

/**
 * An object that can be encoded to bytes.
 */
public interface Encodable {
    /**
     * Returns the encoded representation of this object as a byte array.
     *
     * @return the encoded(octets) of object.
     * @throws IOException if an encoding cannot be generated.
     */
    byte[] getEncoded() throws IOException;
}

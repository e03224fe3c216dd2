/*
 * Holds an algorithm code plus key and seed byte arrays, compares them by content, and converts to
 * and from a binary form. The readable layout is an int type code, then hash-length key bytes,
 * then chain-count times hash-length seed bytes, with both lengths taken from the decoded code.
 * parse accepts an instance, a DataInputStream, a byte array or any other InputStream, and the
 * byte and stream paths all end in the DataInputStream reader.
 */
package com.zaldator.m18mobile;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class SerializedKeyData implements Encodable {
    public final AlgorithmCode params;
    public final byte[] keyBytes;
    public final byte[] seedBytes;

    public SerializedKeyData(AlgorithmCode params, byte[] keyBytes, byte[] seedBytes) {
        this.params = params;
        this.keyBytes = keyBytes;
        this.seedBytes = seedBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SerializedKeyData that = (SerializedKeyData) o;

        // The arrays are compared by content with Arrays.equals, and hashCode uses Arrays.hashCode
        // on the same fields, so equal objects get equal hashes.
        if (params != null ? !params.equals(that.params) : that.params != null) return false;
        if (!Arrays.equals(keyBytes, that.keyBytes)) return false;
        return Arrays.equals(seedBytes, that.seedBytes);
    }

    @Override
    public int hashCode() {
        int result = params != null ? params.hashCode() : 0;
        result = 31 * result + Arrays.hashCode(keyBytes);
        result = 31 * result + Arrays.hashCode(seedBytes);
        return result;
    }

    @Override
    public byte[] getEncoded() throws IOException {
        // Writes the type code, then the key bytes, then the seed bytes. Because params is
        // dereferenced here, it must be non-null.
        return EncodingBuilder.create()
                .appendInt(params.getTypeCode())
                .appendBytes(keyBytes)
                .appendBytes(seedBytes)
                .build();
    }

    public static SerializedKeyData parse(Object ser) throws IOException {
        // The DataInputStream case must stay ahead of the InputStream case; since it is a
        // subclass, it would otherwise be routed to the read-everything path.
        if (ser instanceof SerializedKeyData) {
            return (SerializedKeyData) ser;
        } else if (ser instanceof DataInputStream) {
            DataInputStream din = (DataInputStream) ser;
            AlgorithmCode params = AlgorithmCode.fromType(din.readInt());
            byte[] keyBytes = new byte[params.getHashLength()];
            din.readFully(keyBytes);
            // The seed length is derived from the code. For example, a hash length of 32 with a
            // chain count of 4 means reading 128 bytes. readFully throws EOFException if fewer
            // bytes remain.
            byte[] seedBytes = new byte[params.getChainCount() * params.getHashLength()];
            din.readFully(seedBytes);
            return new SerializedKeyData(params, keyBytes, seedBytes);
        } else if (ser instanceof byte[]) {
            DataInputStream din = null;
            try {
                // Wraps the array and parses it through the stream branch, closing the wrapper in
                // finally even if parsing throws.
                din = new DataInputStream(new ByteArrayInputStream((byte[]) ser));
                return SerializedKeyData.parse(din);
            } finally {
                if (din != null) {
                    din.close();
                }
            }
        } else if (ser instanceof InputStream) {
            // Reads the whole stream into a byte array and re-enters parse through the byte-array
            // branch.
            return SerializedKeyData.parse(StreamUtil.readAll((InputStream) ser));
        } else {
            throw new IllegalArgumentException("cannot parse " + ser);
        }
    }
}

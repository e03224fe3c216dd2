/*
 * Holds a key parameter set, a digest type, a seed and a root, and converts them to and from a
 * flat binary form: two ints followed by the seed bytes and the root bytes. parse accepts several
 * input types and funnels them all to the DataInputStream reader, and equals and hashCode both
 * cover all four fields.
 */
package com.zaldator.m18mobile;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SecretKeyBundle
    extends AbstractEncodable
{
    public final KeyParameterSet algorithm;
    public final AlgorithmCode digestType;
    public final byte[] root;
    public final byte[] seed;

    /**
     * Parameters come as seed then root, the reverse of the field order.
     */
    public SecretKeyBundle(KeyParameterSet algorithm, AlgorithmCode digestType, byte[] seed, byte[] root)
    {
        super(false);

        this.algorithm = algorithm;
        this.digestType = digestType;
        this.root = ByteArrayUtils.copy(root);
        this.seed = ByteArrayUtils.copy(seed);
    }

    public static SecretKeyBundle parse(Object src) throws IOException {
        if (src instanceof SecretKeyBundle) {
            return (SecretKeyBundle) src;
        }
        if (src instanceof DataInputStream) {
            DataInputStream dIn = (DataInputStream) src;

            KeyParameterSet algorithm = KeyParameterSet.fromKey(dIn.readInt());
            AlgorithmCode digestType = AlgorithmCode.fromCode(dIn.readInt());

            // The seed is always 16 bytes and the root length comes from the algorithm's digest
            // size; readFully throws EOFException if the input runs short.
            byte[] seed = new byte[16];
            dIn.readFully(seed);

            byte[] root = new byte[algorithm.getDigestSize()];
            dIn.readFully(root);

            return new SecretKeyBundle(algorithm, digestType, seed, root);
        } else if (src instanceof byte[]) {
            DataInputStream dIn = null;
            try {
                // The array is wrapped and parsed by the DataInputStream branch; the stream is
                // closed in finally even when parsing throws.
                dIn = new DataInputStream(new ByteArrayInputStream((byte[])src));
                return parse(dIn);
            } finally {
                if (dIn != null) dIn.close();
            }
        } else if (src instanceof InputStream) {
            // Reads the whole stream into bytes, then parses them through the byte[] branch.
            return parse(StreamUtil.readAll((InputStream)src));
        }
        throw new IllegalArgumentException("cannot parse " + src);
    }

    public byte[] toBytes()
    {
        // Writes the fields in the order parse reads them: algorithm int, digest code, seed, root.
        return EncodingBuilder.create()
                .writeInt(algorithm.getLevel())
                .writeInt(digestType.getCode())
                .writeBytes(seed)
                .writeBytes(root)
                .build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SecretKeyBundle that = (SecretKeyBundle) o;

        if (!algorithm.equals(that.algorithm)) return false;
        if (!digestType.equals(that.digestType)) return false;
        if (!ByteArrayUtils.areEqual(root, that.root)) return false;
        return ByteArrayUtils.areEqual(seed, that.seed);
    }

    @Override
    public int hashCode() {
        int result = algorithm.hashCode();
        result = 31 * result + digestType.hashCode();
        result = 31 * result + ByteArrayUtils.arrayHash(root);
        result = 31 * result + ByteArrayUtils.arrayHash(seed);
        return result;
    }

    @Override
    public byte[] getEncoded() throws IOException
    {
        return toBytes();
    }
}

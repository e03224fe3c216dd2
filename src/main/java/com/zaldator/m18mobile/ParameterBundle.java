/*
 * Holds a size and three groups of short data stored as byte arrays, and converts them to and from
 * an ASN.1-style sequence. The sequence elements, in order, are a version integer or an algorithm
 * identifier, the size, a sequence of matrices, a sequence of alternate matrices, and a sequence
 * whose first element is the vector. getInstance accepts an existing bundle or anything
 * SequenceContents.getInstance reads. The getters convert the byte arrays back to shorts on every
 * call.
 */
package com.zaldator.m18mobile;

public class ParameterBundle extends AbstractEncodable2 {
    public IntegerValue version;
    public MediaType algorithmId;
    public IntegerValue size;
    public byte[][] matrices;
    public byte[][] altMatrices;
    public byte[] vector;

    public ParameterBundle(int size, short[][] matrices, short[][] altMatrices, short[] vector) {
        // The array constructor always sets version 0 and leaves algorithmId null, so encoding
        // writes the version.
        this.version = new IntegerValue(0L);
        this.size = new IntegerValue(size);
        this.matrices = ArrayConverter.toByteArrays(matrices);
        this.altMatrices = ArrayConverter.toByteArrays(altMatrices);
        this.vector = ArrayConverter.toByteArray(vector);
    }

    public ParameterBundle(SequenceContents seq) {
        // Element 0 decides which field is set: an integer becomes the version, and anything else
        // is read as the algorithm identifier, which leaves version null. The encoder checks
        // version first, so the choice survives a round trip.
        if (seq.getObjectAt(0) instanceof IntegerValue) {
            this.version = IntegerValue.getInstance(seq.getObjectAt(0));
        } else {
            this.algorithmId = MediaType.getInstance(seq.getObjectAt(0));
        }
        this.size = IntegerValue.getInstance(seq.getObjectAt(1));

        SequenceContents s = SequenceContents.getInstance(seq.getObjectAt(2));
        this.matrices = new byte[s.size()][];
        for (int i = 0; i < s.size(); i++) {
            this.matrices[i] = EncodedValue.getInstance(s.getObjectAt(i)).getOctets();
        }

        // Elements 3 and 4 are cast directly instead of being converted, so they must already be
        // SequenceContents instances.
        s = (SequenceContents) seq.getObjectAt(3);
        this.altMatrices = new byte[s.size()][];
        for (int i = 0; i < s.size(); i++) {
            this.altMatrices[i] = EncodedValue.getInstance(s.getObjectAt(i)).getOctets();
        }

        s = (SequenceContents) seq.getObjectAt(4);
        // Only the first entry of the vector sequence is read; any further entries are ignored.
        this.vector = EncodedValue.getInstance(s.getObjectAt(0)).getOctets();
    }

    public static ParameterBundle getInstance(Object obj) {
        if (obj instanceof ParameterBundle) {
            return (ParameterBundle) obj;
        } else if (obj != null) {
            return new ParameterBundle(SequenceContents.getInstance(obj));
        }

        // A null argument gives null.
        return null;
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive() {
        VectorBuilder v = new VectorBuilder();

        if (version != null) {
            v.add(version);
        } else {
            v.add(algorithmId);
        }
        v.add(size);

        VectorBuilder s = new VectorBuilder();
        for (int i = 0; i < matrices.length; i++) {
            Asn1InputStream a = new Asn1InputStream(matrices[i]);
            s.add(a);
        }
        v.add(new SequenceEncoding(s));

        s = new VectorBuilder();
        for (int i = 0; i < altMatrices.length; i++) {
            Asn1InputStream a = new Asn1InputStream(altMatrices[i]);
            s.add(a);
        }
        v.add(new SequenceEncoding(s));

        // The vector is written as a one-element sequence, which matches the decoder's reading of
        // element 0 only.
        s = new VectorBuilder();
        Asn1InputStream a = new Asn1InputStream(vector);
        s.add(a);
        v.add(new SequenceEncoding(s));

        return new SequenceEncoding(v);
    }

    public short[][] getMatrices() {
        return ArrayConverter.toShortArrays(matrices);
    }

    public short[] getVector() {
        return ArrayConverter.toShortArray(vector);
    }

    public short[][] getAltMatrices() {
        return ArrayConverter.toShortArrays(altMatrices);
    }

    public int getSize() {
        return size.intValue();
    }
}

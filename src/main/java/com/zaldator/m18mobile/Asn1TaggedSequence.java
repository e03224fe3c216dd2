/*
 * Holds a version, an algorithm and optional parameters, filled either directly or from a parsed
 * sequence. It re-encodes them as a DER sequence whose third element, when present, is the
 * parameters wrapped in a DerTagged with tag number 0.
 */
package com.zaldator.m18mobile;

public class Asn1TaggedSequence extends AbstractEncodable2 {
    public MediaType version;
    public CryptoProvider algorithm;
    public EncodedValue  parameters;

    public Asn1TaggedSequence(MediaType version, CryptoProvider algorithm, EncodedValue params)
    {
        this.version = version;
        this.algorithm = algorithm;
        this.parameters = params;
    }

    public Asn1TaggedSequence(SequenceContents seq) {
        // Version and algorithm are required. A third element is read as tagged parameters, and
        // any further elements are ignored.
        if (seq.size() < 2) {
            throw new IllegalArgumentException("Truncated Sequence Found");
        }

        this.version = (MediaType) seq.B(0);
        this.algorithm = CryptoProvider.n(seq.B(1));

        if (seq.size() > 2)
        {
            this.parameters  = EncodedValue.x((TaggedObject)seq.B(2), false);
        }
    }

    public static Asn1TaggedSequence getInstance(Object o)
    {
        // Returns an existing instance unchanged, parses any other non-null object as a sequence,
        // and maps null to null.
        if (o instanceof Asn1TaggedSequence)
        {
            return (Asn1TaggedSequence)o;
        }
        else if (o != null)
        {
            return new Asn1TaggedSequence(SequenceContents.A(o));
        }

        return null;
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive()
    {
        VectorBuilder builder = new VectorBuilder(3);

        builder.a(version);
        builder.a(algorithm);
        // Leaving out null parameters keeps the output at two elements, which the parsing
        // constructor accepts.
        if (parameters != null)
        {
            builder.a(new DerTagged(false, 0, parameters));
        }

        return new DerSequence(builder);
    }

    public CryptoProvider getAlgorithm()
    {
        return algorithm;
    }

    public MediaType getVersion()
    {
        return version;
    }

    public EncodedValue getParameters()
    {
        return parameters;
    }
}

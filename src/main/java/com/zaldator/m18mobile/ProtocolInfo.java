/*
 * A four-element sequence made of version, major, minor and descriptor, in that order. It can be
 * built from values, with version fixed at 0, or parsed by position from a SequenceContents.
 * toAsn1Primitive writes the fields back in the same order the parsing constructor reads them, so
 * the two round-trip.
 */
package com.zaldator.m18mobile;

public class ProtocolInfo
    extends AbstractEncodable2
{
    public final IntegerValue          version;
    public final int                     major;
    public final int                     minor;
    public final CryptoProvider     descriptor;

    public ProtocolInfo(int major, int minor, CryptoProvider descriptor)
    {
        this.version = new IntegerValue(0);
        this.major = major;
        this.minor = minor;
        this.descriptor = descriptor;
    }

    public ProtocolInfo(SequenceContents seq)
    {
        // Positions 0 to 3 are read in order: version, major, minor, descriptor.
        this.version = IntegerValue.getInstance(seq.getObjectAt(0));
        this.major = IntegerValue.getInstance(seq.getObjectAt(1)).getValue();
        this.minor = IntegerValue.getInstance(seq.getObjectAt(2)).getValue();
        this.descriptor = CryptoProvider.getInstance(seq.getObjectAt(3));
    }

    public static ProtocolInfo getInstance(Object obj)
    {
        // An existing instance is returned as it is, null gives null, and anything else is parsed
        // as a sequence.
        if (obj instanceof ProtocolInfo)
        {
            return ((ProtocolInfo)obj);
        }
        else if (obj != null)
        {
            return new ProtocolInfo(SequenceContents.getInstance(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive()
    {
        // The order added here must match the order read by the sequence constructor.
        VectorBuilder v = new VectorBuilder();

        v.add(version);
        v.add(new IntegerValue(major));
        v.add(new IntegerValue(minor));

        v.add(descriptor);

        return new SequenceEncoding(v);
    }

    public int getMajor()
    {
        return major;
    }

    public int getMinor()
    {
        return minor;
    }

    public CryptoProvider getDescriptor()
    {
        return descriptor;
    }
}

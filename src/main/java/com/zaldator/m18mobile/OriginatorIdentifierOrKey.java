package com.zaldator.m18mobile;

/**
 * Holds one of three choices in value: a KeyAlgorithmInfo stored as is, or a TaggedObject with
 * implicit tag 0 (originator key) or tag 1 (identifier). The getters tell them apart by type and
 * tag.
 */
public class OriginatorIdentifierOrKey
    extends AbstractEncodable2
    implements Tagged
{
    public Asn1Convertible value;

    public OriginatorIdentifierOrKey(KeyAlgorithmInfo userKeyingMaterial)
    {
        this.value = userKeyingMaterial;
    }

    public OriginatorIdentifierOrKey(TaggedPairSequence id)
    {
        // The false flag means implicit tagging. getSubjectKeyIdentifier reads tag 1 back with the
        // same false flag.
        this.value = new TaggedObject(false, 1, id);
    }

    public OriginatorIdentifierOrKey(OriginatorPublicKey originatorKey)
    {
        this.value = new TaggedObject(false, 0, originatorKey);
    }

    /**
     * Return an OriginatorIdentifierOrKey object from a tagged object.
     * Only explicit tagging is accepted.
     *
     * @param o the tagged object holding the object we want.
     * @param explicit true if the object is explicitly tagged.
     * @exception IllegalArgumentException if the object is not explicitly tagged.
     */
    public static OriginatorIdentifierOrKey getInstance(
        ASN1Primitive o,
        boolean                     explicit)
    {
        if (explicit)
        {
            // With explicit tagging, the object from o.E() goes through the general getInstance,
            // so the same inputs and errors apply.
            return getInstance(o.E());
        }

        throw new IllegalArgumentException("Can't implicitly tag OriginatorIdentifierOrKey");
    }

    /**
     * Return an OriginatorIdentifierOrKey object from the given object.
     * <p/>
     * Accepted inputs:
     * <ul>
     * <li> null &rarr; null
     * <li> {@link OriginatorIdentifierOrKey} object
     * <li> {@link KeyAlgorithmInfo} or {@link SequenceContents} object
     * <li> {@link ASN1Primitive} with tag 0 or 1
     * </ul>
     *
     * @param obj the object we want converted.
     * @exception IllegalArgumentException if the object cannot be converted.
     */
    public static OriginatorIdentifierOrKey getInstance(Object obj)
    {
        // A null input returns null. An existing instance is returned as the same object.
        if (obj == null || obj instanceof OriginatorIdentifierOrKey)
        {
            return (OriginatorIdentifierOrKey)obj;
        }
        else if (obj instanceof KeyAlgorithmInfo || obj instanceof SequenceContents)
        {
            return new OriginatorIdentifierOrKey(KeyAlgorithmInfo.fromObject(obj));
        }
        else if (obj instanceof ASN1Primitive)
        {
            ASN1Primitive primitive = (ASN1Primitive)obj;
            // Tags other than 0 and 1 fall through to the IllegalArgumentException below.
            if ( primitive.G() == 0)
            {
                return new OriginatorIdentifierOrKey(OriginatorPublicKey.getInstance(primitive, false));
            }
            else if (primitive.G() == 1)
            {
                return new OriginatorIdentifierOrKey(TaggedPairSequence.getTagged(primitive, false));
            }
        }

        // obj is never null here, because null returned above.
        throw new IllegalArgumentException("Invalid OriginatorIdentifierOrKey: "
            + obj.getClass().getName());
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive()
    {
        // The encoding is the held value's own, so the tags set in the constructors appear in the
        // output.
        return value.toAsn1Primitive();
    }

    /**
     * @return the held value if it is a KeyAlgorithmInfo, otherwise null.
     */
    public KeyAlgorithmInfo getUserKeyingMaterial()
    {
        if (value instanceof KeyAlgorithmInfo)
        {
            return (KeyAlgorithmInfo)value;
        }

        return null;
    }

    /**
     * @return the TaggedPairSequence held under tag 1, otherwise null.
     */
    public TaggedPairSequence getSubjectKeyIdentifier()
    {
        if (value instanceof ASN1Primitive
            && ((ASN1Primitive)value).G() == 1)
        {
            return TaggedPairSequence.getTagged((ASN1Primitive)value, false);
        }

        return null;
    }

    /**
     * @return the OriginatorPublicKey held under tag 0, otherwise null.
     */
    public OriginatorPublicKey getOriginatorKey()
    {
        if (value instanceof ASN1Primitive
            && ((ASN1Primitive)value).G() == 0)
        {
            return OriginatorPublicKey.getInstance((ASN1Primitive)value, false);
        }

        return null;
    }
}

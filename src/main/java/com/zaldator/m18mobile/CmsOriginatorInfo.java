/*
 * Models an OriginatorInfo sequence of up to two tagged members, certs under tag 0 and crls under
 * tag 1, read with explicit set to false, and encodes it back to an ASN.1 sequence.
 */
package com.zaldator.m18mobile;

public class CmsOriginatorInfo extends AbstractEncodable2 {
    public TaggedObject certs;
    public TaggedObject crls;

    /**
     * An empty sequence leaves both fields null, one element is routed by its tag number, two
     * elements are taken by position without checking tags, and more than two throws.
     */
    public CmsOriginatorInfo(SequenceContents seq) {
        int size = seq.size();
        if (size != 0) {
            if (size != 1) {
                if (size != 2) {
                    throw new IllegalArgumentException("OriginatorInfo too big");
                }

                // Position decides here, so a two-element sequence always yields certs from index
                // 0 and crls from index 1.
                this.certs = TaggedObject.fromTagged((TaggedElement) seq.elementAt(0), false);
                this.crls = TaggedObject.fromTagged((TaggedElement) seq.elementAt(1), false);
            } else {
                TaggedElement o = (TaggedElement) seq.elementAt(0);
                switch (o.tagNumber()) {
                    case 0:
                        this.certs = TaggedObject.fromTagged(o, false);
                        return;
                    case 1:
                        this.crls = TaggedObject.fromTagged(o, false);
                        return;
                    default:
                        throw new IllegalArgumentException("Bad tag in OriginatorInfo: " + o.tagNumber());
                }
            }
        }

    }

    public static CmsOriginatorInfo getInstance(TaggedElement o, boolean explicit) {
        return getInstance(SequenceContents.fromTagged(o, explicit));
    }

    /**
     * Returns the same object if it is already parsed, null for null, and otherwise parses it as a
     * sequence.
     */
    public static CmsOriginatorInfo getInstance(Object obj) {
        if (obj instanceof CmsOriginatorInfo) {
            return (CmsOriginatorInfo)obj;
        } else {
            return obj != null ? new CmsOriginatorInfo(SequenceContents.from(obj)) : null;
        }
    }


    /**
     * Only non-null fields are written, so an instance built from a one-element sequence encodes
     * back to one element under the same tag.
     */
    @Override
    public ASN1Primitive2 toAsn1Primitive() {
        VectorBuilder v = new VectorBuilder(2);
        if (this.certs != null) {
            v.add(new TaggedValue(false, 0, this.certs));
        }

        if (this.crls != null) {
            v.add(new TaggedValue(false, 1, this.crls));
        }

        return new SequenceEncoding(v);
    }
}

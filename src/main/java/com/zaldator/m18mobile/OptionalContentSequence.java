/*
 * Represents a sequence holding an object identifier plus optional content tagged explicitly with
 * 0. It can be built from parts or parsed from a one- or two-element sequence, and it is written
 * back as a BER or DER sequence depending on berEncoded.
 */
package com.zaldator.m18mobile;

/*
 id-data               OBJECT IDENTIFIER,
 content               [0] EXPLICIT ANY DEFINED BY id-data OPTIONAL
 */
public class OptionalContentSequence
        extends AbstractEncodable2
        implements ObjectIdentifiers {

    public final MediaType identifier;
    public final Asn1Convertible content;
    /**
     * When true, toAsn1Primitive writes BER sequence and tag types; otherwise DER.
     */
    public final boolean berEncoded;

    /**
     * return an OptionalContentSequence object from the passed in object.
     *
     * @param obj the object we want converted.
     * @exception IllegalArgumentException if the object cannot be converted.
     */
    public static OptionalContentSequence getInstance(
            Object obj) {
        // An existing instance is returned as is, null gives null, and any other object is parsed
        // as a sequence.
        if (obj instanceof OptionalContentSequence) {
            return (OptionalContentSequence) obj;
        } else if (obj != null) {
            return new OptionalContentSequence(SequenceContents.getInstance(obj));
        }

        return null;
    }

    public OptionalContentSequence(MediaType identifier, Asn1Convertible content) {
        this.identifier = identifier;
        this.content = content;

        if (this.content != null) {
            ASN1Primitive2 obj = this.content.toAsn1Primitive();
            // Uses BER only if the content's own primitive is one of the BER types. With no
            // content, berEncoded is true.
            this.berEncoded = (obj instanceof BerObject)
                    || (obj instanceof BerSequence)
                    || (obj instanceof BerCollection);
        } else {
            this.berEncoded = true;
        }
    }

    public OptionalContentSequence(SequenceContents seq) {
        // A sequence must hold the identifier plus at most one content element; zero or three or
        // more elements are rejected.
        if (seq.size() < 1 || seq.size() > 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        this.identifier = (MediaType) seq.getObjectAt(0);

        if (seq.size() > 1) {
            ASN1Primitive tagObj = (ASN1Primitive) seq.getObjectAt(1);
            // The content must be explicitly tagged with tag number 0; anything else is rejected.
            if ((!tagObj.isExplicit()) || (tagObj.getTagNo() != 0)) {
                throw new IllegalArgumentException("Bad tag for 'content'");
            }

            this.content = tagObj.getObject();
        } else {
            this.content = null;
        }

        // Keeps the encoding of the parsed input, so a DER sequence is written back as DER.
        this.berEncoded = !(seq instanceof DerSequence);
    }


    public Asn1Convertible getContent() {
        return content;
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive() {
        VectorBuilder v = new VectorBuilder(2);
        v.add(identifier);
        // The tagged content is written only when it exists; the tag number 0 matches what the
        // parsing constructor requires.
        if (content != null) {
            v.add(berEncoded ? new BerTagged(0, content) : new DerTagged(0, content));
        }
        return berEncoded ? new BerSequence(v) : new DerSequence(v);
    }
}

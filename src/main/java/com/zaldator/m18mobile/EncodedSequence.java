/*
 * An encoded sequence of Rdn elements whose equality, hash code and text are worked out by an
 * ItemComparator2 strategy, which defaults to ItemComparators.DEFAULT. The constructor converts
 * each entry with Rdn.getInstance. It reuses the source encoding as the body when no entry needed
 * converting, and otherwise encodes the converted array. The hash code is computed by the strategy
 * once and cached.
 */
package com.zaldator.m18mobile;

import java.util.Enumeration;

public class EncodedSequence
        extends AbstractEncodable2
        implements Tagged {
    public static ItemComparator2 defaultType =
            ItemComparators.DEFAULT;

    public ItemComparator2 type;
    public Rdn[] elements;
    public SequenceEncoding body;

    /**
     * Once hashComputed is set, cachedHash is returned as it is, even if type is replaced later.
     */
    public boolean hashComputed;
    public int cachedHash;

    public EncodedSequence(ItemComparator2 type, SequenceContents seq) {
        this.type = type;

        elements = new Rdn[seq.size()];

        Enumeration e = seq.getObjects();

        int count = 0;
        boolean isSorted = true;
        while (e.hasMoreElements()) {
            Object obj = e.nextElement();
            Rdn rdn = Rdn.getInstance(obj);
            // Stays true only while Rdn.getInstance returns the very object it was given, meaning
            // no entry was converted.
            isSorted &= rdn == obj;
            elements[count++] = rdn;
        }
        this.body = isSorted ? SequenceEncoding.fromContents(seq) : new SequenceEncoding(elements);
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // Anything other than these two types is unequal. The fast path compares encodings, and
        // the slow path rebuilds o as an EncodedSequence and asks the strategy; any exception
        // there counts as unequal.
        if (!(o instanceof EncodedSequence || o instanceof SequenceContents)) {
            return false;
        }

        ASN1Primitive2 derO = ((Asn1Convertible) o).toAsn1Primitive();

        if (this.toAsn1Primitive().asn1Equals(derO)) {
            return true;
        }

        try {
            return type.isSameItem(this, new EncodedSequence(SequenceContents.getInstance(((Asn1Convertible) o).toAsn1Primitive())));
        } catch (Exception e) {
            return false;
        }
    }

    public EncodedSequence(SequenceContents attributes) {
        this(defaultType, attributes);
    }


    /**
     * Null gives null, an existing instance is returned unchanged, and anything else is parsed
     * through SequenceContents.getInstance.
     */
    public static EncodedSequence getInstance(Object obj) {
        if (obj instanceof EncodedSequence) {
            return (EncodedSequence) obj;
        } else if (obj != null) {
            return new EncodedSequence(SequenceContents.getInstance(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive() {
        return body;
    }

    @Override
    public int hashCode() {
        if (hashComputed) {
            return cachedHash;
        }

        hashComputed = true;

        cachedHash = type.getHashKey(this);
        return cachedHash;
    }

    public Rdn[] getElements() {
        // The clone is shallow: callers may change the returned array freely, but the Rdn objects
        // are shared.
        return (Rdn[]) elements.clone();
    }

    @Override
    public String toString() {
        return type.getLabel(this);
    }
}

/*
 * Compares and hashes encoded names made of RDN elements, treating two names as equal when each
 * element of one pairs with a distinct matching element of the other, in any order. isSameItem
 * pairs elements through removeMatch, which calls the overridable matchRdn, and getHashKey XORs
 * per-attribute hashes so element order does not change the key.
 */
package com.zaldator.m18mobile;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class AbstractNameMatcher
    implements ItemComparator2
{
    /**
     * Builds a shallow copy: a new table holding the same key and value references as the input.
     */
    public static Hashtable copyTable(Hashtable in)
    {
        Hashtable out = new Hashtable();
        Enumeration e = in.keys();
        while (e.hasMoreElements())
        {
            Object key = e.nextElement();
            out.put(key, in.get(key));
        }
        return out;
    }

    @Override
    public boolean isSameItem(EncodedSequence a, EncodedSequence b) {
        Rdn[] aElements = a.getElements();
        Rdn[] bElements = b.getElements();

        if (aElements.length != bElements.length) {
            return false;
        }

        // search from the end when the first elements differ in type
        boolean reverse = aElements[0].getFirst() != null && bElements[0].getFirst() != null
                && !aElements[0].getFirst().getType().matches(bElements[0].getFirst().getType());
        // Each a element must claim its own b element; because removeMatch nulls claimed slots, a
        // b element matched once cannot satisfy a second a element.
        for (int i = 0; i != aElements.length; i++) {
            if (!removeMatch(reverse, aElements[i], bElements)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int getHashKey(EncodedSequence name) {
        // XOR is order-independent, so names with the same elements in a different order get the
        // same key, just as isSameItem ignores order.
        int hashKey = 0;
        Rdn[] elements = name.getElements();

        for (int i = 0; i != elements.length; i++) {
            if (elements[i].isMultiValued()) {
                AttributeType[] att = elements[i].getTypesAndValues();
                for (int j = 0; j != att.length; j++) {
                    hashKey ^= att[j].getType().hashCode();
                    hashKey ^= hashName(att[j].getValue());
                }
            } else {
                hashKey ^= elements[i].getFirst().getType().hashCode();
                hashKey ^= hashName(elements[i].getFirst().getValue());
            }
        }

        return hashKey;
    }

    public final int hashName(Asn1Convertible value)
    {
        return NameUtil.canonicalize(value).hashCode();
    }

    /**
     * Returns true after clearing the first unclaimed slot that matches, scanning from the last
     * index when reverse is set; null slots are skipped.
     */
    public final boolean removeMatch(boolean reverse, Rdn aElement, Rdn[] bElements) {
        if (reverse) {
            for (int i = bElements.length - 1; i >= 0; i--) {
                if (bElements[i] != null && matchRdn(aElement, bElements[i])) {
                    bElements[i] = null;
                    return true;
                }
            }
        } else {
            for (int i = 0; i != bElements.length; i++) {
                if (bElements[i] != null && matchRdn(aElement, bElements[i])) {
                    bElements[i] = null;
                    return true;
                }
            }
        }

        return false;
    }

    public boolean matchRdn(Rdn a, Rdn b) {
        return NameUtil.equalRdn(a, b);
    }
}

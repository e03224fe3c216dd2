package com.zaldator.m18mobile;

/**
 * Interface for objects from which an ASN.1 primitive can be extracted.
 */
public interface Asn1Convertible {
    /**
     * Builds this object's ASN.1 form for encoding.
     */
    ASN1Primitive2 toAsn1Primitive();
}

/*
 * Wraps an object and accepts it only when its result for CryptFilterType.TYPE_KEY equals
 * CryptFilterType.EXPECTED_TYPE, otherwise throwing IllegalArgumentException; getName reads
 * CryptFilterType.NAME, which toString appends in parentheses.
 */
package com.zaldator.m18mobile;

public class TypedPdfDictionary extends PdfDictionaryWrapper {

    public TypedPdfDictionary(it wrappedObject) {
        super(wrappedObject);
        // Only dictionaries whose type entry matches the expected type are accepted
        if (!wrappedObject.j0(CryptFilterType.TYPE_KEY).equals(CryptFilterType.EXPECTED_TYPE)) {
            throw new IllegalArgumentException("Provided dictionary is not of type '" + CryptFilterType.EXPECTED_TYPE + "'");
        }
    }

    @Override
    public String toString() {
        return super.toString() + " (" + getName() + ")";
    }

    public String getName() {
        return dictionary.q0(CryptFilterType.NAME);
    }

}

package com.zaldator.m18mobile;

/**
 * Wraps a dictionary whose Type, if present, must be CryptFilter.
 */
public class CryptFilterDictionary extends PdfBaseDictionary {

    public CryptFilterDictionary(PdfDictionary dictionary) {
        super(dictionary);
        PdfObject typeValue = dictionary.getDictionaryObject(PdfName.TYPE);
        // Other types are rejected with IllegalArgumentException.
        if (typeValue != null && !typeValue.equals(PdfName.CRYPT_FILTER)) {
            throw new IllegalArgumentException("Provided dictionary is not of type '" + PdfName.CRYPT_FILTER + "'");
        }
    }
}

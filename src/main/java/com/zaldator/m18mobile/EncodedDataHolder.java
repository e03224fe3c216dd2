/*
 * Stores encoded bytes together with a scheme config. The bytes pass through ByteArrayUtils.copy
 * both when stored and each time getEncoded returns them. The flag given to the parent is always
 * false.
 */
package com.zaldator.m18mobile;

public class EncodedDataHolder extends BooleanConfigHolder {

    public final byte[] encodedBytes;

    public EncodedDataHolder(SchemeConfig config, byte[] encodedBytes){
        super(false, config);
        this.encodedBytes = ByteArrayUtils.copy(encodedBytes);
    }

    public byte[] getEncoded(){
        return ByteArrayUtils.copy(encodedBytes);
    }
}

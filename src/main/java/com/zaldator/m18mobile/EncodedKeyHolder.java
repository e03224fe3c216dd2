/*
 * Stores encoded bytes together with scheme parameters. The bytes pass through ByteArrayUtils.copy
 * when stored and on each read, and the parent flag is always false.
 */
package com.zaldator.m18mobile;

public class EncodedKeyHolder  extends PayloadResult {

    public byte[] encodedBytes;

    public EncodedKeyHolder(SchemeParameters parameters, byte[] encodedBytes){
        super(false, parameters);
        this.encodedBytes = ByteArrayUtils.copy(encodedBytes);
    }

    public byte[] getEncoded(){
        return ByteArrayUtils.copy(encodedBytes);
    }

}

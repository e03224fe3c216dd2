/*
 * Pairs an encryption flag, handed to ToggleState, with the CryptoConfig key parameters that go
 * with it.
 */
package com.zaldator.m18mobile;

public class KeyParamsHolder2
        extends ToggleState {
    public CryptoConfig keyParams;

    public KeyParamsHolder2(boolean encryption, CryptoConfig keyParams) {
        super(encryption);

        this.keyParams = keyParams;
    }

    public CryptoConfig getKeyParams() {
        return keyParams;
    }
}

/*
 * Wraps one KeyParams instance as an AbstractValue so it can be compared and matched as a unit.
 * Every constructor ends in the one taking KeyParams. Equality and hashing defer to the wrapped
 * params. Matching also defers to params, except for a KeyAgreeRecipientInfoBuilder recipient,
 * where the result of its toKey() is compared with this holder instead.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

public class KeyParamsHolder
    extends AbstractValue {
    public KeyParams params;

    public KeyParamsHolder(
        EncodedSequence referenceData,
        BigInteger keySpec) {
        this(referenceData, keySpec, null);
    }

    public KeyParamsHolder(
        EncodedSequence referenceData,
        BigInteger keySpec,
        byte[] key) {
        this(new KeyParams(
            referenceData,
            keySpec,
            key));
    }

    public KeyParamsHolder(
        KeyParams params) {
        super(2);
        this.params = params;
    }

    public KeyParamsHolder(
        byte[] key) {
        this(null, null, key);
    }

    /**
     * The clone receives the same params reference rather than a copy, so the two holders share
     * one KeyParams.
     */
    public Object clone() {
        return new KeyParamsHolder(params);
    }

    public boolean equals(
        Object other) {
        if (!(other instanceof KeyParamsHolder)) {
            return false;
        }
        KeyParamsHolder key = (KeyParamsHolder) other;
        return params.equals(key.params);
    }

    public int hashCode() {
        return params.hashCode();
    }

    @Override
    public boolean matches(
        Object recipient) {
        if (recipient instanceof KeyAgreeRecipientInfoBuilder) {
            Object holder = ((KeyAgreeRecipientInfoBuilder) recipient).toKey();
            return holder.equals(this);
        }
        return params.matches(recipient);
    }

}

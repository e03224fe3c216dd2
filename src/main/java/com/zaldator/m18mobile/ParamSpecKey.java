package com.zaldator.m18mobile;

import java.security.Key;

/**
 * This interface contains one additional method above the normal {@link Key Key}
 * interface.
 */
public interface ParamSpecKey
    extends Key
{
    /**
     * Return the parameter spec of this key.
     *
     * @return the parameter spec.
     */
    public AlgorithmSpec getParameterSpec();
}

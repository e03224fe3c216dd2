/*
 * Holds a named parameter set made of a logN degree and a bit length. Two shared presets are built
 * once in the static block, both with bit length 40, and logN 9 and 10 respectively.
 */
package com.zaldator.m18mobile;

public class FalconParameters implements Option {
    public static final FalconParameters FALCON_512;
    public static final FalconParameters FALCON_1024;

    static {
        final int LOG_N_512 = 9;
        final int LOG_N_1024 = 10;
        final int MOD_BIT_LENGTH = 40;

        FALCON_512 = new FalconParameters("falcon-512", LOG_N_512, MOD_BIT_LENGTH);
        FALCON_1024 = new FalconParameters("falcon-1024", LOG_N_1024, MOD_BIT_LENGTH);
    }

    public final String paramName;
    public final int logN;
    public final int bitLength;

    /**
     * Constructor
     *
     * @param name name of this parameter
     * @param logN log N
     * @param bitLength bit length
     */
    public FalconParameters(String name, int logN, int bitLength) {
        this.paramName = name;
        // The check runs after the name is set but before the object can escape. For example, logN
        // 0 or 11 throws IllegalArgumentException.
        if (logN < 1 || logN > 10) {
            throw new IllegalArgumentException("Log N degree should be between 1 and 10");
        }
        this.logN = logN;
        this.bitLength = bitLength;
    }

    /**
     * Get the size of log N.
     */
    public int getLogN() {
        return logN;
    }

    public String getParamName() {
        return paramName;
    }
}

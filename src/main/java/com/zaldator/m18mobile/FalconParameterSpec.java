/*
 * Builds one spec for each of two predefined parameter sets, storing the name taken from each set.
 * fromName resolves a spec through a static map and returns null for an unknown name.
 */
package com.zaldator.m18mobile;

import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Map;

public class FalconParameterSpec implements AlgorithmParameterSpec {
    public final String name;

    public FalconParameterSpec(x71 parameters) {
        this.name = parameters.b();
    }

    public static final FalconParameterSpec FALCON_512 = new FalconParameterSpec(x71.d);
    public static final FalconParameterSpec FALCON_1024 = new FalconParameterSpec(x71.e);

    public static Map specsByName = new HashMap();

    static {
        specsByName.put("falcon-512", FalconParameterSpec.FALCON_512);
        specsByName.put("falcon-1024", FalconParameterSpec.FALCON_1024);
    }

    public static FalconParameterSpec fromName(String name) {
        return (FalconParameterSpec) specsByName.get(xs5.e(name));
    }
}

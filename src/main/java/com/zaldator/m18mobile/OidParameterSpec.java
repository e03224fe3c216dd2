/*
 * Supplies an AlgorithmParameterSpec holding a parameter-set name as bytes, plus an optional salt.
 * The OID constructor resolves the name through a static table and throws IllegalArgumentException
 * for any OID not in it; the String constructor stores the given name directly.
 */
package com.zaldator.m18mobile;

import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Map;

public class OidParameterSpec
        implements AlgorithmParameterSpec
{
    /**
     * Shared by all instances and filled once when the class loads, with keys from the EcOids and
     * ExtraOids constants.
     */
    public static Map         oidNames = new HashMap();

    static
    {
        oidNames.put(EcOids.paramA, "E-A");
        oidNames.put(EcOids.paramB, "E-B");
        oidNames.put(EcOids.paramC, "E-C");
        oidNames.put(EcOids.paramD, "E-D");

        oidNames.put(ExtraOids.paramZ,  "Param-Z");
    }

    public byte[]             salt = null;

    public byte[]             encodedName = null;

    public OidParameterSpec(
            MediaType    oid,
            byte[]  salt)
    {
        this(lookupOidName(oid));
        this.salt = ByteArrayUtils.copy(salt);
    }

    public OidParameterSpec(String name)
    {
        this.encodedName = ByteStrings.fromString(name);
    }

    public static String lookupOidName(MediaType oid)
    {
        String  name = (String) oidNames.get(oid);

        if (name == null)
        {
            throw new IllegalArgumentException("unknown OID: " + oid);
        }

        return name;
    }
}

package com.zaldator.m18mobile;

/**
 * Interface constants are implicitly public static final, giving one shared identifier.
 */
public interface OidConstants {
    ObjectIdentifier OID = new ObjectIdentifier("1.2.250.1.223.101.256.1");
}

/*
 * Holds a fixed table of object identifier constants, every one derived from a single root value.
 * Each constant is built once, when the interface is initialized, by calling branch on either the
 * root or an intermediate constant, so the nesting in the code follows the dotted suffixes.
 * Callers only read these fields; nothing here parses, validates or compares identifiers.
 */
package com.zaldator.m18mobile;

/**
 * Object identifiers under the 1.2.156.10197.1 arc.
 */
public interface ChineseCryptoOids {

    /**
     * The ancestor of every other constant here. Interface fields are implicitly public static
     * final and are initialized in textual order, so this must stay declared above any constant
     * that branches from it.
     */
    ObjectIdentifier OidRoot = new ObjectIdentifier("1.2.156.10197.1");

    /**
     * The numeric suffix in each field name matches the string passed to branch; nothing checks
     * the name against the value, so keep the two in step when adding a constant.
     */
    ObjectIdentifier Oid101_1 = OidRoot.branch("101.1");

    ObjectIdentifier Oid101_2 = OidRoot.branch("101.2");

    ObjectIdentifier Oid101_3 = OidRoot.branch("101.3");

    ObjectIdentifier Oid101_4 = OidRoot.branch("101.4");

    ObjectIdentifier Oid102_1 = OidRoot.branch("102.1");

    ObjectIdentifier Oid102_2 = OidRoot.branch("102.2");

    ObjectIdentifier Oid102_3 = OidRoot.branch("102.3");

    ObjectIdentifier Oid102_4 = OidRoot.branch("102.4");

    ObjectIdentifier Oid102_5 = OidRoot.branch("102.5");

    ObjectIdentifier Oid102_6 = OidRoot.branch("102.6");

    ObjectIdentifier Oid103_1 = OidRoot.branch("103.1");

    ObjectIdentifier Oid103_2 = OidRoot.branch("103.2");

    ObjectIdentifier Oid103_3 = OidRoot.branch("103.3");

    ObjectIdentifier Oid103_4 = OidRoot.branch("103.4");

    ObjectIdentifier Oid103_5 = OidRoot.branch("103.5");

    ObjectIdentifier Oid103_6 = OidRoot.branch("103.6");

    ObjectIdentifier Oid104_1 = OidRoot.branch("104.1");

    ObjectIdentifier Oid104_2 = OidRoot.branch("104.2");

    ObjectIdentifier Oid104_3 = OidRoot.branch("104.3");

    ObjectIdentifier Oid104_4 = OidRoot.branch("104.4");

    ObjectIdentifier Oid104_5 = OidRoot.branch("104.5");

    ObjectIdentifier Oid104_6 = OidRoot.branch("104.6");

    ObjectIdentifier Oid104_7 = OidRoot.branch("104.7");

    ObjectIdentifier Oid104_8 = OidRoot.branch("104.8");

    ObjectIdentifier Oid104_9 = OidRoot.branch("104.9");

    ObjectIdentifier Oid104_10 = OidRoot.branch("104.10");

    ObjectIdentifier Oid104_11 = OidRoot.branch("104.11");

    ObjectIdentifier Oid104_12 = OidRoot.branch("104.12");

    ObjectIdentifier Oid104_100 = OidRoot.branch("104.100");

    ObjectIdentifier Oid201 = OidRoot.branch("201");

    ObjectIdentifier Oid301 = OidRoot.branch("301");

    ObjectIdentifier Oid301_1 = OidRoot.branch("301.1");

    ObjectIdentifier Oid301_2 = OidRoot.branch("301.2");

    ObjectIdentifier Oid301_3 = OidRoot.branch("301.3");

    ObjectIdentifier Oid301_101 = OidRoot.branch("301.101");

    /**
     * From here the group branches from Oid301_3 instead of OidRoot and is given only the
     * remaining suffix, so Oid301_3 has to be declared above these lines.
     */
    ObjectIdentifier Oid301_3_1 = Oid301_3.branch("1");

    ObjectIdentifier Oid301_3_2 = Oid301_3.branch("2");

    /**
     * Two-component suffixes such as "2.1" are passed in one call rather than chained through
     * Oid301_3_2, so these constants do not depend on Oid301_3_2 being initialized first.
     */
    ObjectIdentifier Oid301_3_2_1 = Oid301_3.branch("2.1");

    ObjectIdentifier Oid301_3_2_2 = Oid301_3.branch("2.2");

    ObjectIdentifier Oid301_3_2_3 = Oid301_3.branch("2.3");

    ObjectIdentifier Oid301_3_2_4 = Oid301_3.branch("2.4");

    ObjectIdentifier Oid301_3_2_5 = Oid301_3.branch("2.5");

    ObjectIdentifier Oid301_3_2_6 = Oid301_3.branch("2.6");

    ObjectIdentifier Oid301_3_2_7 = Oid301_3.branch("2.7");

    ObjectIdentifier Oid301_3_2_8 = Oid301_3.branch("2.8");

    ObjectIdentifier Oid301_3_2_9 = Oid301_3.branch("2.9");

    ObjectIdentifier Oid301_3_2_10 = Oid301_3.branch("2.10");

    ObjectIdentifier Oid301_3_2_11 = Oid301_3.branch("2.11");

    ObjectIdentifier Oid302 = OidRoot.branch("302");

    ObjectIdentifier Oid302_1 = OidRoot.branch("302.1");

    ObjectIdentifier Oid302_2 = OidRoot.branch("302.2");

    ObjectIdentifier Oid302_3 = OidRoot.branch("302.3");

    ObjectIdentifier Oid401 = OidRoot.branch("401");

    /**
     * Like the 301.3 group, this branches from Oid401 rather than OidRoot, with only the trailing
     * component as its suffix.
     */
    ObjectIdentifier Oid401_2 = Oid401.branch("2");

    ObjectIdentifier Oid501 = OidRoot.branch("501");

    ObjectIdentifier Oid502 = OidRoot.branch("502");

    ObjectIdentifier Oid503 = OidRoot.branch("503");

    ObjectIdentifier Oid504 = OidRoot.branch("504");

    ObjectIdentifier Oid505 = OidRoot.branch("505");

    ObjectIdentifier Oid506 = OidRoot.branch("506");

    ObjectIdentifier Oid507 = OidRoot.branch("507");

    ObjectIdentifier Oid520 = OidRoot.branch("520");

    ObjectIdentifier Oid521 = OidRoot.branch("521");

    ObjectIdentifier Oid522 = OidRoot.branch("522");
}

/*
 * Collects object identifier constants as p2 values built from dotted-decimal strings. Interface
 * fields are implicitly public static final and are initialized in declaration order.
 */
package com.zaldator.m18mobile;

public interface OidConstants2 {

    p2 commonNameOid = new p2("2.5.4.3").D();
    p2 countryNameOid = new p2("2.5.4.6").D();
    p2 localityNameOid = new p2("2.5.4.7").D();
    p2 stateOrProvinceNameOid = new p2("2.5.4.8").D();
    p2 organizationNameOid = new p2("2.5.4.10").D();
    p2 organizationalUnitNameOid = new p2("2.5.4.11").D();
    p2 telephoneNumberOid = new p2("2.5.4.20").D();
    p2 nameOid = new p2("2.5.4.41").D();
    p2 organizationIdentifierOid = new p2("2.5.4.97").D();
    p2 sha1Oid = new p2("1.3.14.3.2.26").D();
    p2 ripemd160Oid = new p2("1.3.36.3.2.1").D();
    p2 ripemd160SignatureOid = new p2("1.3.36.3.3.1.2").D();
    p2 rsaEncryptionOid = new p2("2.5.8.1.1").D();

    /**
     * pkixOid, extensionsOid and passwordBasedMacOid are used without D(). pkixOid and pkixId48
     * are the bases the w() calls below start from, so they must be declared before those calls.
     */
    p2 pkixOid = new p2("1.3.6.1.5.5.7");
    p2 pkixId630 = pkixOid.w("6.30");
    p2 pkixId631 = pkixOid.w("6.31");
    p2 pkixId632 = pkixOid.w("6.32");
    p2 pkixId633 = pkixOid.w("6.33");
    p2 pkixId1 = pkixOid.w("1");
    p2 extensionsOid = new p2("2.5.29");

    p2 pkixId48 = pkixOid.w("48");
    p2 caIssuersOid = pkixId48.w("2").D();
    p2 ocspOid = pkixId48.w("1").D();

    /**
     * These two are aliases holding the same instances as ocspOid and caIssuersOid, so ==
     * comparisons between them are true.
     */
    p2 ocspAccessMethodOid = ocspOid;
    p2 caIssuersAccessMethodOid = caIssuersOid;

    p2 passwordBasedMacOid = new p2("1.2.840.113533.7.66.13");
}

/*
 * Declares a root object identifier and four interned identifiers branched from it with arcs 110
 * to 113.
 */
package com.zaldator.m18mobile;

public interface AlgorithmOids {

    Asn1ObjectId rootOid = new Asn1ObjectId("1.3.101");

    Asn1ObjectId oid110 = rootOid.branch("110").intern();
    Asn1ObjectId oid111 = rootOid.branch("111").intern();
    Asn1ObjectId oid112 = rootOid.branch("112").intern();
    Asn1ObjectId oid113 = rootOid.branch("113").intern();
}

/*
 * Declares a tree of identifiers derived from baseOid by repeated branch calls with dotted
 * suffixes, plus one separate ObjectIdentifier. Interface fields are static and are initialized in
 * declaration order. Each entry reads a field declared above it, so a new entry must come after
 * the node it branches from.
 */
package com.zaldator.m18mobile;

public interface OidConstants {
	public static final MediaType	 baseOid = new MediaType("0.4.0.127.0.7");
	public static final MediaType	 signatureOid = baseOid.branch("1.1");
	/**
	 * Parent of the keyOid entries below, each of which adds a one-number suffix.
	 */
	public static final MediaType	 keyAgreementOid = signatureOid.branch("4.1");
	public static final MediaType	 keyOidOne = keyAgreementOid.branch("1");
	public static final MediaType	 keyOidTwo = keyAgreementOid.branch("2");
	public static final MediaType	 keyOidThree = keyAgreementOid.branch("3");
	public static final MediaType	 keyOidFour = keyAgreementOid.branch("4");
	public static final MediaType	 keyOidFive = keyAgreementOid.branch("5");
	public static final MediaType	 keyOidSix = keyAgreementOid.branch("6");
	public static final MediaType	 keyOidEight = keyAgreementOid.branch("8");
	public static final MediaType	 keyOidNine = keyAgreementOid.branch("9");
	public static final MediaType	 keyOidTen = keyAgreementOid.branch("10");
	public static final MediaType	 keyOidEleven = keyAgreementOid.branch("11");

	/**
	 * rootOid branches from baseOid directly, not from signatureOid.
	 */
	public static final MediaType	 rootOid = baseOid.branch("1");
	/**
	 * Parent of two sibling nodes: groupOid with suffix 1 and groupOidTwoAlt with suffix 2.
	 */
	public static final MediaType	 signatureAlgOid = signatureOid.branch("5.1");
	public static final MediaType	 groupOid = signatureAlgOid.branch("1");
	public static final MediaType	 groupOidOne = groupOid.branch("1");
	public static final MediaType	 groupOidTwo = groupOid.branch("2");
	public static final MediaType	 groupOidThree = groupOid.branch("3");
	public static final MediaType	 groupOidFour = groupOid.branch("4");
	public static final MediaType	 groupOidFive = groupOid.branch("5");
	public static final MediaType	 groupOidSix = groupOid.branch("6");

	/**
	 * Sibling of groupOid under signatureAlgOid; the curveOid entries branch from it.
	 */
	public static final MediaType	 groupOidTwoAlt = signatureAlgOid.branch("2");
	public static final MediaType	 curveOidOne = groupOidTwoAlt.branch("1");
	public static final MediaType	 curveOidTwo = groupOidTwoAlt.branch("2");
	public static final MediaType	 curveOidThree = groupOidTwoAlt.branch("3");
	public static final MediaType	 curveOidFour = groupOidTwoAlt.branch("4");

	/**
	 * One shared identifier of its own, outside the branches above.
	 */
	ObjectIdentifier OID = new ObjectIdentifier("1.2.250.1.223.101.256.1");
}

/*
 * Tree of identifier constants built from rootOid, each created by calling branch on a parent
 * constant with a dotted suffix.
 */
package com.zaldator.m18mobile;

public interface ObjectIdentifiers {
    /**
     * Interface fields are implicitly public, static and final and are initialized in textual
     * order, so each parent must be declared above the constants that branch from it.
     */
    MediaType rootOid = new MediaType("1.3.36.3");

    MediaType arc21 = rootOid.branch("2.1");
    MediaType arc22 = rootOid.branch("2.2");
    MediaType arc23 = rootOid.branch("2.3");

    MediaType arc31 = rootOid.branch("3.1");
    MediaType arc31Leaf2 = arc31.branch("2");
    MediaType arc31Leaf3 = arc31.branch("3");
    MediaType arc31Leaf4 = arc31.branch("4");

    MediaType arc32 = rootOid.branch("3.2");
    MediaType arc32Leaf1 = arc32.branch("1");
    MediaType arc32Leaf2 = arc32.branch("2");
    /**
     * Branches straight from rootOid with the three-part suffix rather than from arc32, and serves
     * as the parent for the arc328Leaf1 chain below.
     */
    MediaType arc328 = rootOid.branch("3.2.8");

    MediaType arc328Leaf1 = arc328.branch("1");

    /**
     * The numbered items 1 through 14 all branch from arc328Sub1, each with its own single-number
     * suffix.
     */
    MediaType arc328Sub1 = arc328Leaf1.branch("1");
    MediaType arc328Sub1Item1 = arc328Sub1.branch("1");
    MediaType arc328Sub1Item2 = arc328Sub1.branch("2");
    MediaType arc328Sub1Item3 = arc328Sub1.branch("3");
    MediaType arc328Sub1Item4 = arc328Sub1.branch("4");
    MediaType arc328Sub1Item5 = arc328Sub1.branch("5");
    MediaType arc328Sub1Item6 = arc328Sub1.branch("6");
    MediaType arc328Sub1Item7 = arc328Sub1.branch("7");
    MediaType arc328Sub1Item8 = arc328Sub1.branch("8");
    MediaType arc328Sub1Item9 = arc328Sub1.branch("9");
    MediaType arc328Sub1Item10 = arc328Sub1.branch("10");
    MediaType arc328Sub1Item11 = arc328Sub1.branch("11");
    MediaType arc328Sub1Item12 = arc328Sub1.branch("12");
    MediaType arc328Sub1Item13 = arc328Sub1.branch("13");
    MediaType arc328Sub1Item14 = arc328Sub1.branch("14");
}

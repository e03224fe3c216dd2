/*
 * Declares object-identifier constants of type p2: two roots built from dotted strings, and
 * derived constants made by calling w on a root with a suffix string. Interface fields are
 * implicitly public static final and are initialised in declaration order when the interface is
 * first initialised. Each root must therefore appear above the constants derived from it.
 */
package com.zaldator.m18mobile;

public interface SecgOids {

    p2 secgRoot = new p2("1.3.132.0");
    /**
     * Single-number suffixes used with secgRoot are 1–10, 15–17 and 22–39.
     */
    p2 secgArc1 = secgRoot.w("1");
    p2 secgArc2 = secgRoot.w("2");
    p2 secgArc3 = secgRoot.w("3");
    p2 secgArc4 = secgRoot.w("4");
    p2 secgArc5 = secgRoot.w("5");
    p2 secgArc6 = secgRoot.w("6");
    p2 secgArc7 = secgRoot.w("7");
    p2 secgArc8 = secgRoot.w("8");
    p2 secgArc9 = secgRoot.w("9");
    p2 secgArc10 = secgRoot.w("10");
    p2 secgArc15 = secgRoot.w("15");
    p2 secgArc16 = secgRoot.w("16");
    p2 secgArc17 = secgRoot.w("17");
    p2 secgArc22 = secgRoot.w("22");
    p2 secgArc23 = secgRoot.w("23");
    p2 secgArc24 = secgRoot.w("24");
    p2 secgArc25 = secgRoot.w("25");
    p2 secgArc26 = secgRoot.w("26");
    p2 secgArc27 = secgRoot.w("27");
    p2 secgArc28 = secgRoot.w("28");
    p2 secgArc29 = secgRoot.w("29");
    p2 secgArc30 = secgRoot.w("30");
    p2 secgArc31 = secgRoot.w("31");
    p2 secgArc32 = secgRoot.w("32");
    p2 secgArc33 = secgRoot.w("33");
    p2 secgArc34 = secgRoot.w("34");
    p2 secgArc35 = secgRoot.w("35");
    p2 secgArc36 = secgRoot.w("36");
    p2 secgArc37 = secgRoot.w("37");
    p2 secgArc38 = secgRoot.w("38");
    p2 secgArc39 = secgRoot.w("39");

    /**
     * These two are taken from PolynomialParams rather than built here, so their values are
     * whatever that class holds.
     */
    p2 ecArcRefG = PolynomialParams.firstSharedCurveOid;
    p2 ecArcRefH = PolynomialParams.secondSharedCurveOid;

    /**
     * Second root for the two-part suffixes below, separate from secgRoot.
     */
    p2 ecArc = new p2("1.3.132.1");

    /**
     * Each suffix has two parts, e.g. "11.0", passed to w as one string.
     */
    p2 ecArc11Point0 = ecArc.w("11.0");
    p2 ecArc11Point1 = ecArc.w("11.1");
    p2 ecArc11Point2 = ecArc.w("11.2");
    p2 ecArc11Point3 = ecArc.w("11.3");
    p2 ecArc14Point0 = ecArc.w("14.0");
    p2 ecArc14Point1 = ecArc.w("14.1");
    p2 ecArc14Point2 = ecArc.w("14.2");
    p2 ecArc14Point3 = ecArc.w("14.3");
    p2 ecArc15Point0 = ecArc.w("15.0");
    p2 ecArc15Point1 = ecArc.w("15.1");
    p2 ecArc15Point2 = ecArc.w("15.2");
    p2 ecArc15Point3 = ecArc.w("15.3");
    p2 ecArc16Point0 = ecArc.w("16.0");
    p2 ecArc16Point1 = ecArc.w("16.1");
    p2 ecArc16Point2 = ecArc.w("16.2");
    p2 ecArc16Point3 = ecArc.w("16.3");
}

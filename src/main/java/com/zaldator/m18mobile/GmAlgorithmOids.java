/*
 * Six constants, each a p2 built from a dotted identifier string; they share one prefix and form
 * two groups of three.
 */
package com.zaldator.m18mobile;

public interface GmAlgorithmOids
{
    p2 oidA = new p2("1.2.392.200011.61.1.1.1.2");

    p2 oidB = new p2("1.2.392.200011.61.1.1.1.3");

    p2 oidC = new p2("1.2.392.200011.61.1.1.1.4");

    p2 oidD = new p2("1.2.392.200011.61.1.1.3.2");

    p2 oidE = new p2("1.2.392.200011.61.1.1.3.3");

    p2 oidF = new p2("1.2.392.200011.61.1.1.3.4");
}

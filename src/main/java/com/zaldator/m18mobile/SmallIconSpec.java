/*
 * Passes one fixed set of five values to the IconSpec constructor and adds nothing else.
 */
package com.zaldator.m18mobile;

public class SmallIconSpec extends IconSpec {

    public SmallIconSpec() {
        super(701, 13, 32, 32, 24);
    }
}

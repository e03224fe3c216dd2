/*
 * Forwards its single constructor argument to u1 and adds nothing else.
 */
package com.zaldator.m18mobile;

public class DigestBase
        extends u1 {

    public DigestBase(d3 seq) {
        super(seq);
    }

}

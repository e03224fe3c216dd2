/*
 * Holds the content bytes of a GeneralString value and supplies the u2 operations for it: equality
 * and hashing over those bytes, text through xs5.b, encoding with tag number 27, and the encoded
 * size. TYPE builds instances from a stream's bytes through createPrimitive.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public abstract class GeneralStringPrimitive extends u2 implements a3 {

    // ASN.1 tag number 27
    public static final i3 TYPE = new i3(GeneralStringPrimitive.class, 27) {
        @Override
        public u2 d(ne0 in) {
            return GeneralStringPrimitive.createPrimitive(in.A());
        }
    };

    public final byte[] contents;

    public GeneralStringPrimitive(byte[] contents, boolean withCopy) {
        // withCopy selects between storing the passed array itself and storing what ad.e returns
        // for it.
        this.contents = withCopy ? ad.e(contents) : contents;
    }

    public static GeneralStringPrimitive createPrimitive(byte[] contents) {
        // Passes false for withCopy.
        return new he0(contents, false);
    }

    @Override
    public final String g() {
        return xs5.b(contents);
    }

    @Override
    public final int hashCode() {
        return ad.p(contents);
    }

    @Override
    public final boolean k(u2 other) {
        // Anything that isn't a GeneralStringPrimitive compares unequal; two instances are
        // compared only by their content bytes.
        if (!(other instanceof GeneralStringPrimitive)) {
            return false;
        }
        GeneralStringPrimitive that = (GeneralStringPrimitive) other;
        return ad.a(this.contents, that.contents);
    }

    @Override
    public final void m(s2 out, boolean withTag) throws IOException {
        out.o(withTag, 27, contents);
    }

    @Override
    public final boolean n() {
        return false;
    }

    @Override
    public final int q(boolean withTag) {
        // The size depends only on withTag and the content length, not on the byte values.
        return s2.g(withTag, contents.length);
    }

    @Override
    public String toString() {
        // Gives the same text as g.
        return g();
    }
}

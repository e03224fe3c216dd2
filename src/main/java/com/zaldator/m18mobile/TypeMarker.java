/*
 * Passes 3 to AbstractValue and matches only objects that are TypeMarkerValue instances.
 */
package com.zaldator.m18mobile;

public class TypeMarker extends AbstractValue {

    public TypeMarker() {
        super(3);
    }

    @Override
    public boolean matchesType(Object t) {
        if (t instanceof TypeMarkerValue) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object clone() {
        return new TypeMarker();
    }

    @Override
    public boolean equals(Object o) {
        // Every TypeMarker equals every other, which lets hashCode return a constant and clone
        // return a fresh instance.
        if (!(o instanceof TypeMarker)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return 3;
    }
}

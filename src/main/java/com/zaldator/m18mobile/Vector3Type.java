/*
 * Singleton describing a three-component float vector item. getArray returns the given array when
 * it holds three values, and otherwise the components of its zero-initialized vector.
 */
package com.zaldator.m18mobile;

public final class Vector3Type extends AbstractNamedItem {
    public static final Vector3Type INSTANCE = new Vector3Type();
    public final FloatVector vector = new FloatVector(new float[]{0, 0, 0}, this);

    @Override
    public String getName() {
        return CryptFilterType.VECTOR3.getName();
    }

    @Override
    public int getCount() { return 3; }

    public float[] getArray(float[] values) {
        return values.length == 3 ? values : vector.getComponents();
    }
}

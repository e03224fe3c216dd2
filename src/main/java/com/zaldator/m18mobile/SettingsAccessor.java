/*
 * Typed put and get helpers over the node store returned by getContext(). Every put reads the old
 * node first, writes the new value, then calls notifyChange with the old and new values. Arrays
 * are stored as an ObjectArray of PdfName, PdfString or PdfFloat entries, and the getters turn
 * nodes back into Java values or fall back to a default. Objects stored with putObject are read
 * back by getObject according to the array size.
 */
package com.zaldator.m18mobile;

public abstract class SettingsAccessor extends SettingsBase {
    /**
     * Sentinel for getFloatArrayOrDefault: a default of -1 makes it return null, so -1 itself can
     * never come back as a default.
     */
    public static final float UNSET_FLOAT = -1;

    public SettingsAccessor() {}

    public void putStringList(String key, String[] value) {
        // The old node is read before the write because putNode replaces it, and notifyChange
        // needs both.
        AbstractNode oldValue = getContext().getNode(key);
        ObjectArray arrayNode = new ObjectArray();
        for (String s : value) {
            // Entries are stored as PdfName, the form that getStringArray and getStringOrArray
            // read back.
            arrayNode.add(PdfName.of(s));
        }
        getContext().putNode(key, arrayNode);
        notifyChange(oldValue, getContext().getNode(key));
    }

    public void putFloatArray(String key, float[] value) {
        ObjectArray arrayNode = new ObjectArray();
        for (float v : value) {
            arrayNode.add(new PdfFloat(v));
        }
        AbstractNode oldValue = getContext().getNode(key);
        getContext().putNode(key, arrayNode);
        notifyChange(oldValue, getContext().getNode(key));
    }

    public void putStringArray(String key, String[] value) {
        AbstractNode oldValue = getContext().getNode(key);
        ObjectArray arrayNode = new ObjectArray();
        for (String s : value) {
            arrayNode.add(new PdfString(s));
        }
        getContext().putNode(key, arrayNode);
        notifyChange(oldValue, getContext().getNode(key));
    }

    public void putBundle(String key, ApiHolder value) {
        AbstractNode oldValue = getContext().getNode(key);
        getContext().putObject(key, value);
        // The new side of the notification is value.getSettings(), not the stored node; a null
        // value is reported as null.
        notifyChange(oldValue, value == null ? null : value.getSettings());
    }

    public void putSettingsGroup(String key, SettingsGroup group) {
        AbstractNode oldValue = getContext().getNode(key);
        getContext().putObject(key, group);
        notifyChange(oldValue, group == null ? null : group.getSettings());
    }

    public void putInt(String key, int value) {
        AbstractNode oldValue = getContext().getNode(key);
        getContext().putInt(key, value);
        notifyChange(oldValue, getContext().getNode(key));
    }

    public void putString(String key, String value) {
        AbstractNode oldValue = getContext().getNode(key);
        getContext().putString(key, value);
        notifyChange(oldValue, getContext().getNode(key));
    }

    public void putFloat(String key, float value) {
        AbstractNode oldValue = getContext().getNode(key);
        getContext().putFloat(key, value);
        notifyChange(oldValue, getContext().getNode(key));
    }

    public void putInteger(String key, int value) {
        AbstractNode oldValue = getContext().getNode(key);
        // Same steps as putInt.
        getContext().putInt(key, value);
        notifyChange(oldValue, getContext().getNode(key));
    }

    public void putText(String key, String value) {
        AbstractNode oldValue = getContext().getNode(key);
        getContext().putText(key, value);
        notifyChange(oldValue, getContext().getNode(key));
    }

    /**
     * Retrieves a string array given a key.
     *
     * @param key The key.
     * @return The string array, or null if no such array is stored.
     */
    public String[] getStringArray(String key) {
        AbstractNode node = getContext().getNode(key);
        if (node instanceof ObjectArray) {
            ObjectArray arrayNode = (ObjectArray) node;
            String[] value = new String[arrayNode.size()];
            for (int i = 0; i < arrayNode.size(); i++) {
                // Each entry is cast to PdfName, so this reads arrays written by putStringList.
                value[i] = ((PdfName) arrayNode.getObject(i)).getName();
            }
            return value;
        }
        return null;
    }

    public ApiHolder getBundle(String key) {
        // A missing key gives null; any stored node is cast to ObjectArray.
        ObjectArray arrayNode = (ObjectArray) getContext().getNode(key);
        return arrayNode != null ? new ApiHolder(arrayNode) : null;
    }

    public Object getObject(String key) {
        ObjectArray arrayNode = (ObjectArray) getContext().getNode(key);
        if (arrayNode == null) {
            return null;
        }
        // The array size decides the type: 3 entries give an ApiHolder, 4 give a SettingsGroup,
        // and any other size gives null.
        if (arrayNode.size() == 3){
            return new ApiHolder(arrayNode);
        }else if (arrayNode.size() == 4){
            return new SettingsGroup(arrayNode);
        }else {
            return null;
        }
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return getContext().getIntOrDefault(key, defaultValue);
    }

    public String getString(String key) {
        return getContext().getString(key);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return getContext().getStringOrDefault(key, defaultValue);
    }

    /**
     * An array gives a String[] in which entries that are not PdfName stay null, for example [name
     * "a", number 1] gives {"a", null}. A single name gives its string, and anything else gives
     * defaultValue.
     */
    public Object getStringOrArray(String key, String defaultValue) {
        AbstractNode node = getContext().getNode(key);
        if (node instanceof ObjectArray) {
            ObjectArray arrayNode = (ObjectArray) node;
            String[] value = new String[arrayNode.size()];
            for (int i = 0; i < arrayNode.size(); i++) {
                AbstractNode o = arrayNode.getObject(i);
                if (o instanceof PdfName) {
                    value[i] = ((PdfName) o).getName();
                }
            }
            return value;
        } else if (node instanceof PdfName) {
            return ((PdfName) node).getName();
        } else {
            return defaultValue;
        }
    }

    public float getFloat(String key) {
        return getContext().getFloat(key);
    }

    public float getFloatOrDefault(String key, float defaultValue) {
        return getContext().getFloatOrDefault(key, defaultValue);
    }

    /**
     * An array gives a float[] in which non-number entries stay 0.0f. A single number gives a
     * boxed Float, and anything else gives defaultValue, except that UNSET_FLOAT gives null. For
     * example, a missing key with default 2.5 returns 2.5f.
     */
    public Object getFloatArrayOrDefault(String key, float defaultValue) {
        AbstractNode node = getContext().getNode(key);
        if (node instanceof ObjectArray) {
            ObjectArray arrayNode = (ObjectArray) node;
            float[] value = new float[arrayNode.size()];
            for (int i = 0; i < arrayNode.size(); i++) {
                AbstractNode o = arrayNode.getObject(i);
                if (o instanceof PdfNumber) {
                    value[i] = ((PdfNumber) o).floatValue();
                }
            }
            return value;
        } else if (node instanceof PdfNumber) {
            return ((PdfNumber) node).floatValue();
        } else {
            return defaultValue == UNSET_FLOAT ? null : defaultValue;
        }
    }

    /**
     * A number gives a boxed Float and a name gives its string; any other node, or no node, gives
     * defaultValue.
     */
    public Object getNumberOrString(String key, String defaultValue) {
        AbstractNode node = getContext().getNode(key);
        if (node instanceof PdfNumber) {
            return ((PdfNumber) node).floatValue();
        } else if (node instanceof PdfName) {
            return ((PdfName) node).getName();
        } else {
            return defaultValue;
        }
    }

    public String getRawValue(String key) {
        return getContext().getRawValue(key);
    }

    public boolean hasKey(String key) {
        // True for any stored node, whatever its type.
        return getContext().getNode(key) != null;
    }

    public SettingsAccessor(ApiContext apiContext) {
        super(apiContext);
    }
}

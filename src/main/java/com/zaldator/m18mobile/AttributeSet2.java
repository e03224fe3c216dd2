/*
 * Wraps an ApiContext of PdfName keys and PdfObject values as a map of string-keyed attributes.
 * Each call reads through getAttributes() and keeps no copy of its own. setAttribute reads the old
 * value before writing so that notifyChanged receives both values. toString pairs each name from
 * getAttributeNames with its looked-up value.
 */
package com.zaldator.m18mobile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An attribute set holder
 */
public class AttributeSet2 extends AttributeObjectBase {

    public AttributeSet2() {
        super();
    }

    public AttributeSet2(ApiContext attributes) {
        super(attributes);
    }

    /**
     * Builds a new list on each call, in the context's entry order. PdfName.EXCLUDED_KEY is left
     * out, so it never shows up in toString either.
     */
    public List<String> getAttributeNames() {
        final List<String> names = new ArrayList<>();
        final ApiContext context = getAttributes();
        for (Map.Entry<PdfName, PdfObject> entry : context.entrySet()) {
            final PdfName key = entry.getKey();
            if (!PdfName.EXCLUDED_KEY.equals(key))
                names.add(key.getName());
        }
        return names;
    }

    public PdfObject getAttribute(String key) {
        final ApiContext context = getAttributes();
        return context.getItem(key);
    }

    /**
     * Only the lookup result is tested, so any null from getItem yields defaultValue.
     */
    public PdfObject getAttributeOrDefault(String key, PdfObject defaultValue) {
        PdfObject object = getAttributes().getItem(key);
        if (object == null) {
            object = defaultValue;
        }
        return object;
    }

    /**
     * The old value must be read before setItem overwrites it; otherwise notifyChanged would
     * receive the new value as both arguments.
     */
    public void setAttribute(String key, PdfObject attribute) {
        final PdfObject oldValue = getAttribute(key);
        final ApiContext context = getAttributes();
        context.setItem(PdfName.of(key), attribute);
        notifyChanged(oldValue, attribute);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append(", attributes={");
        Iterator<String> iterator = getAttributeNames().iterator();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            builder.append(key);
            builder.append('=');
            builder.append(getAttribute(key));
            if (iterator.hasNext())
                builder.append(", ");
        }
        builder.append('}');
        return builder.toString();
    }
}

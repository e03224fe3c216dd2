/*
 * Sorted map that refuses a put for a key already present, throwing with tipText formatted around
 * the key; for tip "dup %s" and key 7 the message is "dup 7".
 */
package com.zaldator.m18mobile;

import java.util.TreeMap;

public class UniqueKeyTreeMap<K, V> extends TreeMap<K, V> {
    private String tipText;

    public UniqueKeyTreeMap(String tip) {
        tipText = tip;
    }

    @Override
    public V put(K key, V value) {
        if (containsKey(key)) {
            throw new RuntimeException(String.format(tipText, key));
        }
        return super.put(key, value);
    }
}

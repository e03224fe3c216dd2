package com.zaldator.m18mobile;

import java.io.Serializable;

/**
 * A simple immutable key-value pair.
 */
public final class KeyValuePair<K, V> implements Serializable {

    /**
     * The fields are final, but key and value are stored as given, so mutable contents can still
     * change.
     */
    public final K key;
    public final V value;

    public KeyValuePair(final K key, final V value) {
        this.key = key;
        this.value = value;
    }

    /**
     * @return true if and only if this pair and the object both have the same
     *         key and the same value.
     */
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof KeyValuePair))
            return false;
        @SuppressWarnings("unchecked")
        final KeyValuePair<K, V> other = (KeyValuePair<K, V>) o;
        return (key == null ? other.key == null : key.equals(other.key))
                && (value == null ? other.value == null : value
                .equals(other.value));
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with null counting as 0, stays consistent with equals; a pair
        // whose key and value hash alike gives 0.
        return (key == null ? 0 : key.hashCode())
                ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }

}

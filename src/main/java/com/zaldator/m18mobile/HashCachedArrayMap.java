/*
 * An ArrayMap that caches its hash code. hashCode computes it once and reuses it until one of the
 * overridden mutators resets the cache to 0. The overridden mutators are clear, put, putAll,
 * removeAt and setValueAt.
 */
package com.zaldator.m18mobile;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class HashCachedArrayMap<K,  V> extends ArrayMap<K,V> {
    public int hashCache;

    @Override
    public void clear() {
        this.hashCache = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // 0 stands for "not computed", so a map whose real hash is 0, such as an empty one,
        // recomputes it on every call.
        if (this.hashCache == 0) {
            this.hashCache = super.hashCode();
        }
        return this.hashCache;
    }

    @Override
    public V put(K key, V value) {
        this.hashCache = 0;
        return super.put(key, value);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        this.hashCache = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        this.hashCache = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        this.hashCache = 0;
        return super.setValueAt(index, value);
    }
}

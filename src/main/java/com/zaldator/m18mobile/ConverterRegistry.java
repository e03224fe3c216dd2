package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages a set of type converters and enables retrieving them by type at runtime.
 * Each converter is registered under a bucket key and can handle conversions between specific source and target types.
 */
public class ConverterRegistry {
    /**
     * Order of bucket keys; lookups walk buckets in this order, because the HashMap below keeps no
     * order.
     */
    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<ConverterEntry<?, ?>>> converters = new HashMap<>();

    /**
     * Represents a converter entry, linking a converter to specific source and target types.
     *
     * @param <T> The type of the source.
     * @param <R> The type of the target.
     */
    public static class ConverterEntry<T, R> {
        public final Class<T> sourceType;
        public final Class<R> targetType;
        public final TypeConverter<T, R> converter;

        /**
         * Constructs a new {@code ConverterEntry} with the given source type, target type, and converter.
         *
         * @param sourceType The class of the source type.
         * @param targetType The class of the target type.
         * @param converter  The {@link TypeConverter} for converting between types.
         */
        public ConverterEntry(@NonNull Class<T> sourceType, @NonNull Class<R> targetType, TypeConverter<T, R> converter) {
            this.sourceType = sourceType;
            this.targetType = targetType;
            this.converter = converter;
        }

        /**
         * The registered source must be a supertype of the requested one, and the registered
         * target a subtype of the requested one. For example, an Object to String entry matches a
         * request for Integer to CharSequence.
         */
        public boolean matches(@NonNull Class<?> sourceClass, @NonNull Class<?> targetClass) {
            return sourceType.isAssignableFrom(sourceClass) &&
                    targetClass.isAssignableFrom(targetType);
        }
    }

    /**
     * Registers a new converter under the given bucket key.
     *
     * @param key         The key to register the converter under.
     * @param converter   The {@link TypeConverter} to be registered.
     * @param sourceClass The source type for the converter.
     * @param targetClass The target type for the converter.
     * @param <T>         The type of the source.
     * @param <R>         The type of the target.
     */
    public synchronized <T, R> void register(@NonNull String key, @NonNull TypeConverter<T, R> converter, @NonNull Class<T> sourceClass, @NonNull Class<R> targetClass) {
        // Entries are appended, so the same converter registered twice appears twice in results.
        List<ConverterEntry<?, ?>> entries = getOrCreateBucket(key);
        entries.add(new ConverterEntry<>(sourceClass, targetClass, converter));
    }

    /**
     * Retrieves all converters that can convert from the specified source type to the specified target type.
     *
     * @param source The source type class.
     * @param target The target type class.
     * @param <T>    The type of the source.
     * @param <R>    The type of the target.
     * @return A list of matching converters.
     */
    @NonNull
    public synchronized <T, R> List<TypeConverter<T, R>> getConverters(@NonNull Class<T> source, @NonNull Class<R> target) {
        // Returns an empty list when nothing matches, ordered first by key order and then by
        // registration order within a bucket.
        List<TypeConverter<T, R>> list = new ArrayList<>();

        for (String key : keys) {
            List<?> bucket = converters.get(key);
            // Keys added through reorderKeys may have no bucket yet.
            if (bucket == null) {
                continue;
            }
            for (Object obj : bucket) {
                ConverterEntry<?, ?> entry = (ConverterEntry<?, ?>) obj;
                if (entry.matches(source, target)) {
                    // The unchecked cast relies on matches() having checked both types.
                    @SuppressWarnings("unchecked")
                    ConverterEntry<T, R> matched = (ConverterEntry<T, R>) entry;
                    list.add(matched.converter);
                }
            }
        }
        return list;
    }

    /**
     * Retrieves or creates a bucket (list) of converters for the specified key.
     *
     * @param key The key to retrieve or create a converter bucket for.
     * @return A list of {@link ConverterEntry} objects.
     */
    @NonNull
    public final synchronized List<ConverterEntry<?, ?>> getOrCreateBucket(@NonNull String key) {
        // The linear contains check keeps each key in the list only once.
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<ConverterEntry<?, ?>> bucket = converters.get(key);
        if (bucket == null) {
            bucket = new ArrayList<>();
            converters.put(key, bucket);
        }
        return bucket;
    }

    /**
     * Retrieves the target types for all converters that can convert from the specified source to target.
     *
     * @param source The source type class.
     * @param target The target type class.
     * @param <T>    The type of the source.
     * @param <R>    The type of the target.
     * @return A list of target types for the matching converters.
     */
    @NonNull
    public synchronized <T, R> List<Class<R>> getTargetTypes(@NonNull Class<T> source, @NonNull Class<R> target) {
        List<Class<R>> list = new ArrayList<>();

        for (String key : keys) {
            List<?> bucket = converters.get(key);
            if (bucket == null) {
                continue;
            }
            for (Object obj : bucket) {
                ConverterEntry<?, ?> entry = (ConverterEntry<?, ?>) obj;
                // Each target type is listed once, at its first match.
                if (entry.matches(source, target) && !list.contains(entry.targetType)) {
                    @SuppressWarnings("unchecked")
                    Class<R> tt = (Class<R>) entry.targetType;
                    list.add(tt);
                }
            }
        }
        return list;
    }

    /**
     * Reorders the keys in the registry based on the specified ordering.
     *
     * @param keysOrdered The desired order of keys.
     */
    public synchronized void reorderKeys(@NonNull List<String> keysOrdered) {
        // Keys given in keysOrdered come first, in that order, and the other existing keys follow
        // in their old order. For example, [a, b, c] reordered with [c, x] becomes [c, x, a, b].
        List<String> oldKeys = new ArrayList<>(keys);
        keys.clear();

        // Keys not yet registered are still added; they have no bucket until a converter is
        // registered, and lookups skip them.
        for (String key : keysOrdered) {
            keys.add(key);
        }
        for (String key : oldKeys) {
            if (!keysOrdered.contains(key)) {
                keys.add(key);
            }
        }
    }
}

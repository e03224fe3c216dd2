/*
 * Five predefined parameter sets, each pairing a level number with a digest size, an iteration
 * count and an algorithm id. The sets are registered in a map keyed by level number, so fromKey
 * turns a stored level back into its shared instance.
 */
package com.zaldator.m18mobile;

import java.util.HashMap;
import java.util.Map;

public class KeyParameterSet {
    /**
     * Levels 5 to 9 all use digest size 32 and the default algorithm; only the iteration count
     * changes, rising by 5 per level from 5 to 25.
     */
    public static final KeyParameterSet LEVEL_1 = new KeyParameterSet(5, 32, 5, AlgorithmIds.DEFAULT);
    public static final KeyParameterSet LEVEL_2 = new KeyParameterSet(6, 32, 10, AlgorithmIds.DEFAULT);
    public static final KeyParameterSet LEVEL_3 = new KeyParameterSet(7, 32, 15, AlgorithmIds.DEFAULT);
    public static final KeyParameterSet LEVEL_4 = new KeyParameterSet(8, 32, 20, AlgorithmIds.DEFAULT);
    public static final KeyParameterSet LEVEL_5 = new KeyParameterSet(9, 32, 25, AlgorithmIds.DEFAULT);
    /**
     * Static fields initialize in textual order, so this map must come after the LEVEL constants;
     * placed above them, it would store nulls. The map is public and mutable.
     */
    public static Map<Object, KeyParameterSet> LEVELS_BY_KEY = new HashMap<Object, KeyParameterSet>() {
        {
            this.put(keyOf(KeyParameterSet.LEVEL_1), KeyParameterSet.LEVEL_1);
            this.put(keyOf(KeyParameterSet.LEVEL_2), KeyParameterSet.LEVEL_2);
            this.put(keyOf(KeyParameterSet.LEVEL_3), KeyParameterSet.LEVEL_3);
            this.put(keyOf(KeyParameterSet.LEVEL_4), KeyParameterSet.LEVEL_4);
            this.put(keyOf(KeyParameterSet.LEVEL_5), KeyParameterSet.LEVEL_5);
        }
    };
    public final int level;
    public final int digestSize;
    public final int iterations;
    public final AlgorithmId provider;

    public KeyParameterSet(final int level, final int digestSize, final int iters, final AlgorithmId provider) {
        this.level = level;
        this.digestSize = digestSize;
        this.iterations = iters;
        this.provider = provider;
    }

    /**
     * The key is just the level number, boxed to Integer when it is put into the map.
     */
    public static int keyOf(final KeyParameterSet keyParameterSet) {
        return keyParameterSet.level;
    }

    public AlgorithmId getProvider() {
        return this.provider;
    }

    public int getIterations() {
        return this.iterations;
    }

    public int getDigestSize() {
        return this.digestSize;
    }

    public int getLevel() {
        return this.level;
    }

    /**
     * The int is boxed to Integer to match the stored keys. fromKey(7) returns LEVEL_3, and any
     * level outside 5 to 9 returns null.
     */
    public static KeyParameterSet fromKey(final int level) {
        return KeyParameterSet.LEVELS_BY_KEY.get(level);
    }
}

package com.zaldator.m18mobile;

import java.security.PrivateKey;

/**
 * Private key tied to a tree, exposing its index, height, remaining usages and tree digest.
 */
public interface TreeSigningKey
        extends PrivateKey {
    /**
     * Extract a key shard based on the current index of this tree.
     */
    public TreeSigningKey extractKeyShard(int maxIndex);

    long getIndex();

    /**
     * Returns the height of the tree.
     *
     * @return height of the tree the key is built on.
     */
    public int getHeight();

    public long getUsagesRemaining();

    public String getTreeDigest();


}

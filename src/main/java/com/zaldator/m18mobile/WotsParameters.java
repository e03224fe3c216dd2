/*
 * Derives fixed parameters from a tree digest identifier: the digest's output size, a Winternitz
 * value fixed at 16, the counts len1, len2 and len, and an algorithm identifier looked up from
 * them. A null digest throws NullPointerException, and a missing identifier throws
 * IllegalArgumentException.
 */
package com.zaldator.m18mobile;

import java.util.Objects;

public final class WotsParameters {

  public final AlgorithmRef algorithmOid;
  public final p2 treeDigest;
  public final int digestSize;
  public final int winternitz;
  public final int len1;
  public final int len2;
  public final int len;

  public WotsParameters(p2 treeDigest) {
    Objects.requireNonNull(treeDigest, "treeDigest == null");
    this.treeDigest = treeDigest;
    bs0 digest = DigestLookup.forOid(treeDigest);
    this.digestSize = DigestMath.digestSize(digest);
    this.winternitz = 16;

    // If DigestMath.log2 is the base-2 logarithm, a 32-byte digest gives len1 = ceil(256 / 4) =
    // 64, len2 = floor(log2(960) / 4) + 1 = 3 and len = 67.
    this.len1 = (int) Math.ceil(((double) digestSize * 8) / DigestMath.log2(winternitz));
    this.len2 = (int) Math.floor(DigestMath.log2(len1 * (winternitz - 1)) / DigestMath.log2(winternitz)) + 1;
    this.len = len1 + len2;

    this.algorithmOid = WotsOids.lookup(digest.a(), digestSize, winternitz, len);
    if (algorithmOid == null) {
      throw new IllegalArgumentException("cannot find OID for digest algorithm: " + digest.a());
    }
  }

  public int getLength() {
    return len;
  }

  public p2 getTreeDigest() {
    return treeDigest;
  }

  public int getDigestSize() {
    return digestSize;
  }

  public int getWinternitz() {
    return winternitz;
  }
}

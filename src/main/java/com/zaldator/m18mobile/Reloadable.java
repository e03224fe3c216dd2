package com.zaldator.m18mobile;

/**
 * A message host that can also be told to reload.
 */
public interface Reloadable extends MessageHost {
    void reload();
}

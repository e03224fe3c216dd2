/*
 * Treats a null list and an empty list alike as empty.
 */
package com.zaldator.m18mobile;

import java.util.List;

public class ListUtils {
    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }
}

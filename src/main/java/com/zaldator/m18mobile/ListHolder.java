/*
 * Extends AssistantEbiPresenterBase with a total count and a list of ItemGroup entries.
 */
package com.zaldator.m18mobile;

import java.util.List;

public interface ListHolder extends AssistantEbiPresenterBase {
    long getTotalCount();

    List<ItemGroup> getListItems();
}

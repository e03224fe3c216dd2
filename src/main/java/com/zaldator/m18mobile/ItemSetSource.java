package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * Source which provides a set of items.
 */
public interface ItemSetSource {

    /**
     * Returns items to be selected.
     *
     * @return A non-null set of items.
     */
    @NonNull
    Set<SelectableItem> getItems();
}

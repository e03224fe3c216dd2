/*
 * Looks up a ModelFactory by component class, and the result may be null; a Builder gathers
 * class-factory pairs, whose factory may be null, and build produces the store.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ComponentStore {
    @Nullable
    <N extends com.zaldator.m18mobile.Component> ModelFactory get(@NonNull Class<N> c);

    public interface Builder {
        @NonNull
        ComponentStore build();

        @NonNull
        <N extends com.zaldator.m18mobile.Component> Builder addComponent(@NonNull Class<N> c, @Nullable ModelFactory factory);
    }
}

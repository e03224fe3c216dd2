/*
 * Immutable event holding a TextView and its Editable after a text change. create returns the
 * AutoValue-generated implementation, and the editable may be null.
 */
package com.zaldator.m18mobile;

import android.text.Editable;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TextViewAfterTextChangeEvent {
    @CheckResult
    @NonNull
    public static TextViewAfterTextChangeEvent create(@NonNull TextView view,
                                                      @Nullable Editable editable) {
        return new TextViewAfterTextChangeEventImpl(view, editable);
    }

    @NonNull public abstract TextView view();

    @Nullable public abstract Editable editable();
}

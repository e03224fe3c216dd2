/*
 * Factory for an observable of a TextView's after-text-change events; it rejects a null view
 * before creating the observable.
 */
package com.zaldator.m18mobile;

import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public final class TextViewObservables {
  @CheckResult
  @NonNull
  public static ValueObservable<TextViewAfterTextChangeEvent> textChanges(@NonNull TextView view) {
    Preconditions.checkNotNull(view, "view == null");
    return new ViewTextChangeObservable(view);
  }
}

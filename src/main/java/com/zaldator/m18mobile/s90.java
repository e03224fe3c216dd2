/*
 * Declares method a: non-null Context and r90.a callback in, non-null r90 out.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import androidx.annotation.NonNull;

public interface s90 {
    @NonNull
    r90 a(@NonNull Context context, @NonNull r90.a callback);
}

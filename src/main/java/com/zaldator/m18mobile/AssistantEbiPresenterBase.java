package com.zaldator.m18mobile;

import android.os.Bundle;

/**
 * Base of the presenters held by a {@link MediaPickerFragment}. When the fragment's view is ready
 * it hands the presenter its arguments through restoreState, before initPresenterView runs.
 * Views and presenters that keep no state need not override it.
 */
public interface AssistantEbiPresenterBase {

    default void restoreState(Bundle savedInstanceState) {
    }
}

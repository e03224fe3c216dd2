package com.zaldator.m18mobile;

/**
 * Button state of a {@link ConfirmDialog}, e.g. its positive button kept disabled until an input
 * is filled.
 */
public final class DialogCallbackHelper {

    private DialogCallbackHelper() {
    }

    public static void setPositiveEnabled(ConfirmDialog dialog, boolean enabled) {
        dialog.getPositiveView().setEnabled(enabled);
    }
}

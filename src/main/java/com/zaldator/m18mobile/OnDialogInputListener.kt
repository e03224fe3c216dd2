package com.zaldator.m18mobile

/**
 * Called with the dialog and the text of its input field: on the positive button, or on every
 * change when the input does not wait for the button.
 */
fun interface OnDialogInputListener {
    fun onConfirm(dialog: ConfirmDialog, value: CharSequence)
}

package com.zaldator.m18mobile

/**
 * Called with the dialog when its button (or clickable message) is pressed.
 */
fun interface OnDialogConfirmListener {
    fun onConfirm(dialog: ConfirmDialog)
}

package com.zaldator.m18mobile

/**
 * Turns a shown dialog into the action that closes it again.
 */
object DialogDismissHelper {

    /** A null fragment (nothing was shown) gives an action that does nothing. */
    @JvmStatic
    fun toDismissAction(fragment: ConfirmDialogFragment?): () -> Unit = {
        fragment?.dismissAllowingStateLoss()
    }
}

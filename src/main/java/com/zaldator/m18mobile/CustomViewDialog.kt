package com.zaldator.m18mobile

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

/**
 * Puts a custom view (given, or inflated from a layout) into a [ConfirmDialog]'s content area and
 * hands it back to callers that fill it in.
 */
object CustomViewDialog {

    /** A null layout and a null view leave the dialog as it is. */
    @JvmStatic
    @JvmOverloads
    fun show(
        dialog: ConfirmDialog,
        @LayoutRes layoutRes: Int? = null,
        view: View? = null,
        addScrollView: Boolean = false
    ): ConfirmDialog {
        val content = view
            ?: layoutRes?.let { LayoutInflater.from(dialog.context).inflate(it, dialog.contentContainer, false) }
            ?: return dialog
        dialog.contentContainer.removeAllViews()
        dialog.contentContainer.addView(if (addScrollView) dialog.wrapInScroll(content) else content)
        dialog.customContent = content
        return dialog
    }

    @JvmStatic
    fun getCustomView(dialog: ConfirmDialog): View =
        dialog.customContent ?: throw IllegalStateException("The dialog has no custom view")
}

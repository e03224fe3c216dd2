/*
 * Builds an EditText from the given hint, prefill, input type and length limit, and sets it as the
 * dialog's custom view. A TextWatcher then keeps the positive button's state in step with the text
 * and, when not waiting for the button, forwards each change. getInputField reads the same view
 * back by casting it.
 */
package com.zaldator.m18mobile

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import androidx.annotation.StringRes

/**
 * Puts a text input into a [ConfirmDialog]. With waitForPositiveButton the callback gets the text
 * when the positive button is pressed; otherwise on every change. Unless empty input is allowed,
 * the positive button is enabled only while the field holds text.
 */
object DialogFieldHelper {

    @JvmStatic
    @JvmOverloads
    fun input(
        dialog: ConfirmDialog,
        title: CharSequence? = null,
        @StringRes titleRes: Int? = null,
        prefill: CharSequence? = null,
        @StringRes prefillRes: Int? = null,
        inputType: Int = InputType.TYPE_CLASS_TEXT,
        maxLength: Int? = null,
        waitForPositiveButton: Boolean = true,
        allowEmptyInput: Boolean = false,
        callback: ((ConfirmDialog, CharSequence) -> Unit)? = null
    ): ConfirmDialog {
        val field = EditText(dialog.context)
        // When both forms are given, the resource id wins over the plain text, for the hint and
        // for the prefill alike.
        when {
            titleRes != null -> field.setHint(titleRes)
            title != null -> field.hint = title
        }
        when {
            prefillRes != null -> field.setText(prefillRes)
            prefill != null -> field.setText(prefill)
        }
        field.inputType = inputType
        // Assigning filters replaces any existing ones. A null maxLength leaves the length
        // unlimited.
        if (maxLength != null) {
            field.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        // Puts the cursor after any prefill. For example, a prefill of "abc" places it at 3.
        field.setSelection(field.text.length)
        CustomViewDialog.show(dialog, view = field)

        fun updatePositive() {
            if (!allowEmptyInput) {
                dialog.positiveView.isEnabled = field.text.isNotEmpty()
            }
        }
        // Runs once before the watcher is attached, so a dialog that opens with empty text starts
        // with its positive button disabled.
        updatePositive()
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updatePositive()
                if (!waitForPositiveButton) {
                    callback?.invoke(dialog, s)
                }
            }
        })
        // The callback reads field.text when the button is pressed, so it gets the latest edit
        // rather than the prefill.
        if (waitForPositiveButton && callback != null) {
            dialog.positiveButton { callback(it, field.text) }
        }
        return dialog
    }

    /**
     * The cast throws if the custom view is not an EditText, so call this only on dialogs built by
     * input.
     */
    @JvmStatic
    fun getInputField(dialog: ConfirmDialog): EditText = CustomViewDialog.getCustomView(dialog) as EditText
}

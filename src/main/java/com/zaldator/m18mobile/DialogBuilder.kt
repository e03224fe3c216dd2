package com.zaldator.m18mobile

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

/**
 * Builder that queues dialog settings and applies them to a [ConfirmDialog] when it is built.
 */
class DialogBuilder {
    /**
     * Build the all attributes you set and return the [ConfirmDialog].
     *
     * @param context a Context reference.
     * @return The built [ConfirmDialog].
     *
     * Build attributes that set by Builder.
     */
    fun build(context: Context) =
        ConfirmDialog(context, settings).also { confirmDialog ->
            actions.forEach {
                // Actions run in the order the builder methods were called. When two calls touch
                // the same part of the dialog, the later one is applied last. The list is not
                // cleared, so building twice applies every queued action again to a new dialog.
                it(confirmDialog)
            }
        }


    /**
     * @param text The String input value to show positive button.
     * @param callback The lambda that will be trigger when positive button click.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog positive button text and callback.
     */
    fun positiveText(
        text: String?,
        callback: OnDialogConfirmListener?
    ) = also {
        // Text and click handler are set in one positive call. Combining positiveText with
        // positiveCallback instead makes two separate positive calls.
        actions.add {
            // Inside the click lambda, `it` is the value passed by the positive button handler,
            // not the outer dialog of the action. A null callback leaves the button with no extra
            // handling.
            it.positiveButton(text = text) {
                callback?.onConfirm(it)
            }
        }
    }

    /**
     * @param text Nullable. The dialog title text.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog title text.
     */
    fun titleText(
        text: String?
    ) = also {
        actions.add {
            it.title(text = text)
        }
    }

    /**
     * @param cancelOnTouchOutside Whether touching outside the dialog cancels it.
     * @return The [ConfirmDialog] Builder.
     */
    fun cancelOnTouchOutside(
        cancelOnTouchOutside: Boolean
    ) = also {
        actions.add {
            it.cancelOnTouchOutside(cancelOnTouchOutside)
        }
    }

    fun cancelable(
        cancelable: Boolean
    ) = also {
        actions.add {
            it.cancelable(cancelable)
        }
    }

    fun adapter(
        adapter: RecyclerView.Adapter<*>,
        layoutManager: RecyclerView.LayoutManager?
    ) = also {
        actions.add {
            // The adapter and layout manager are held by this lambda until build, so the same
            // instances are used for every dialog built from this builder.
            AdapterDialogHelper.setAdapter(it, adapter, layoutManager)
        }
    }

    /**
     * @param view The view object that you want to add to the Confirm Dialog.
     * @param scrollable Whether to wrap your view with a scrollview or not.
     * @return The [ConfirmDialog] Builder.
     *
     * Add your custom view to the Confirm Dialog.
     */
    fun customView(
        view: View?,
        scrollable: Boolean
    ) = also {
        actions.add {
            // A null view is passed through unchanged.
            CustomViewDialog.show(it, view = view, addScrollView = scrollable)
        }
    }

    /**
     * @param res Layout resource ID. If You want to customise your own view, please set this Id.
     * @param scrollable true or false. Will add a ScrollView in your custom layout if you set it to `true`. Otherwise will only add the custom view as it is.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog custom view.
     */
    fun layoutRes(
        @LayoutRes res: Int?,
        scrollable: Boolean
    ) = also {
        actions.add {
            // A null res is passed through unchanged.
            CustomViewDialog.show(
                it,
                layoutRes = res,
                addScrollView = scrollable
            )
        }
    }

    /**
     * @param hintRes Nullable. The res id of input hint.
     * @param prefillRes Nullable. The res id of pre-fill.
     * @param inputType The InputType number of input that you want to set, example InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_TEXT..
     * @param waitForPositiveButton Prevent Dialog From Dismissing.
     * @param allowEmpty Allow to accecpt an empty value.
     * @param callback The lambda that will be trigger when positive button click.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog input
     */
    fun inputRes(
        @StringRes hintRes: Int?,
        @StringRes prefillRes: Int?,
        inputType: Int,
        waitForPositiveButton: Boolean,
        allowEmpty: Boolean,
        callback: OnDialogInputListener?
    ) = also {
        actions.add {
            // The string arguments are passed as null so that only the resource ids feed the hint
            // and prefill. No length limit is applied here.
            DialogFieldHelper.input(it,
                title = null,
                titleRes = hintRes,
                prefill = null,
                prefillRes = prefillRes,
                inputType = inputType,
                maxLength = null,
                waitForPositiveButton = waitForPositiveButton,
                allowEmptyInput = allowEmpty
            ) {dialog, value -> callback?.onConfirm(dialog,value)}
        }
    }

    /**
     * @param hint Nullable. Set input hint.
     * @param prefill Nullable. Pre-fill data.
     * @param inputType The InputType number of input that you want to set, example InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_TEXT..
     * @param maxLength Nullable. Set max length of Input.
     * @param waitForPositiveButton Prevent Dialog From Dismissing.
     * @param allowEmpty Allow to accecpt an empty value.
     * @param callback The lambda that will be trigger when positive button click.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog input
     */
    fun inputWithMaxLength(
        hint: String?,
        prefill: CharSequence?,
        inputType: Int,
        maxLength: Int?,
        waitForPositiveButton: Boolean,
        allowEmpty: Boolean,
        callback: OnDialogInputListener?
    ) = also {
        actions.add {
            // Same as input, but forwards maxLength; a null maxLength means no limit is passed.
            DialogFieldHelper.input(it,
                title = hint,
                titleRes = null,
                prefill = prefill,
                prefillRes = null,
                inputType = inputType,
                maxLength = maxLength,
                waitForPositiveButton = waitForPositiveButton,
                allowEmptyInput = allowEmpty
            ) {dialog, value -> callback?.onConfirm(dialog,value)}
        }
    }

    /**
     * @param hint Nullable. Set input hint.
     * @param prefill Nullable. Pre-fill data.
     * @param inputType The InputType number of input that you want to set, example InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_TEXT..
     * @param waitForPositiveButton Prevent Dialog From Dismissing.
     * @param allowEmpty Allow to accecpt an empty value.
     * @param callback The lambda that will be trigger when positive button click.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog input
     */
    fun input(
        hint: String?,
        prefill: CharSequence?,
        inputType: Int,
        waitForPositiveButton: Boolean,
        allowEmpty: Boolean,
        callback: OnDialogInputListener?
    ) = also {
        actions.add {
            // Uses the plain strings and sends null for both resource ids and for maxLength.
            DialogFieldHelper.input(it,
                title = hint,
                titleRes = null,
                prefill = prefill,
                prefillRes = null,
                inputType = inputType,
                maxLength = null,
                waitForPositiveButton = waitForPositiveButton,
                allowEmptyInput = allowEmpty
            ) {dialog, value -> callback?.onConfirm(dialog,value)}
        }
    }

    /**
     *
     * @param progressRes Nullable. Progress text resource.
     */
    fun progressRes(
        @StringRes progressRes: Int?
    ) = also {
        actions.add {
            // A null progressRes shows the spinner without text.
            it.progress(messageRes = progressRes)
        }
    }


    /**
     *
     *
     * @param progressText Nullable. Progress text.
     */
    fun progressText(
        progressText: String?
    ) = also {
        actions.add {
            it.progress(message = progressText)
        }
    }

    /**
     * @param text Nullable, the message text; null shows no message.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog message text.
     */
    fun messageText(text: CharSequence?
    ) = also {
        actions.add {
            it.message(text = text)
        }
    }

    /**
     * @param res a resource number of the message; null shows no message.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog message according to textRes.
     */
    fun messageRes(
        @StringRes res: Int?
    ) = also {
        actions.add {
            it.message(res)
        }
    }

    /**
     * @param res a resource number to show negative button.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog negative button text according to textRes.
     */
    fun negativeRes(
        @StringRes res: Int?
    ) = also {
        actions.add {
            it.negativeButton(res)
        }
    }

    /**
     * @param res a resource number to show negative button.
     * @param callback The lambda that will be trigger when negative button click.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog negative button text and callback according to textRes. Same as [negativeResWithCallback].
     */
    fun messageResWithCallback(
        @StringRes res: Int?,
        callback: OnDialogConfirmListener?
    ) = also {
        actions.add {
            // The callback receives the lambda argument, shadowing the outer dialog, just
            // as the button callbacks do.
            it.negativeButton(res) {
                callback?.onConfirm(it)
            }
        }
    }

    /**
     * @param text Nullable, the negative button text.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog negative button text.
     */
    fun negativeText(
        text: String?
    ) = also {
        actions.add {
            it.negativeButton(text = text)
        }
    }

    /**
     * @param text Nullable, the negative button text.
     * @param callback The lambda that will be trigger when negative button click.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog negative button text and callback.
     */
    fun negativeTextWithCallback(
        text: String?,
        callback: OnDialogConfirmListener?
    ) = also {
        actions.add {
            it.negativeButton(text = text) {
                callback?.onConfirm(it)
            }
        }
    }

    /**
     * @param callback The lambda that will be trigger when negative button click.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog negative button callback.
     */
    fun negativeCallback(
        callback: OnDialogConfirmListener?
    ) = also {
        actions.add {
            // Only the click handler is set; the button text comes from another queued call. A
            // null callback makes the click a no-op.
            it.negativeButton(
                click = {
                    callback?.onConfirm(it)
                }
            )
        }
    }

    /**
     * @param callback The lambda that will be trigger when positive button click.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog positive button callback.
     */
    fun positiveCallback(
        callback: OnDialogConfirmListener?
    ) = also {
        actions.add {
            // Only the click handler is passed, so the button text comes from the defaults or from
            // another queued positive call.
            it.positiveButton {
                callback?.onConfirm(it)
            }
        }
    }

    /**
     * @param res a resource number to show positive button.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog positive button text according to textRes.
     */

    fun positiveRes(
        @StringRes res: Int?
    ) = also {
        actions.add {
            it.positiveButton(res)
        }
    }

    /**
     * @param res a resource number to show positive button.
     * @param callback The lambda that will be trigger when positive button click.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog positive button text and callback according to textRes.
     */
    fun positiveResWithCallback(
        @StringRes res: Int?,
        callback: OnDialogConfirmListener?
    ) = also {
        actions.add {
            it.positiveButton(res) {
                callback?.onConfirm(it)
            }
        }
    }

    /**
     * @param text  Nullable. The single input value to show positive button text.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog positive button text.
     */
    fun positiveText(
        text: String?
    ) = also {
        actions.add {
            it.positiveButton(text = text)
        }
    }

    /**
     * @param res a resource number of the dialog title.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog title according to textRes.
     */
    fun titleRes(
        @StringRes res: Int?
    ) = also {
        actions.add {
            it.title(res)
        }
    }


    /**
     * @param res a resource number to show negative button.
     * @param callback The lambda that will be trigger when negative button click.
     * @return The [ConfirmDialog] Builder.
     *
     * Set Dialog negative button text and callback according to textRes.
     */
    fun negativeResWithCallback(
        @StringRes res: Int?,
        callback: OnDialogConfirmListener?
    ) = also {
        actions.add {
            it.negativeButton(res) {
                callback?.onConfirm(it)
            }
        }
    }


    @JvmField
    var settings: DialogSettings = ConfirmDialog.defaultSettings()

    /**
     * Holds the queued actions in call order. It is public and mutable, so any caller can add,
     * remove or reorder steps before build.
     */
    @JvmField
    var actions = mutableListOf<(ConfirmDialog) -> Unit>()

    /**
     * Returns null without building or showing anything when the fragment has no context, which is
     * the case when it is not attached. The dialog is only built once a context is available.
     */
    fun showInFragment(fragment: Fragment) = fragment.context?.let {
        build(it).let {
            // The built dialog is wrapped in a fragment before being shown, and that fragment is
            // what the method returns.
            ConfirmDialogFragment(it).also {
                it.show(fragment)
            }
        }
    }

    /**
     * The activity is used directly as the Context, so, unlike showInFragment, this always builds
     * and shows the dialog and never returns null.
     */
    fun showInActivity(activity: FragmentActivity) =
        build(activity).let{
            ConfirmDialogFragment(it).also {
                it.show(activity)
            }
        }


}

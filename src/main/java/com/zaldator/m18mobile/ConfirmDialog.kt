/*
 * Builds a dialog's layout in code: a column holding a title, a message, a spinner row, a content
 * frame and an end-aligned button row. Each part stays hidden until its setter fills it. A button
 * click runs the listeners added for that button in the order they were added, then dismisses the
 * dialog; the positive button skips the dismiss when autoDismiss is off. dismiss runs
 * dismissAction only if the dialog was showing. The setCancelable override keeps isCancelableFlag
 * equal to the last value given.
 */
package com.zaldator.m18mobile

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog

/**
 * The app's dialog: an optional title, message, progress line and content area (custom view,
 * input field or list, see [CustomViewDialog], [DialogFieldHelper], [AdapterDialogHelper]) above a
 * negative and a positive button. Each setter returns the dialog so calls can be chained.
 */
class ConfirmDialog @JvmOverloads constructor(
    context: Context,
    @JvmField val settings: DialogSettings = defaultSettings()
) : AppCompatDialog(context) {

    /**
     * A new DialogSettings each time, so no two dialogs share one settings object.
     */
    companion object {
        @JvmStatic
        fun defaultSettings() = DialogSettings()
    }

    /** Runs once each time a shown dialog is dismissed or cancelled. */
    var dismissAction: (() -> Unit)? = null

    /** Whether Back closes the dialog; a ConfirmDialogFragment hands it on to the fragment. */
    var isCancelableFlag: Boolean = settings.cancelable
        /**
         * Only the setCancelable override writes it, so it follows every change made after
         * construction.
         */
        private set

    /** Whether the positive button closes the dialog after its listeners ran. */
    @JvmField
    var autoDismiss: Boolean = true

    /**
     * dp scales by screen density, e.g. 24 at density 2.0 gives 48 px.
     */
    private val padding = dp(24)
    private val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, dp(20), padding, dp(8))
    }
    val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        setTypeface(typeface, Typeface.BOLD)
        visibility = View.GONE
        setPadding(0, 0, 0, dp(12))
    }
    val messageView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        visibility = View.GONE
        setPadding(0, 0, 0, dp(12))
    }
    private val progressRow = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        visibility = View.GONE
        setPadding(0, 0, 0, dp(12))
    }
    private val progressText = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setPadding(dp(16), 0, 0, 0)
    }

    /** Holds the custom view, input field or list. */
    val contentContainer = FrameLayout(context)
    /**
     * Both buttons stay hidden until positiveButton or negativeButton is called.
     */
    val negativeView = Button(context).apply { visibility = View.GONE }
    val positiveView = Button(context).apply { visibility = View.GONE }

    /** Set by CustomViewDialog.show. */
    internal var customContent: View? = null

    /**
     * Listeners pile up: calling positiveButton twice with a click runs both clicks, first one
     * first.
     */
    private val positiveClicks = mutableListOf<(ConfirmDialog) -> Unit>()
    private val negativeClicks = mutableListOf<(ConfirmDialog) -> Unit>()

    init {
        progressRow.addView(ProgressBar(context))
        progressRow.addView(progressText)
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
            addView(negativeView)
            addView(positiveView)
        }
        root.addView(titleView)
        root.addView(messageView)
        root.addView(progressRow)
        root.addView(contentContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        // This calls super directly; isCancelableFlag already holds the same settings value from
        // its declaration.
        super.setCancelable(settings.cancelable)
        setCanceledOnTouchOutside(settings.cancelOnTouchOutside)
        // With autoDismiss false, a listener has to dismiss the dialog itself.
        positiveView.setOnClickListener {
            positiveClicks.forEach { it(this) }
            if (autoDismiss) {
                dismiss()
            }
        }
        negativeView.setOnClickListener {
            negativeClicks.forEach { it(this) }
            dismiss()
        }
    }

    /**
     * For a screen 1080 px wide, the window becomes 918 px wide.
     */
    override fun onStart() {
        super.onStart()
        // a dialog window wraps its content by default: give it the usual dialog width
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * A resource wins over text; with neither, the title is cleared and hidden.
     */
    fun title(@StringRes res: Int? = null, text: CharSequence? = null): ConfirmDialog {
        setText(titleView, res, text)
        return this
    }

    /** Shows the message; a click, if given, is called when the message is tapped. */
    fun message(
        @StringRes res: Int? = null,
        text: CharSequence? = null,
        click: ((ConfirmDialog) -> Unit)? = null
    ): ConfirmDialog {
        // Unlike title, calling this with neither res nor text leaves the current message as it
        // is; only the click is added.
        if (res != null || text != null) {
            setText(messageView, res, text)
        }
        if (click != null) {
            messageView.setOnClickListener { click(this) }
        }
        return this
    }

    fun positiveButton(
        @StringRes res: Int? = null,
        text: CharSequence? = null,
        click: ((ConfirmDialog) -> Unit)? = null
    ): ConfirmDialog {
        setButton(positiveView, res, text, android.R.string.ok)
        if (click != null) {
            positiveClicks.add(click)
        }
        return this
    }

    fun negativeButton(
        @StringRes res: Int? = null,
        text: CharSequence? = null,
        click: ((ConfirmDialog) -> Unit)? = null
    ): ConfirmDialog {
        setButton(negativeView, res, text, android.R.string.cancel)
        if (click != null) {
            negativeClicks.add(click)
        }
        return this
    }

    /** A spinner with a line of text, as shown while something loads. */
    fun progress(@StringRes messageRes: Int? = null, message: CharSequence? = null): ConfirmDialog {
        // Called with no arguments, it shows the row and keeps the earlier spinner text.
        progressRow.visibility = View.VISIBLE
        when {
            messageRes != null -> progressText.setText(messageRes)
            message != null -> progressText.text = message
        }
        return this
    }

    fun cancelable(cancelable: Boolean): ConfirmDialog {
        setCancelable(cancelable)
        return this
    }

    fun cancelOnTouchOutside(cancelOnTouchOutside: Boolean): ConfirmDialog {
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        return this
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        isCancelableFlag = flag
    }

    /**
     * isShowing is read before super.dismiss, since it is false afterwards; dismissing a dialog
     * that is already hidden runs no action.
     */
    override fun dismiss() {
        val wasShowing = isShowing
        super.dismiss()
        if (wasShowing) {
            dismissAction?.invoke()
        }
    }

    private fun setText(view: TextView, res: Int?, text: CharSequence?) {
        when {
            res != null -> view.setText(res)
            else -> view.text = text
        }
        // A null text, or a resource whose string is empty, hides the view.
        view.visibility = if (view.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun setButton(button: Button, res: Int?, text: CharSequence?, fallback: Int) {
        when {
            res != null -> button.setText(res)
            text != null -> button.text = text
            // The fallback is used only while the button has no label, so a later call with
            // neither argument keeps the earlier label.
            button.text.isNullOrEmpty() -> button.setText(fallback)
        }
        button.visibility = View.VISIBLE
    }

    /**
     * The result is truncated, e.g. dp(1) at density 0.75 gives 0.
     */
    internal fun dp(value: Int) = (value * context.resources.displayMetrics.density).toInt()

    /**
     * Puts the view in a new ScrollView, so tall content scrolls inside the dialog.
     */
    internal fun wrapInScroll(view: View): View = ScrollView(context).apply { addView(view) }
}

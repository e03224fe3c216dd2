/*
 * Runs the search-as-you-type behaviour of a LookupInputField and keeps its state on the field
 * itself. initEditor attaches focus and editor-action listeners. Gaining focus binds a debounced
 * text watcher that calls searchHttp and shows up to five tappable rows in resultLayout. Losing
 * focus stops the watcher and, if rows are on screen, picks the first one. Every selection path
 * ends in selectResult, which stores field.result and fires lookupSelectCallback.
 * textWatcherDisposable and httpDisposable hold the live subscriptions, and contentFocused gates
 * debounced text events.
 */
package com.zaldator.m18mobile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.zaldator.m18base.R
import com.zaldator.m18base.custom.field.lookup.LookupInputField
import com.zaldator.m18base.model.LookupSearch
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object LookupFieldHelper {

    /**
     * Click handler for a result row. The row's tag must be the LookupSearch that showResults
     * stored, or the cast fails.
     */
    internal fun onResultClick(field: LookupInputField, view: View) {
        // Rows are removed first so the focus loss in selectResult does not take the first row.
        field.resultLayout.removeAllViews()
        selectResult(field, view.tag as LookupSearch)
        hideResults(field)
    }

    /**
     * Fades resultLayout out over 300 ms, then sets it GONE and drops its rows, and does nothing
     * if it is already GONE. The listener is cleared at the end because the view's animator keeps
     * it, and it would otherwise fire again after the fade-in in showResults.
     */
    fun hideResults(field: LookupInputField) {
        if (field.resultLayout.visibility != View.GONE) {
            field.resultLayout.animate().setDuration(300L).alpha(0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    field.resultLayout.visibility = View.GONE
                    field.resultLayout.removeAllViews()
                    field.resultLayout.animate().setListener(null)
                }
            }).start()
        }
    }

    fun initEditor(field: LookupInputField) {
        field.contentView.isEnabled = field.isEditable

        field.contentView.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(field, v, hasFocus)
        }
        // The focus listener only reacts to later changes, so a view that already has focus needs
        // its watcher bound here.
        if (field.contentView.isFocused) {
            bindSearchInput(field)
        }

        // On the search key both subscriptions are disposed, and a one-shot search is sent for the
        // current text at page pageNumber + 1.
        field.contentView.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                field.httpDisposable?.dispose()
                field.textWatcherDisposable?.dispose()

                field.searchHttp?.invoke(field.fieldName, field.contentView.text.toString(), field.pageNumber + 1)
                        ?.compose(SchedulerProvider.ioToMain())
                        ?.subscribe({
                            if (it.isEmpty()) {

                            } else {

                            }

                            // The watcher was disposed before this search, so it is rebound here
                            // to resume typing searches while the view still has focus.
                            if (field.contentView.isFocused) {
                                bindSearchInput(field)
                            }
                        }, object : ErrorConsumer() {
                            override fun onError(e: Throwable?) {
                                field.httpErrorHandler?.invoke(e?.message)
                            }
                        })
            }
            // IME_NULL passes the raw text to onBlueScanListener instead of searching.
            if (actionId == EditorInfo.IME_NULL) {
                field.onBlueScanListener?.invoke(field.fieldName, field.contentView.text.toString())
            }

            // Returning false leaves the event unconsumed, so the default editor action handling
            // still runs.
            false
        }
    }

    /**
     * contentFocused is set first so that the contentFocused filter in bindSearchInput drops
     * pending debounced text once focus is gone. On focus loss the watcher is disposed, and any
     * shown first row is selected automatically.
     */
    private fun onFocusChanged(field: LookupInputField, v: View, hasFocus: Boolean) {
        field.contentFocused = hasFocus
        field.refreshContent(field.code, field.desc)
        if (!hasFocus) {
            field.textWatcherDisposable?.dispose()
            if (field.resultLayout.childCount > 0) {
                val result = field.resultLayout.getChildAt(0).tag as LookupSearch
                selectResult(field, result)
                hideResults(field)
            }
        } else {
            bindSearchInput(field)
        }
    }

    /**
     * Waits 300 ms after the last edit on the main thread and skips events while unfocused or with
     * unchanged text. It hides old rows on each new text, ignores empty text, and searches on a
     * new thread. switchMap drops an older search's response once newer text arrives, so typing
     * "ab" quickly sends one search for "ab". textWatcherDisposable captures the upstream
     * subscription, while httpDisposable holds the whole chain.
     */
    fun bindSearchInput(field: LookupInputField) {
        val disposable = field.contentView.afterTextChangeEvents()
                .doOnSubscribe { field.textWatcherDisposable = it }
                .debounce(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter { field.contentFocused }
                .map { it.editable.toString() }
                .distinctUntilChanged()
                .map {
                    hideResults(field)
                    it
                }
                .filter { it.isNotEmpty() }
                .observeOn(Schedulers.newThread())
                .switchMap {
                    field.searchHttp?.invoke(field.fieldName, it, field.pageNumber + 1)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // If focus left before the response arrived, the first hit is selected without
                    // showing rows, and an empty response selects nothing.
                    if (!field.contentView.isFocused) {
                        if (it.isNotEmpty()) {
                            selectResult(field, it[0])
                        }
                    } else if (it.isEmpty()) {
                        hideResults(field)
                    } else {
                        showResults(field, it)
                    }
                }, object : ErrorConsumer() {
                    override fun onError(e: Throwable?) {
                        field.httpErrorHandler?.invoke(e?.message)
                    }
                })

        field.httpDisposable = disposable
    }

    /**
     * clearFocus re-enters onFocusChanged with hasFocus false, which disposes the watcher and
     * would pick resultLayout's first row if any rows remained.
     */
    fun selectResult(field: LookupInputField, result: LookupSearch) {
        if (field.contentView.hasFocus()) {
            field.contentView.clearFocus()
        }
        field.result = result
        field.lookupSelectCallback?.invoke(field.fieldName, result)
    }

    /**
     * Rows are rebuilt from scratch and capped at five, so 8 results show results[0] to
     * results[4].
     */
    fun showResults(field: LookupInputField, results: List<LookupSearch>) {
        field.resultLayout.removeAllViews()
        val inflater = LayoutInflater.from(field.context)

        val minSize = if (results.size > 5) 5 else results.size
        for (i in 0 until minSize) {
            val resultView = inflater.inflate(R.layout.m18base_adapter_textview, field.resultLayout, false) as TextView

            resultView.tag = results[i]
            resultView.text = results[i].desc

            resultView.backgroundTintList = ContextCompat.getColorStateList(field.context, R.color.m18base_tint_icon)

            resultView.setOnClickListener { onResultClick(field, it) }

            field.resultLayout.addView(resultView)
        }
        // The fade-in starts from alpha 0 and runs only when the layout was hidden, so refreshing
        // rows that are already visible does not flash.
        if (field.resultLayout.visibility != View.VISIBLE) {
            field.resultLayout.visibility = View.VISIBLE
            field.resultLayout.alpha = 0f

            field.resultLayout.animate().setDuration(300L).alpha(1f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    field.resultLayout.animate().setListener(null)
                }
            }).start()
        }
    }

}

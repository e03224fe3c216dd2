/*
 * Turns text edits on a TextView into a stream of TextAfterChangeEvent values. emitTo attaches one
 * TextChangeListener per observer. That listener emits an event carrying the view and its Editable
 * each time afterTextChanged fires, and disposing it removes the listener from the view.
 * produceValue builds an event from the view's current editable text.
 */
package com.zaldator.m18mobile;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class ViewTextChangeObservable extends ValueObservable<TextAfterChangeEvent> {
    public final TextView view;

    public ViewTextChangeObservable(TextView view) {
        this.view = view;
    }

    @Override
    public void emitTo(RxObserver<? super TextAfterChangeEvent> observer) {
        TextChangeListener ln = new TextChangeListener(view, observer);
        // onSubscribe comes before the listener is attached, so the observer holds its disposable
        // before any event can arrive.
        observer.onSubscribe(ln);
        view.addTextChangedListener(ln);
    }

    @Override
    public TextAfterChangeEvent produceValue() {
        return TextAfterChangeEvent.create(view, view.getEditableText());
    }

    public static final class TextChangeListener extends UiThreadDisposable implements TextWatcher {
        public final TextView view;
        public final RxObserver<? super TextAfterChangeEvent> observer;

        public TextChangeListener(TextView view, RxObserver<? super TextAfterChangeEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        /**
         * Only afterTextChanged emits; the before and during callbacks are left empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            observer.onNext(TextAfterChangeEvent.create(view, editable));
        }

        @Override
        public void onDispose() {
            // Removing itself stops further events and drops the view's link to this observer.
            view.removeTextChangedListener(this);
        }
    }
}

package com.zaldator.m18mobile;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Movement method of a form field's label: links in the label open as links; a tap anywhere else on the label is a
 * tap on the field that owns the label.
 */
public class LabelMovementMethod extends LinkMovementMethod {

    private final View field;
    private final TextView label;

    public LabelMovementMethod(View field, TextView label) {
        this.field = field;
        this.label = label;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !hitsLink(widget, buffer, event)) {
            return field.performClick();
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private boolean hitsLink(TextView widget, Spannable buffer, MotionEvent event) {
        if (widget.getLayout() == null) {
            return false;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        return buffer.getSpans(offset, offset, ClickableSpan.class).length > 0;
    }
}

/*
 * userClicked is set by performClick and consumed by the first selection callback that follows.
 * The caller's listener therefore hears only the selection that follows a click.
 * onWindowFocusChanged drops the flag when focus returns with no setSelection(int) call since the
 * click, so a dismissed dropdown does not leave it set.
 */
package com.zaldator.m18base.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Passes selection events on only after a user click, and also when the same item is selected again.
 */
public class M18AppCompatSpinner extends AppCompatSpinner {
    public boolean userClicked = false;
    /**
     * Set only by setSelection(int) and cleared by performClick.
     */
    private boolean selectionRequested = false;

    public M18AppCompatSpinner(Context context) {
        super(context);
    }

    public M18AppCompatSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public M18AppCompatSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performClick() {
        userClicked = true;
        selectionRequested = false;
        return super.performClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // For example, the user opens the dropdown and closes it without picking: focus returns,
        // selectionRequested is still false, and userClicked is cleared so a later programmatic
        // change is not forwarded.
        if (hasWindowFocus && userClicked && !selectionRequested) {
            userClicked = false;
        }
    }

    @Override
    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener itemListener) {

        // The given listener is wrapped. getOnItemSelectedListener returns the wrapper, so the
        // manual re-fire in setSelection is also gated by userClicked.
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (M18AppCompatSpinner.this.userClicked) {
                    // Clearing the flag first means only one callback is forwarded per click.
                    M18AppCompatSpinner.this.userClicked = false;
                    if (itemListener != null) {
                        itemListener.onItemSelected(parent, view, position, id);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (M18AppCompatSpinner.this.userClicked) {
                    M18AppCompatSpinner.this.userClicked = false;
                    if (itemListener != null) {
                        itemListener.onNothingSelected(parent);
                    }
                }
            }
        });
    }

    @Override
    public void setSelection(int position) {
        // Compared before super changes the position. AdapterView does not report an unchanged
        // selection, so that case is fired here by hand.
        boolean sameSelected = (position == getSelectedItemPosition());
        selectionRequested = true;
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Unlike the one-argument form, this overload does not set selectionRequested.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}

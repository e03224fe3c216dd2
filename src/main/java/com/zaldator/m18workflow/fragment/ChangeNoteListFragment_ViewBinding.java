/*
 * Connects three views from the inflated layout to the back button, title and list fields of
 * ChangeNoteListFragment, and clears them again on unbind. The constructor fills the fields from
 * the source view, and unbind sets them back to null.
 */
package com.zaldator.m18workflow.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.zaldator.m18workflow.R;

public class ChangeNoteListFragment_ViewBinding implements Unbinder {

    public ChangeNoteListFragment target;

    @UiThread
    public ChangeNoteListFragment_ViewBinding(ChangeNoteListFragment target, View source) {
        this.target = target;

        // If the id is missing or the view has a different type, findRequiredViewAsType throws,
        // and the quoted field name goes into the error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvChangenote = Utils.findRequiredViewAsType(source, R.id.rv_changenote, "field 'rvChangenote'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        ChangeNoteListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before the fields, so a second unbind call reaches the
        // IllegalStateException above.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rvChangenote = null;

    }
}

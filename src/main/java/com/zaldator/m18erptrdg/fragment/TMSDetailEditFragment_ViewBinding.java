/*
 * Binds TMSDetailEditFragment's title, back button and recycler view from the inflated layout, and
 * unbind sets those three fields back to null.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class TMSDetailEditFragment_ViewBinding implements Unbinder {
    public TMSDetailEditFragment target;

    @UiThread
    public TMSDetailEditFragment_ViewBinding(TMSDetailEditFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at once if any of the three ids is missing or of another
        // type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back,
                "field 'ivBack'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_edit_table,
                "field 'recyclerView'", RecyclerView.class);

    }

    /**
     * Throws on a second call, detected through the cleared target. Afterwards the fragment's view
     * fields are null, so initPresenterView must not run again.
     */
    @Override
    @CallSuper
    public void unbind() {
        TMSDetailEditFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.recyclerView = null;
    }
}

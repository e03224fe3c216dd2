/*
 * Binds the fragment's five view fields by looking up each id in the given root view and casting
 * it to the field's type. unbind later sets those fields back to null. The constructor must run
 * after the layout has been inflated, because each lookup requires the view to exist.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class TMSDetailFragment_ViewBinding implements Unbinder {
    public TMSDetailFragment fragment;

    @UiThread
    public TMSDetailFragment_ViewBinding(TMSDetailFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted text names the field in that error.
        fragment.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        fragment.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        fragment.rvEditTable = Utils.findRequiredViewAsType(source, R.id.rv_edit_table, "field 'rvEditTable'", RecyclerView.class);
    }

    /**
     * Clears the bound view fields; a second call throws.
     */
    @Override
    public void unbind() {
        TMSDetailFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the null check above stops a second call.
        this.fragment = null;
        fragment.ivBack = null;
        fragment.tvTitle = null;
        fragment.tvSave = null;
        fragment.tvCancel = null;
        fragment.rvEditTable = null;
    }
}

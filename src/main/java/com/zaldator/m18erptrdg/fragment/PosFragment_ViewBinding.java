/*
 * Fills PosFragment's four view fields from a root view and clears them on unbind. Each id must be
 * present as a view of the stated type, and unbind may run only once per instance.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class PosFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until the first unbind; null marks the bindings as released.
     */
    public PosFragment target;

    @UiThread
    public PosFragment_ViewBinding(PosFragment target, View source) {
        this.target = target;

        // A missing id makes the lookup fail, naming the quoted field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        target.wvPos = Utils.findRequiredViewAsType(source, R.id.wv_pos, "field 'wvPos'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // this.target is cleared before the fields, so a repeated unbind throws.
        PosFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivRefresh = null;
        target.wvPos = null;
    }
}

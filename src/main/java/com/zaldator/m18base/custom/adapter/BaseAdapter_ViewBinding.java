/*
 * ButterKnife-style binding for BaseAdapter that finds each view in the empty layout by id and
 * stores it in the adapter's public fields. The constructor runs against the empty view's root.
 * unbind clears those fields again and may be called only once per binding.
 */
package com.zaldator.m18base.custom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class BaseAdapter_ViewBinding implements Unbinder {
    /**
     * Holds the adapter until unbind sets it to null, and a second unbind is detected from that
     * null.
     */
    public BaseAdapter target;

    @UiThread
    public BaseAdapter_ViewBinding(BaseAdapter target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field description names the field in that error.
        target.tipEmpty = Utils.findRequiredViewAsType(source, R.id.tip_empty, "field 'tipEmpty'", LinearLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);

        target.tipError = Utils.findRequiredViewAsType(source, R.id.tip_error, "field 'tipError'", LinearLayout.class);
        target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);

        target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseAdapter target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are, so the binding no longer refers to the
        // adapter once unbind finishes.
        this.target = null;

        // Nulling the fields drops the adapter's references to the overlay views.
        target.tipEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;

        target.tipError = null;
        target.ivError = null;
        target.tvError = null;

        target.rootEmpty = null;
    }
}

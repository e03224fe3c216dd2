/*
 * ButterKnife-style binding for BaseMultiItemAdapter that assigns the overlay's views, looked up
 * by id in the empty view, to the adapter's public fields. unbind then sets those fields and the
 * stored adapter back to null, and it works only once per binding instance.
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

public class BaseMultiItemAdapter_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses that to reject a repeated call.
     */
    public BaseMultiItemAdapter target;

    @UiThread
    public BaseMultiItemAdapter_ViewBinding(BaseMultiItemAdapter target, View source) {
        this.target = target;

        // A missing id or wrong view type makes the lookup fail, and the error message names the
        // field from the description string.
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
        BaseMultiItemAdapter target = this.target;
        // A second unbind call ends here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field lets the adapter drop its references to the overlay views.
        target.tipEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;

        target.tipError = null;
        target.ivError = null;
        target.tvError = null;

        target.rootEmpty = null;
    }
}

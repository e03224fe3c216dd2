/*
 * Copies the three views an AssistantEBIFragment needs (a RecyclerView, an ImageView and a
 * TextView) from an inflated layout into the fragment's fields, and clears them again on unbind.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class AssistantEBIFragment_ViewBinding implements Unbinder {
    public AssistantEBIFragment target;

    @UiThread
    public AssistantEBIFragment_ViewBinding(AssistantEBIFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.ebiList = Utils.findRequiredViewAsType(source, R.id.ebi_list, "field 'ebiList'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AssistantEBIFragment target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ebiList = null;
        target.ivBack = null;
        target.tvTitle = null;
    }
}

/*
 * Binds AiSquareModuleRecordFragment's list, back button and title from the inflated source view
 * for Butter Knife; unbind releases only the fragment reference.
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

public class AiSquareModuleRecordFragment_ViewBinding implements Unbinder {

    public AiSquareModuleRecordFragment target;

    @UiThread
    public AiSquareModuleRecordFragment_ViewBinding(AiSquareModuleRecordFragment target, View source) {
        this.target = target;

        // Throws if a required id is missing or has a different view type.
        target.moduleList = Utils.findRequiredViewAsType(source, R.id.ebi_list, "field 'moduleList'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}

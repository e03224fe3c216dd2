/*
 * Connects SallyFragment's five view fields to the inflated layout. The constructor looks up each
 * id in the given view and assigns it. findRequiredViewAsType checks the view's type and reports
 * the quoted field name when a view is missing or of the wrong kind.
 */
package com.zaldator.m18telescope.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.zaldator.m18telescope.R;

public class SallyFragment_ViewBinding implements Unbinder {

    @UiThread
    public SallyFragment_ViewBinding(SallyFragment fragment, View view) {
        fragment.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        fragment.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.tvTalk = Utils.findRequiredViewAsType(view, R.id.tv_talk, "field 'tvTalk'", TextView.class);
        fragment.rvChat = Utils.findRequiredViewAsType(view, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
        fragment.ivSetting = Utils.findRequiredViewAsType(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}

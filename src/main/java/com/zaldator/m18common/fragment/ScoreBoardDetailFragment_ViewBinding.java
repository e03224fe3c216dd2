/*
 * Binds the title, web host, back and settings views of a ScoreBoardDetailFragment layout into its
 * public fields with Butter Knife's required-view lookup, which throws for a missing or mistyped
 * view. unbind only drops the fragment reference; the fragment's view fields stay set.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class ScoreBoardDetailFragment_ViewBinding implements Unbinder {
    public ScoreBoardDetailFragment fragment;

    @UiThread
    public ScoreBoardDetailFragment_ViewBinding(ScoreBoardDetailFragment fragment, View view) {
        this.fragment = fragment;
        fragment.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.webShow = Utils.findRequiredViewAsType(view, R.id.web, "field 'webShow'", LinearLayout.class);
        fragment.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        fragment.setting = Utils.findRequiredViewAsType(view, R.id.iv_setting, "field 'setting'", ImageView.class);
    }

    @Override
    public void unbind() {
        fragment = null;
    }
}

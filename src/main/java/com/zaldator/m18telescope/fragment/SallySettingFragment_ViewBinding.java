/*
 * Looks up SallySettingFragment's back icon, title and language radio group in the given view and
 * assigns them. It reports the quoted field name when an id is missing or the view has the wrong
 * type.
 */
package com.zaldator.m18telescope.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.zaldator.m18telescope.R;

public class SallySettingFragment_ViewBinding implements Unbinder {

    @UiThread
    public SallySettingFragment_ViewBinding(SallySettingFragment fragment, View view) {
        fragment.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        fragment.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.rgLanguage = Utils.findRequiredViewAsType(view, R.id.rg_language, "field 'rgLanguage'", RadioGroup.class);
    }
    @Override
    public void unbind() {

    }
}

/*
 * Binds LangFragment's back button, title and language list by id; a missing or mistyped view
 * fails with a message naming the field.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18core.R;
import butterknife.internal.Utils;

public class LangFragment_ViewBinding implements Unbinder {
  public LangFragment target;

  @UiThread
  public LangFragment_ViewBinding(LangFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rv_language, "field 'rvLanguage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Only the fragment reference is dropped, and its view fields remain set.
    this.target = null;
  }

}

/*
 * Fills the four bound view fields of an HtmlField from an inflated view tree, looking each one up
 * by id and type, so a missing or mistyped view fails at binding time with the field name in the
 * message. unbind only drops the target reference.
 */
package com.zaldator.m18base.custom.field.htmlField;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class HtmlField_ViewBinding implements Unbinder {
  public HtmlField target;

  @UiThread
  public HtmlField_ViewBinding(HtmlField target, View source) {
    this.target = target;

    // Runs inside ButterKnife.bind, so all four views are set before initView wires their
    // listeners.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
    target.htvValue = Utils.findRequiredViewAsType(source, R.id.htv_value, "field 'htvValue'", LinearLayout.class);
    target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
  }

    @Override
    public void unbind() {
        target = null;
    }
}

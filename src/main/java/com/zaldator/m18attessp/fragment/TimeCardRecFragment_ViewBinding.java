/*
 * Binds the eight views of the TimeCardRecFragment layout to that fragment's public fields and
 * releases them again. The constructor resolves each id in the inflated source view on the UI
 * thread and assigns it. unbind first drops its own reference to the fragment, then nulls each
 * field.
 */
package com.zaldator.m18attessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18attessp.R;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;

public class TimeCardRecFragment_ViewBinding implements Unbinder {
  public TimeCardRecFragment target;

  @UiThread
  public TimeCardRecFragment_ViewBinding(TimeCardRecFragment target, View source) {
    this.target = target;

    // An id missing from source, or bound to a view of another class, ends construction with an
    // exception naming the quoted field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.dpCardDate = Utils.findRequiredViewAsType(source, R.id.dp_card_date, "field 'dpCardDate'", TimeFieldHorizontal.class);
    target.dpCardPoint = Utils.findRequiredViewAsType(source, R.id.dp_card_point, "field 'dpCardPoint'", TimeFieldHorizontal.class);
    target.hfRemarks = Utils.findRequiredViewAsType(source, R.id.hf_remarks, "field 'hfRemarks'", HtmlField.class);
    target.ivAddAttach = Utils.findRequiredViewAsType(source, R.id.iv_add_attach, "field 'ivAddAttach'", ImageView.class);
    target.rvAttach = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'rvAttach'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCardRecFragment target = this.target;
    // A null target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSave = null;
    target.dpCardDate = null;
    target.dpCardPoint = null;
    target.hfRemarks = null;
    target.ivAddAttach = null;
    target.rvAttach = null;
  }
}

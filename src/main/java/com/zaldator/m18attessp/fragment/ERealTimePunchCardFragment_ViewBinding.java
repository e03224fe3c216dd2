/*
 * Butter Knife binding for the punch-card fragment. The constructor looks up each view by id in
 * the inflated layout and assigns it to the fragment's matching field, and unbind clears those
 * fields again. The map view, timer and presenter are not bound here; the fragment creates or
 * receives them itself.
 */
package com.zaldator.m18attessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18attessp.R;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import butterknife.internal.Utils;

public class ERealTimePunchCardFragment_ViewBinding implements Unbinder {
  public ERealTimePunchCardFragment target;

  @UiThread
  public ERealTimePunchCardFragment_ViewBinding(ERealTimePunchCardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of another type, and the quoted text
    // names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.dpCardDate = Utils.findRequiredViewAsType(source, R.id.dp_start_date, "field 'dpCardDate'", TimeFieldHorizontal.class);
    target.dpCardPoint = Utils.findRequiredViewAsType(source, R.id.dp_start_time, "field 'dpCardPoint'", TimeFieldHorizontal.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.gps_address, "field 'address'", TextView.class);
    target.punchCard = Utils.findRequiredViewAsType(source, R.id.punch_card, "field 'punchCard'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.map, "field 'location'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final ERealTimePunchCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call throws instead of running
    // again.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.dpCardDate = null;
    target.dpCardPoint = null;
    target.address = null;
    target.punchCard = null;
    target.location = null;
  }
}

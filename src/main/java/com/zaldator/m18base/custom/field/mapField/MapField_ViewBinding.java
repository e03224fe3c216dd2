/*
 * Binds MapField's five view fields to their views in the inflated layout by ID and type, and
 * unbind clears them again. Utils.findRequiredViewAsType fails if a view is missing or of another
 * type, and the quoted field name describes which one in that error.
 */
package com.zaldator.m18base.custom.field.mapField;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class MapField_ViewBinding implements Unbinder {
  public MapField target;

  @UiThread
  public MapField_ViewBinding(MapField target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.gps = Utils.findRequiredViewAsType(source, R.id.GPS, "field 'gps'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapField target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivRequire = null;
    target.tvContent = null;
    target.ivTips = null;
    target.gps = null;
  }
}

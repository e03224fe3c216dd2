/*
 * ButterKnife binding for MacMapView: the constructor finds rl_map_container in the source view
 * and assigns it to target.rlMapContainer, failing if it is missing or of the wrong type. unbind
 * clears that field and drops the target, so a second unbind throws IllegalStateException.
 */
package com.zaldator.m18base.custom;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class MacMapView_ViewBinding implements Unbinder {
  public MacMapView target;

  @UiThread
  public MacMapView_ViewBinding(MacMapView target, View source) {
    this.target = target;

    target.rlMapContainer = Utils.findRequiredViewAsType(source, R.id.rl_map_container, "field 'rlMapContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MacMapView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMapContainer = null;
  }
}

/*
 * Binds views from the inflated layout into PosScanProductActivity's public fields by id, and
 * clears those fields again on unbind. The constructor is marked for the UI thread and expects the
 * activity's layout to be inflated already. Utils.findRequiredViewAsType fails the binding when an
 * id is missing or the view has another type, and uses the quoted field name in its message.
 */
package com.zaldator.m18erptrdg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.scan.view.ScanResultPointView;
import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class PosScanProductActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this marks the binding as already used.
   */
  public PosScanProductActivity target;

  @UiThread
  public PosScanProductActivity_ViewBinding(PosScanProductActivity target, View source) {
    this.target = target;

    target.rl_act_root = Utils.findRequiredViewAsType(source, R.id.fl_m18_container, "field 'rl_act_root'", RelativeLayout.class);
    target.result_point_view = Utils.findRequiredViewAsType(source, R.id.result_point_view, "field 'result_point_view'", ScanResultPointView.class);
    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.previewView, "field 'mPreviewView'", PreviewView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.tvDisconnect = Utils.findRequiredViewAsType(source, R.id.tv_disconnect, "field 'tvDisconnect'", ImageView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tv1'", RelativeLayout.class);
    }

  @Override
  public void unbind() {
    PosScanProductActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of the activity's view fields throws NullPointerException.
    target.rl_act_root = null;
    target.result_point_view = null;
    target.mPreviewView = null;
    target.tvTitle = null;
    target.iv_back = null;
    target.tvScan = null;
    target.tvDisconnect = null;
    target.t1 = null;
    target.tv1 = null;
  }
}

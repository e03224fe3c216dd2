/*
 * Binds ServerSettingFragment to its layout, ButterKnife style. The constructor finds every view
 * the fragment uses in the inflated layout and stores it in the fragment's public fields; unbind
 * later detaches the binder and clears those fields. The fragment's listener setup reads these
 * fields, so binding has to come first, and unbind may run only once.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18core.R;
import butterknife.internal.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ServerSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  public ServerSettingFragment target;

  /**
   * source is the root of the inflated layout. Each lookup throws if the id is missing or the view
   * has another type, and the quoted field name labels that error.
   */
  @UiThread
  public ServerSettingFragment_ViewBinding(ServerSettingFragment target, View source) {
    this.target = target;

    // Ids here come from R, while the fragment's annotations use R. Both must name the same views
    // in m18core_fragment_server_settting.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbSaasServer = Utils.findRequiredViewAsType(source, R.id.rb_saas_server, "field 'rbSaasServer'", RadioButton.class);
    target.llSaasServer = Utils.findRequiredViewAsType(source, R.id.ll_saas_server, "field 'llSaasServer'", LinearLayout.class);
    target.metSaasCode = Utils.findRequiredViewAsType(source, R.id.met_saas_code, "field 'metSaasCode'", MaterialEditText.class);
    target.tvCheckSaasUrl = Utils.findRequiredViewAsType(source, R.id.tv_check_saas_url, "field 'tvCheckSaasUrl'", TextView.class);
    target.rbOnPremisesServer = Utils.findRequiredViewAsType(source, R.id.rb_on_premises_server, "field 'rbOnPremisesServer'", RadioButton.class);
    target.rgServerType = Utils.findRequiredViewAsType(source, R.id.rg_server_type, "field 'rgServerType'", RadioGroup.class);
    target.rbServerUrl = Utils.findRequiredViewAsType(source, R.id.rb_server_url, "field 'rbServerUrl'", RadioButton.class);
    target.metServerUrl = Utils.findRequiredViewAsType(source, R.id.met_server_url, "field 'metServerUrl'", MaterialEditText.class);
    target.tvCheckServerUrl = Utils.findRequiredViewAsType(source, R.id.tv_check_server_url, "field 'tvCheckServerUrl'", TextView.class);
    target.llServerUrl = Utils.findRequiredViewAsType(source, R.id.ll_server_url, "field 'llServerUrl'", LinearLayout.class);
    target.rbM18Id = Utils.findRequiredViewAsType(source, R.id.rb_m18_id, "field 'rbM18Id'", RadioButton.class);
    target.metM18Id = Utils.findRequiredViewAsType(source, R.id.met_m18_id, "field 'metM18Id'", MaterialEditText.class);
    target.tvCheckM18Id = Utils.findRequiredViewAsType(source, R.id.tv_check_m18_id, "field 'tvCheckM18Id'", TextView.class);
    target.llM18Id = Utils.findRequiredViewAsType(source, R.id.ll_m18_id, "field 'llM18Id'", LinearLayout.class);
    target.rgUrlType = Utils.findRequiredViewAsType(source, R.id.rg_url_type, "field 'rgUrlType'", RadioGroup.class);
    target.llUrlType = Utils.findRequiredViewAsType(source, R.id.ll_url_type, "field 'llUrlType'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.rgServerUrl = Utils.findRequiredViewAsType(source, R.id.rg_server_url, "field 'rgServerUrl'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerSettingFragment target = this.target;
    // A second call finds target null and throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the destroyed view tree be collected while the fragment object
    // lives on. The fragment must not use these fields until it is bound again.
    target.ivBack = null;
    target.tvTitle = null;
    target.rbSaasServer = null;
    target.llSaasServer = null;
    target.metSaasCode = null;
    target.tvCheckSaasUrl = null;
    target.rbOnPremisesServer = null;
    target.rgServerType = null;
    target.rbServerUrl = null;
    target.metServerUrl = null;
    target.tvCheckServerUrl = null;
    target.llServerUrl = null;
    target.rbM18Id = null;
    target.metM18Id = null;
    target.tvCheckM18Id = null;
    target.llM18Id = null;
    target.rgUrlType = null;
    target.llUrlType = null;
    target.btnConfirm = null;
    target.rgServerUrl = null;
  }
}

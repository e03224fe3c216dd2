/*
 * Lets the user pick how the app reaches its server: a SaaS code, an on-premises server URL, or an
 * on-premises M18 ID. initPresenterView wires the radio groups, the protocol spinner and the
 * buttons, then calls loadServerInfo, so the listeners already exist when saved values are checked
 * into the controls. The spinner keeps serverProtocol and secureProtocol: getServerUrl uses the
 * first to prefix a bare host, and the second makes the tip dialog appear when the user goes from
 * https to http. Every save passes through presenter validation first, and submitServerSetting
 * turns the radio state into a type code of 1, 2 or 3.
 */
package com.zaldator.m18core.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18core.R;
import com.zaldator.m18core.bean.Server;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.ServerSettingPresenter;
import com.zaldator.m18mobile.ServerSettingView;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

public class ServerSettingFragment extends MediaPickerFragment implements ServerSettingView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.rb_saas_server)
  public RadioButton rbSaasServer;
  @BindView(R.id.ll_saas_server)
  public LinearLayout llSaasServer;
  @BindView(R.id.met_saas_code)
  public MaterialEditText metSaasCode;
  @BindView(R.id.tv_check_saas_url)
  public TextView tvCheckSaasUrl;
  @BindView(R.id.rb_on_premises_server)
  public RadioButton rbOnPremisesServer;
  @BindView(R.id.rg_server_type)
  public RadioGroup rgServerType;
  @BindView(R.id.rb_server_url)
  public RadioButton rbServerUrl;
  @BindView(R.id.met_server_url)
  public MaterialEditText metServerUrl;
  @BindView(R.id.tv_check_server_url)
  public TextView tvCheckServerUrl;
  @BindView(R.id.ll_server_url)
  public LinearLayout llServerUrl;
  @BindView(R.id.rb_m18_id)
  public RadioButton rbM18Id;
  @BindView(R.id.met_m18_id)
  public MaterialEditText metM18Id;
  @BindView(R.id.tv_check_m18_id)
  public TextView tvCheckM18Id;
  @BindView(R.id.ll_m18_id)
  public LinearLayout llM18Id;
  @BindView(R.id.rg_url_type)
  public RadioGroup rgUrlType;
  @BindView(R.id.ll_url_type)
  public LinearLayout llUrlType;
  @BindView(R.id.btn_confirm)
  public Button btnConfirm;
  @BindView(R.id.rg_server_url)
  public Spinner rgServerUrl;
  public ServerSettingPresenter presenter;
  private String serverProtocol = "https://";
  /**
   * Becomes true whenever https is selected and stays true until loadServerInfo reads a saved http
   * URL; while it is true, picking http shows the tip dialog.
   */
  private boolean secureProtocol = false;

  private void onBackClick(View v) {
    allowsBackPress();
  }

  /**
   * Only changes which panel is visible; text typed into hidden panels is kept, and
   * submitServerSetting still passes it on.
   */
  private void onServerTypeChanged(RadioGroup radioGroup, int checkedId) {
    if (checkedId == rbSaasServer.getId()) {
      showSaasInput();
    } else if (checkedId == rbOnPremisesServer.getId()) {
      showOnPremisesUrlType();
    }
  }

  private void onUrlTypeChanged(RadioGroup radioGroup, int checkedId) {
    if (checkedId == rbServerUrl.getId()) {
      showServerUrlInput();
    } else if (checkedId == rbM18Id.getId()) {
      showM18IdInput();
    }
  }

  private void onCheckSaasUrlClick(View v) {
    saveSaasCode();
  }

  private void onCheckServerUrlClick(View v) {
    saveServerUrl();
  }

  private void onCheckM18IdClick(View v) {
    saveM18Id();
  }

  private void onCloseClick(View v) {
    allowsBackPress();
  }

  private void onConfirmClick(View v) {
    submitServerSetting();
  }

  private void resetServerUrlType(ConfirmDialog dialog){
    rgServerUrl.setSelection(0);
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18core_fragment_server_settting;
  }

  @Override
  public ServerSettingPresenter getPresenter() {
    return presenter;
  }

  public void setPresenter(ServerSettingPresenter presenter) {
    this.presenter = presenter;
  }

  @SuppressLint("StringFormatInvalid")
  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(v -> onBackClick(v));

    tvTitle.setText(R.string.m18core_title_server_setting);

    List<String> protocols = new ArrayList<>();
    protocols.add("https://");
    protocols.add("http://");
    // The adapter shows protocols, and the listener below reads that same list by position, so the
    // two must keep the same order.
    ArrayAdapter dataAdapter = new ArrayAdapter<>(context, R.layout.m18base_item_combo_box, protocols);
    dataAdapter.setDropDownViewResource(R.layout.m18base_item_combo_box_dropdown);
    rgServerUrl.setAdapter(dataAdapter);
    rgServerUrl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

        // The view argument may be null, so the selected item's text is recoloured only when a
        // view is given.
        if (v != null) {
          ((TextView) v).setTextColor(getResources().getColor(com.zaldator.m18base.R.color.black));
        }
        serverProtocol = protocols.get(position);
        if(serverProtocol.equals("https://")){
          secureProtocol = true;
        }
        // Warn when switching to plain HTTP after HTTPS was in use
        if(serverProtocol.equals("http://") && secureProtocol){
          showSettingTipDialog();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    rgServerType.setOnCheckedChangeListener((radioGroup, checkedId) -> onServerTypeChanged(radioGroup, checkedId));

    // One format string takes the product label: a package name containing "m18" gets "M18" and
    // any other gets "aiM18". The hint is set on both the input and its radio button.
    if (context.getPackageName().contains("m18")) {
      metM18Id.setHint(getString(R.string.m18core_label_m18_id, "M18"));
    } else {
      metM18Id.setHint(getString(R.string.m18core_label_m18_id, "aiM18"));
    }

    if (context.getPackageName().contains("m18")) {
      rbM18Id.setHint(getString(R.string.m18core_label_m18_id, "M18"));
    } else {
      rbM18Id.setHint(getString(R.string.m18core_label_m18_id, "aiM18"));
    }

    rgUrlType.setOnCheckedChangeListener((radioGroup, checkedId) -> onUrlTypeChanged(radioGroup, checkedId));
    tvCheckSaasUrl.setOnClickListener(v -> onCheckSaasUrlClick(v));
    tvCheckServerUrl.setOnClickListener(v -> onCheckServerUrlClick(v));
    tvCheckM18Id.setOnClickListener(v -> onCheckM18IdClick(v));
    ivBack.setOnClickListener(v -> onCloseClick(v));
    btnConfirm.setOnClickListener(v -> onConfirmClick(v));

    // Runs last, so the radio-group and spinner listeners above already react to the values it
    // restores.
    loadServerInfo();
  }

  @Override
  public void onBack() {
    allowsBackPress();
  }

  /**
   * The panels are switched in pairs, so after either call only one of the SaaS input and the
   * URL-type choice is visible. showServerUrlInput and showM18IdInput do the same inside the
   * on-premises panel.
   */
  public void showSaasInput() {
    llSaasServer.setVisibility(View.VISIBLE);
    llUrlType.setVisibility(View.GONE);
  }

  public void showOnPremisesUrlType() {
    llUrlType.setVisibility(View.VISIBLE);
    llSaasServer.setVisibility(View.GONE);
  }

  public void showServerUrlInput() {
    llServerUrl.setVisibility(View.VISIBLE);
    llM18Id.setVisibility(View.GONE);
  }

  public void showM18IdInput() {
    llServerUrl.setVisibility(View.GONE);
    llM18Id.setVisibility(View.VISIBLE);
  }

  /**
   * The presenter both validates and saves; if the code is invalid this returns without saving.
   */
  public void saveSaasCode() {
    String saasCode = getSaasCode();
    if (presenter.isValidSaasCode(saasCode)) {
      presenter.saveSaasCode(saasCode);
    }
  }

  public void saveServerUrl() {
    String serverUrl = getServerUrl();
    if (presenter.isValidServerUrl(serverUrl)) {
      presenter.saveServerUrl(serverUrl);
    }
  }

  public void saveM18Id() {
    String m18Id = getM18Id();
    if (presenter.isValidM18Id(m18Id)) {
      presenter.saveM18Id(m18Id);
    }
  }

  /**
   * Type codes are 1 for SaaS, 2 for on-premises by server URL and 3 for on-premises by M18 ID. If
   * no server type is checked, the code stays 0, no field is validated and the setting is still
   * saved. If on-premises is checked with no URL type, the code is 0 and the M18 ID is the field
   * validated.
   */
  public void submitServerSetting() {
    int serverType = 0;
    if (rgServerType.getCheckedRadioButtonId() == rbSaasServer.getId()) {
      serverType = 1;
    } else if (rgServerType.getCheckedRadioButtonId() == rbOnPremisesServer.getId()) {
      if (rgUrlType.getCheckedRadioButtonId() == rbServerUrl.getId()) {
        serverType = 2;
      } else if (rgUrlType.getCheckedRadioButtonId() == rbM18Id.getId()) {
        serverType = 3;
      }
    }

    // All three fields are read and passed on whatever the type, so the presenter also receives
    // values from hidden panels; only the field for the chosen type is validated.
    String saasCode = getSaasCode();
    String serverUrl = getServerUrl();
    String m18Id = getM18Id();

    if (rgServerType.getCheckedRadioButtonId() == rbSaasServer.getId()) {
      if (!presenter.isValidSaasCode(saasCode)) {
        return;
      }
    } else if (rgServerType.getCheckedRadioButtonId() == rbOnPremisesServer.getId()) {
      if (rgUrlType.getCheckedRadioButtonId() == rbServerUrl.getId()) {
        if (!presenter.isValidServerUrl(serverUrl)) {
          return;
        }
      } else {
        if (!presenter.isValidM18Id(m18Id)) {
          return;
        }
      }
    }
    presenter.saveServerSetting(serverType, saasCode, serverUrl, m18Id);
  }

  public final String getSaasCode() {
    return metSaasCode.getText() != null ? metSaasCode.getText().toString() : "";
  }

  public final String getServerUrl() {
    return metServerUrl.getText() != null ? (metServerUrl.getText().toString().startsWith("https://") || metServerUrl.getText().toString().startsWith("http://")) ? metServerUrl.getText().toString() : serverProtocol + metServerUrl.getText().toString() : "";
  }

  public final String getM18Id() {
    return metM18Id.getText() != null ? metM18Id.getText().toString() : "";
  }

  public void loadServerInfo() {
    Server server = presenter.getServer();
    if (server != null) {
      metSaasCode.setText(server.getSaaSCode());
      if(server.getServerUrl() == null){
        metServerUrl.setText("");
      }else if (!server.getServerUrl().isEmpty()){
        if(server.getServerUrl().startsWith("https://")){
          serverProtocol = "https://";
          metServerUrl.setText(server.getServerUrl().substring(8));
          rgServerUrl.setSelection(0);
          secureProtocol = true;
        }else if(server.getServerUrl().startsWith("http://")){
          secureProtocol = false;
          serverProtocol = "http://";
          metServerUrl.setText(server.getServerUrl().substring(7));
          rgServerUrl.setSelection(1);
        }
      } else{
        metServerUrl.setText("");
      }
      metM18Id.setText(server.getM18Id());
      // Type 1 and any unknown value fall through to SaaS, where the URL type is still set to
      // server URL as a default. RadioGroup.check fires no listener when the button is already
      // checked, so the show methods are called directly to set visibility either way.
      switch (server.getServerType()) {
        case 1:
        default:
          rgServerType.check(rbSaasServer.getId());
          rgUrlType.check(rbServerUrl.getId());
          showSaasInput();
          break;
        case 2:
          rgServerType.check(rbOnPremisesServer.getId());
          rgUrlType.check(rbServerUrl.getId());
          showOnPremisesUrlType();
          showServerUrlInput();
          break;
        case 3:
          rgServerType.check(rbOnPremisesServer.getId());
          rgUrlType.check(rbM18Id.getId());
          showOnPremisesUrlType();
          showM18IdInput();
          break;
      }
    }else{
      // With no saved server, only the URL field is cleared; the radio groups and panels stay as
      // they are.
      metServerUrl.setText("");
    }
  }

  /**
   * Touching outside does not close the dialog. The user must either confirm, which just closes it
   * and keeps http, or cancel, which puts the spinner back to https through resetServerUrlType.
   */
  public final void showSettingTipDialog() {
    new DialogBuilder()
            .messageRes(R.string.m18core_server_setting_tip)
            .cancelOnTouchOutside(false)
            .positiveResWithCallback(R.string.m18base_btn_confirm, (ConfirmDialog::dismiss))
            .negativeResWithCallback(R.string.m18base_btn_cancel, dialog -> resetServerUrlType(dialog))
            .showInFragment(this);
  }


}

/*
 * Shows one client's detail page and lets the user act on it: contact data, business entity and
 * website, month/year amounts, a contact list and a two-column grid of feature tiles. Every
 * displayed value comes from a ClientDetailPresenter handed in through setPresenter, and bindData
 * copies it to the views whenever the view is refreshed or the fragment is shown. Tapping a
 * feature either pushes a ClientInvoiceFragment with its own presenter, opens a built-in module
 * through the app router, or, when an external module is configured, launches another app with
 * login data and client details in a Bundle. The customer or vendor mode decides the labels and
 * which order screens may open.
 */
package com.zaldator.m18erpcore.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.adapter.FeatureAdapter;
import com.zaldator.m18erpcore.adapter.ManAdapter;
import com.zaldator.m18erpcore.custom.CombineTextView;
import com.zaldator.m18erpcore.model.client.ClientFeature;
import com.zaldator.m18mobile.AppInstallChecker;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.ClientDetailPresenter;
import com.zaldator.m18mobile.ClientDetailView;
import com.zaldator.m18mobile.ClientInvoicePresenter;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.ErpService;
import com.zaldator.m18mobile.AppConfigManager;
import com.zaldator.m18mobile.PhoneUtils;
import com.zaldator.m18mobile.RsaCipherUtil;

public class ClientDetailFragment extends BaseFragment3 implements ClientDetailView {

  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.tv_client)
  public TextView tvClient;
  @BindView(R.id.tv_address)
  public TextView tvAddress;
  @BindView(R.id.tv_tel)
  public TextView tvTel;
  @BindView(R.id.rl_man)
  public RelativeLayout rlMan;
  @BindView(R.id.ctv_be_desc)
  public CombineTextView ctvBeDesc;
  @BindView(R.id.ctv_web_site)
  public CombineTextView ctvWebSite;
  @BindView(R.id.ctv_month_amt)
  public CombineTextView ctvMonthAmt;
  @BindView(R.id.ctv_year_amt)
  public CombineTextView ctvYearAmt;
  @BindView(R.id.ctv_month_receipt)
  public CombineTextView ctvMonthReceipt;
  @BindView(R.id.ctv_year_receipt)
  public CombineTextView ctvYearReceipt;
  @BindView(R.id.ll_invoice_balance)
  public LinearLayout llInvoiceBalance;
  @BindView(R.id.tv_total_balance)
  public TextView tvTotalBalance;
  @BindView(R.id.rv_feature)
  public RecyclerView rvFeature;
  @BindView(R.id.rv_man)
  public RecyclerView rvMan;
  @BindView(R.id.iv_back)
  public ImageView ivBack;

  /**
   * Must be set before the fragment is shown: bindData, getPresenter and every open method
   * dereference it.
   */
  public ClientDetailPresenter presenter;
  public FeatureAdapter featureAdapter;
  public ManAdapter manAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.m18erpcore_fragment_client_detail;
  }

  @Override
  public ClientDetailPresenter getPresenter() {
    return presenter;
  }

  /**
   * Only wires listeners and adapters; both adapters start with no data, which bindData fills
   * later.
   */
  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClick);
    tvTel.setOnClickListener(this::onTelClick);
    ctvWebSite.setOnClickListener(this::onWebSiteClick);

    rvMan.setLayoutManager(new LinearLayoutManager(getContext()));
    manAdapter = new ManAdapter(null);
    manAdapter.bindToRecyclerView(rvMan);
    rvMan.setNestedScrollingEnabled(false);
    // The contact adapter is registered as its own child-click listener, so clicks on controls
    // inside a contact row are handled there rather than here.
    manAdapter.setOnItemChildClickListener(manAdapter);

    // A two-column grid: with five features, the tiles sit in three rows, the last holding one
    // tile.
    rvFeature.setLayoutManager(new GridLayoutManager(getContext(), 2));
    featureAdapter = new FeatureAdapter(null);
    featureAdapter.bindToRecyclerView(rvFeature);
    // Nested scrolling is off on both lists, so they stay out of the nested scrolling of the views
    // around them.
    rvFeature.setNestedScrollingEnabled(false);
    featureAdapter.setOnItemClickListener(this::onFeatureItemClick);
  }

  @Override
  public void refreshView() {
    bindData();
  }

  /**
   * Rebinding on every show, not only on refresh, keeps the page in step with any presenter data
   * changed while another fragment was on top.
   */
  @Override
  public void onFragmentShown() {
    super.onFragmentShown();
    bindData();
  }

  private void onBackClick(View v) {
    allowsBackPress();
  }

  private void onTelClick(View v) {
    dialPhone();
  }

  private void onWebSiteClick(View v) {
    openWebSite();
  }

  private void onFeatureItemClick(BaseQuickAdapter adapter, View view, int position) {
    onFeatureClick((ClientFeature) adapter.getItem(position));
  }

  /**
   * Groups features by destination: the three balance features open the invoice list, the income,
   * expenditure and history features open invoice history, and the order and quotation features
   * open order screens; a null feature does nothing.
   */
  public final void onFeatureClick(ClientFeature feature) {
    if (feature == null) {
      return;
    }

    switch (feature) {
      case AR_BALANCE:
      case AP_BALANCE:
      case INVOICE_BALANCE:
        openInvoiceList(feature.getFeatureName());
        break;

      case TOTAL_INCOME:
      case TOTAL_EXPENDITURE:
      case ORDER_HISTORY:
        openInvoiceHistory(feature.getFeatureName());
        break;

      case SALES_ORDER:
        // Without a configured external module the built-in module is opened
        if (getActivityConfig(ErpService.class).getExternalModule().isEmpty()) {
          openSalesOrder();
        } else {
          JSONObject childModule = getActivityConfig(ErpService.class).getExternalModule();
          // Login data is read from a private preferences file named after the package plus
          // ".m18login"; each stored value is passed through RsaCipherUtil.decryptQuietly and
          // parsed as JSON before being sent on as a string.
          SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".m18login", Context.MODE_PRIVATE);
          JSON account = JSON.parseObject(RsaCipherUtil.decryptQuietly(sharedPreferences.getString("account", "")));
          JSON server = JSON.parseObject(RsaCipherUtil.decryptQuietly(sharedPreferences.getString("server", "")));
          Bundle bundle = new Bundle();
          bundle.putString("packageName", requireContext().getPackageName());
          bundle.putString("module", "SalesOrder");
          bundle.putString("account", account.toJSONString());
          bundle.putString("server", server.toJSONString());
          // Only a customer ("cus") client has its client and business entity attached for a sales
          // order; for any other type, the other app gets the login data and the module name only.
          if (presenter.getClient().getClientType().equals("cus")) {
            Parcelable parcelable = presenter.getBusinessEntity();
            if (null != parcelable) {
              bundle.putParcelable("businessEntity", parcelable);
            }
            bundle.putParcelable("client", presenter.getClient());
          }
          // The target app is chosen by the "path" value of the configured module JSON.
          AppInstallChecker.openApp(requireContext(), childModule.getString("path"), bundle);
        }
        break;
      case SALES_QUOTATION:
        openSalesQuotation();
        break;
      case PURCHASE_ORDER:
        if (getActivityConfig(ErpService.class).getExternalModule().isEmpty()) {
          openPurchaseOrder();
        } else {
          JSONObject childModule = getActivityConfig(ErpService.class).getExternalModule();
          SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".m18login", Context.MODE_PRIVATE);
          JSON account = JSON.parseObject(RsaCipherUtil.decryptQuietly(sharedPreferences.getString("account", "")));
          JSON server = JSON.parseObject(RsaCipherUtil.decryptQuietly(sharedPreferences.getString("server", "")));
          Bundle bundle = new Bundle();
          bundle.putString("packageName", requireContext().getPackageName());
          bundle.putString("module", "PurchaseOrder");
          bundle.putString("account", account.toJSONString());
          bundle.putString("server", server.toJSONString());
          // Mirrors the sales-order branch, but attaches client data only for a vendor ("ven")
          // client.
          if (presenter.getClient().getClientType().equals("ven")) {
            Parcelable parcelable = presenter.getBusinessEntity();
            if (null != parcelable) {
              bundle.putParcelable("businessEntity", parcelable);
            }
            bundle.putParcelable("client", presenter.getClient());
          }
          AppInstallChecker.openApp(requireContext(), childModule.getString("path"), bundle);
        }
        break;
    }
  }

  /**
   * Differs from openInvoiceHistory only in the boolean passed to ClientInvoicePresenter (true
   * here, false there); the tapped feature's name resource becomes the new page's label.
   */
  public final void openInvoiceList(@StringRes int yellowLabel) {
    ClientInvoiceFragment clientInvoiceFragment = new ClientInvoiceFragment();
    ClientInvoicePresenter clientInvoicePresenter =
            new ClientInvoicePresenter(clientInvoiceFragment, presenter.getClient(), true);
    clientInvoicePresenter.setLabelRes(yellowLabel);
    clientInvoiceFragment.setPresenter(clientInvoicePresenter);
    pushFragment(clientInvoiceFragment);
  }

  public final void openInvoiceHistory(@StringRes int yellowLabel) {
    ClientInvoiceFragment clientInvoiceFragment = new ClientInvoiceFragment();
    ClientInvoicePresenter clientInvoicePresenter =
            new ClientInvoicePresenter(clientInvoiceFragment, presenter.getClient(), false);
    clientInvoicePresenter.setLabelRes(yellowLabel);
    clientInvoiceFragment.setPresenter(clientInvoicePresenter);
    pushFragment(clientInvoiceFragment);
  }

  /**
   * Does nothing unless the client type is exactly "ven"; the business entity goes into the Bundle
   * only when the presenter has one, while the client is always included.
   */
  public final void openPurchaseOrder() {
    if (!presenter.getClient().getClientType().equals("ven")) {
      return;
    }

    Bundle bundle = new Bundle();
    Parcelable parcelable = presenter.getBusinessEntity();
    if (null != parcelable) {
      bundle.putParcelable("businessEntity", parcelable);
    }
    bundle.putParcelable("client", presenter.getClient());
    AppConfigManager.INSTANCE.router().openModule(context, ModuleNode.PURCHASE_ORDER.getCode(), bundle);
  }

  /**
   * Same pattern as openPurchaseOrder, but limited to "cus" clients and routed to the sales order
   * module code.
   */
  public final void openSalesOrder() {
    if (!presenter.getClient().getClientType().equals("cus")) {
      return;
    }

    Bundle bundle = new Bundle();
    Parcelable parcelable = presenter.getBusinessEntity();
    if (null != parcelable) {
      bundle.putParcelable("businessEntity", parcelable);
    }
    bundle.putParcelable("client", presenter.getClient());
    AppConfigManager.INSTANCE.router().openModule(context, ModuleNode.SALES_ORDER.getCode(), bundle);
  }

  public final void openSalesQuotation() {
    // Unlike the two order screens, this one checks the presenter's module rather than the client
    // type.
    if (presenter.getModule() != ModuleNode.CUSTOMER) {
      return;
    }

    Bundle bundle = new Bundle();
    Parcelable parcelable = presenter.getBusinessEntity();
    if (null != parcelable) {
      bundle.putParcelable("businessEntity", parcelable);
    }
    bundle.putParcelable("client", presenter.getClient());
    AppConfigManager.INSTANCE.router().openModule(context, ModuleNode.SALES_QUOTATION.getCode(), bundle);
  }

  /**
   * TextUtils.isEmpty is true for null as well as "", so no dial is attempted without a number.
   */
  public final void dialPhone() {
    if (!TextUtils.isEmpty(presenter.getTel())) {
      PhoneUtils.dial(getContext(), presenter.getTel());
    }
  }

  public final void openWebSite() {
    if (!TextUtils.isEmpty(presenter.getWebSite())) {
      AppInstallChecker.openUrl(getContext(), presenter.getWebSite());
    }
  }

  public void setPresenter(ClientDetailPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Idempotent: every call resets all texts and visibilities from the presenter, so it can run any
   * number of times.
   */
  public final void bindData() {
    tvTitle.setText(getPageTitle());
    tvClient.setText(presenter.getClientName());
    tvAddress.setText(presenter.getAddress());
    tvTel.setText(presenter.getTel());

    // The label is resolved here with getString and passed as text; the website label below uses
    // the resource overload, and both leave the resolved string in labelText.
    ctvBeDesc.setLabelText(getString(R.string.m18erpcore_label_business_entity));
    ctvBeDesc.setValueText(presenter.getBusinessEntityDesc());
    ctvWebSite.setLabelText(R.string.m18erpcore_label_website);
    ctvWebSite.setValueText(presenter.getWebSite());

    // In customer mode the four rows read as sales and receipts; in every other module they read
    // as purchases and payments, while the values come from the same four presenter getters.
    if (presenter.getModule() == ModuleNode.CUSTOMER) {
      ctvMonthAmt.setLabelText(R.string.m18erpcore_label_sales_this_month);
      ctvYearAmt.setLabelText(R.string.m18erpcore_label_sales_this_year);
      ctvMonthReceipt.setLabelText(R.string.m18erpcore_label_receipt_this_month);
      ctvYearReceipt.setLabelText(R.string.m18erpcore_label_receipt_this_year);
    } else {
      ctvMonthAmt.setLabelText(R.string.m18erpcore_label_purchase_this_month);
      ctvYearAmt.setLabelText(R.string.m18erpcore_label_purchase_this_year);
      ctvMonthReceipt.setLabelText(R.string.m18erpcore_label_pay_this_month);
      ctvYearReceipt.setLabelText(R.string.m18erpcore_label_pay_this_year);
    }

    ctvMonthAmt.setValueText(presenter.getMonthAmount());
    ctvYearAmt.setValueText(presenter.getYearAmount());
    ctvMonthReceipt.setValueText(presenter.getMonthReceipt());
    ctvYearReceipt.setValueText(presenter.getYearReceipt());

    // One flag, isBalanceVisible, hides both receipt rows and the invoice balance block together.
    ctvMonthReceipt.setVisibility(presenter.isBalanceVisible() ? View.VISIBLE : View.GONE);
    ctvYearReceipt.setVisibility(presenter.isBalanceVisible() ? View.VISIBLE : View.GONE);

    // An empty or null contact list hides the list; the adapter still receives the same list, so
    // rows stay in step with the data.
    rvMan.setVisibility(!CollectionUtils.isEmpty(presenter.getManList()) ?
            View.VISIBLE : View.GONE);
    manAdapter.setNewData(presenter.getManList());

    tvTotalBalance.setText(presenter.getTotalBalance());
    llInvoiceBalance.setVisibility(presenter.isBalanceVisible() ? View.VISIBLE : View.GONE);
    featureAdapter.setNewData(presenter.getFeatureList());
  }
}

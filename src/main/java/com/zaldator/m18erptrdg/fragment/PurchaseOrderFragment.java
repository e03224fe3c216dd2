/*
 * Runs a purchase order screen made of three parts: a header form filled from the presenter and
 * from PurchaseOrderConfig, an options panel with save-as, delete and transaction search, and a
 * ViewPager of three tabs (footer, discount/charge, other info), each with its own presenter.
 * initView wires the clicks, and most of them forward to a single presenter call. initPages builds
 * the tabs and must run before refreshAll, refreshFooter or refreshOtherInfo, which call into
 * them. refreshHeader, updateAmountLabel and the view/edit mode switches keep the header widgets
 * in step with the presenter.
 */
package com.zaldator.m18erptrdg.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldWithoutClear;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderMain;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.TranRemarksEditFragment;
import com.zaldator.m18mobile.FragmentTitlePagerAdapter;
import com.zaldator.m18mobile.PurchaseOrderChargePresenterImpl;
import com.zaldator.m18erptrdg.config.PurchaseOrderConfig;
import com.zaldator.m18mobile.PurchaseOrderFooterPresenterImpl;
import com.zaldator.m18mobile.PurchaseOrderPresenter;
import com.zaldator.m18mobile.IPurchaseOrderPresenter;
import com.zaldator.m18mobile.IPurchaseOrderView;
import com.zaldator.m18mobile.SalesOrderHelper;
import com.zaldator.m18mobile.TemplateEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderFragment extends TransactionFragment implements IPurchaseOrderView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.sales_order_options)
    public RelativeLayout salesOrderOptions;
    @BindView(R.id.lf_vendor)
    public LookupFieldHorizontal lfVendor;
    @BindView(R.id.lf_person)
    public LookupFieldHorizontal lfPerson;
    @BindView(R.id.tl_menu)
    public TabLayout tabMenu;
    @BindView(R.id.vp_fragment)
    public ViewPager viewPager;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.dv_filter)
    public DropDownMenuView dvFilter;
    @BindView(R.id.sfv_search)
    public SearchFilterView sfvSearch;
    @BindView(R.id.ctf_amount)
    public CharTextFieldHorizontal ctfAmount;
    @BindView(R.id.nef_tax)
    public NumEditorFieldHorizontal nefTax;
    @BindView(4089)
    public TextView businessEntityS;
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.iv_options)
    public ImageView ivOptions;
    @BindView(4028)
    public LinearLayout ivSaveAs;
    @BindView(3993)
    public LinearLayout ivDelete;
    @BindView(4046)
    public LinearLayout ivTransactionSearch;
    @BindView(R.id.lf_business_entity)
    public LookupFieldWithoutClear lfBusinessEntity;
    @BindView(R.id.lf_template)
    public LookupFieldHorizontal lfTemplate;

    /**
     * Set through setPresenter. Header refreshes, the amount label and the click handlers all read
     * it, so it must be set before any of them run.
     */
    public IPurchaseOrderPresenter presenter;
    /**
     * The three tab fields stay null until initPages assigns them.
     */
    public POFooterFragment footerFragment;
    public POChargeFragment chargeFragment;
    public TranRemarksEditFragment otherInfoFragment;

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshHeader() {
        // runOnUiThread runs the block at once when already on the UI thread, and otherwise queues
        // it.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dvFilter.closeMenu();
                // When the config holds a lookup result, its stCode is added on a second line of
                // the business entity summary text. Otherwise only the description is shown.
                lfBusinessEntity.setValue(getPresenter().getBusinessEntityDesc());
                if (getActivityConfig(PurchaseOrderConfig.class).getLookupResult() != null) {
                    businessEntityS.setText(getPresenter().getBusinessEntityDesc() + "\n" + getActivityConfig(PurchaseOrderConfig.class).getLookupResult().getStCode());
                } else {
                    businessEntityS.setText(getPresenter().getBusinessEntityDesc());
                }
                lfTemplate.setValue(getPresenter().getStatusText());
                lfVendor.setFieldRight(getPresenter().getEndDateRight());
                lfVendor.setValue(getPresenter().getRemark());
                lfPerson.setFieldRight(getPresenter().getStartDateRight());
                lfPerson.setValue(getPresenter().getOwner());
                // The int-only flag comes from the activity config, and the editor type and field
                // right are applied before the value is written.
                nefTax.setShowIntOnly(getActivityConfig(PurchaseOrderConfig.class).isShowIntOnly());
                nefTax.setEditorType(2);
                nefTax.setFieldRight(getPresenter().getRemarkRight());
                nefTax.setValue(getPresenter().getName());

                updateAmountLabel();

                // Delete is offered only when the presenter reports isValid, and GONE also removes
                // its space in the options panel.
                ivDelete.setVisibility(getPresenter().isValid() ? View.VISIBLE : View.GONE);

                // The amount field is shown only while the header setting isShowTtlAmt is on.
                if(getActivityConfig(PurchaseOrderConfig.class).getHeader().isShowTtlAmt()){
                    ctfAmount.setVisibility(View.VISIBLE);
                } else {
                    ctfAmount.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showVendorChangeDialog(LookupResult result) {

        // Only the confirm button acts, by passing the lookup result to presenter.applyVendor.
        // Cancel has no callback.
        new DialogBuilder().messageRes(R.string.m18erptrdg_dialog_change_vendor)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> PurchaseOrderFragment.this.onChangeVendorConfirmed(result, dialog))
                .negativeRes(R.string.m18base_btn_cancel)
                .build(context)
                .show();
    }

    @Override
    public void confirmTemplateChange(TemplateEvent templateEvent) {
        // Confirming asks the presenter to show options for the template event. The dialog is
        // shown inside this fragment, and cancel has no callback.
        new DialogBuilder()
                .titleText(getModuleName())
                .messageRes(R.string.m18erptrdg_template_change)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> PurchaseOrderFragment.this.onChangeTemplateConfirmed(templateEvent, dialog))
                .negativeRes(R.string.m18base_btn_cancel)
                .showInFragment(this);
    }

    @Override
    public IPurchaseOrderPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(IPurchaseOrderPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showViewMode() {
        // Save becomes INVISIBLE rather than GONE, so it keeps its space in the layout, while
        // save-as and transaction search are removed. The filter menu is closed before the base
        // class switches mode.
        dvFilter.closeMenu();
        ivSave.setVisibility(View.INVISIBLE);
        ivSaveAs.setVisibility(View.GONE);
        ivTransactionSearch.setVisibility(View.GONE);
        super.showViewMode();
    }

    @Override
    public void showEditMode() {
        // The base class runs first here and refreshView runs last, the reverse of the order in
        // showViewMode.
        super.showEditMode();
        ivSave.setVisibility(View.VISIBLE);
        ivSaveAs.setVisibility(View.VISIBLE);
        ivTransactionSearch.setVisibility(View.VISIBLE);
        refreshView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_purchase_order;
    }

    @Override
    public void refreshFooter() {
        footerFragment.reload();
    }

    @Override
    public void refreshOtherInfo() {
        otherInfoFragment.loadRemarks();
    }

    @Override
    public void updateAmountLabel() {
        // Starts with the plain amount label and switches to the after-tax label only when the
        // presenter is read-only and not editable. A non-empty code is then combined with it
        // through the label_with_more format; for example, label Amount and code C1 are both
        // passed as arguments. An empty code leaves the label alone.
        String amountLabel = getString(R.string.m18erptrdg_label_amount);
        if (presenter.isReadOnly() && !presenter.isEditable()) {
            amountLabel = getString(R.string.m18erptrdg_label_after_tax_amount);
        }
        String amountText = !TextUtils.isEmpty(presenter.getCode())
                ? getString(R.string.m18erptrdg_label_with_more, amountLabel, presenter.getCode())
                : amountLabel;
        ctfAmount.setLabel(amountText);
        ctfAmount.setValue(presenter.getDescription());
    }

    @Override
    public void refreshAll() {
        // The three tab fragments are created in initPages, so this must not run before it.
        refreshHeader();
        footerFragment.reload();
        chargeFragment.reload();
        otherInfoFragment.loadRemarks();
        // The loading indicator is hidden only after the header and all three tabs have been asked
        // to reload.
        hideLoading();
    }

    @Override
    public void initPages() {
        List<Fragment> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The module setting is handed to SalesOrderHelper before any tab fragment or presenter is
        // created.
        SalesOrderHelper.setModuleSetting(getActivityConfig(PurchaseOrderConfig.class).getModuleSetting());

        footerFragment = new POFooterFragment();
        // This local presenter shadows the field, so the footer gets its own presenter rather than
        // the fragment's.
        PurchaseOrderFooterPresenterImpl presenter = new PurchaseOrderFooterPresenterImpl(footerFragment);
        footerFragment.setPresenter(presenter);
        footerFragment.setModule(module);
        list.add(footerFragment);
        titles.add(getString(R.string.m18erptrdg_tab_purchase_order));

        chargeFragment = new POChargeFragment();
        PurchaseOrderChargePresenterImpl chargePresenter = new PurchaseOrderChargePresenterImpl(chargeFragment);
        chargeFragment.setPresenter(chargePresenter);
        chargeFragment.setModule(module);
        list.add(chargeFragment);
        titles.add(getString(R.string.m18erptrdg_tab_discount_charge));

        otherInfoFragment = new TranRemarksEditFragment();
        PurchaseOrderPresenter otherPresenter = new PurchaseOrderPresenter(otherInfoFragment);
        otherInfoFragment.setPresenter(otherPresenter);
        otherInfoFragment.setModule(module);
        list.add(otherInfoFragment);
        titles.add(getString(R.string.m18erptrdg_tab_other_info));

        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), titles, list);
        // An offscreen limit equal to the tab count (3) keeps every tab fragment alive, including
        // those not on screen when refreshAll reloads them.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(adapter);
        // The true argument lets the tabs follow later changes to the adapter.
        tabMenu.setupWithViewPager(viewPager, true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires on every scroll step, so the charge tab is reloaded again
                // and again during a swipe, whichever tabs are involved.
                chargeFragment.reload();
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a tab also hides the options panel.
                salesOrderOptions.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    /**
     * Opens the filter drop-down when it is closed and closes it when it is showing. The search
     * field click uses it.
     */
    public void toggleFilterMenu() {
        if (dvFilter.isMenuShowing()) {
            dvFilter.closeMenu();
        } else {
            dvFilter.openMenu();
        }
    }

    private void onChangeTemplateConfirmed(TemplateEvent templateEvent, ConfirmDialog confirmDialog){
        presenter.showOptions(templateEvent);
    }

    private void onChangeVendorConfirmed(LookupResult result, ConfirmDialog dialog){
        presenter.applyVendor(result);
    }

    private void onVendorLookup(View v) {
        presenter.submitForm();
    }

    private void onBackClicked(View v) {
        PurchaseOrderFragment.this.allowsBackPress();
    }

    private void onPersonLookup(View v) {
        presenter.saveData();
    }

    private void onSearchFilterClicked(View v) {
        PurchaseOrderFragment.this.toggleFilterMenu();
    }

    private void onTemplateLookup(View view) {
        presenter.showSuccess();
    }

    private void onBusinessEntityLookup(View view) {
        presenter.dismissDialog();
    }

    private void onDeleteClicked(View view) {
        // Each panel action hides the options panel before starting the inherited transaction
        // operation.
        salesOrderOptions.setVisibility(View.GONE);
        deleteTransaction();
    }

    private void onSaveAsClicked(View view) {
        salesOrderOptions.setVisibility(View.GONE);
        saveAsTransaction();
    }

    private void onSaveClicked(View view) {
        // When the config holds a lookup result and the presenter returns an app setting footer,
        // the setting is shown with stDesc, or with stCode when stDesc is empty. showEditor runs
        // in every case afterwards.
        if(getActivityConfig(PurchaseOrderConfig.class).getLookupResult() != null) {
            AppSettingFooter footer = presenter.getAppSetting();
            if(footer != null){
                if(getActivityConfig(PurchaseOrderConfig.class).getLookupResult().getStDesc().isEmpty()) {
                    presenter.showSetting(footer, getActivityConfig(PurchaseOrderConfig.class).getLookupResult().getStCode());
                } else {
                    presenter.showSetting(footer, getActivityConfig(PurchaseOrderConfig.class).getLookupResult().getStDesc());
                }
            }
        }
        presenter.showEditor();
    }

    private void onTaxRateChanged(String changedValue) {
        presenter.setStatusText(changedValue);
    }

    private void clearContactPerson() {
        // Clearing the contact person resets the order main's man fields to id 0 and an empty code
        // and description, writing to the config's transaction rather than going through the
        // presenter.
        PurchaseOrderMain puMain = getActivityConfig(PurchaseOrderConfig.class).getTransaction().getOrderMain();
        puMain.setManId(0L);
        puMain.setManCode("");
        puMain.setManDesc("");
    }

    private void onTransactionSearchClicked(View view) {
        salesOrderOptions.setVisibility(View.GONE);
        searchTransaction();
    }

    @Override
    public void initView() {

        // Back, lookup and search clicks use method references to the private handlers above, and
        // each handler passes straight to one presenter or fragment call.
        ivBack.setOnClickListener(this::onBackClicked);
        lfVendor.setShowType(true);
        lfPerson.setShowType(true);

        ivTransactionSearch.setOnClickListener(this::onTransactionSearchClicked);

        ivSave.setOnClickListener(this::onSaveClicked);
        ivSaveAs.setOnClickListener(this::onSaveAsClicked);
        ivDelete.setOnClickListener(this::onDeleteClicked);

        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Options toggles the panel between GONE and VISIBLE. A tap on the panel itself
                // hides it again, as do tab changes and each panel action.
                if (salesOrderOptions.getVisibility() == View.GONE) {
                    salesOrderOptions.setVisibility(View.VISIBLE);
                } else {
                    salesOrderOptions.setVisibility(View.GONE);
                }
            }
        });

        // The amount is display only, and updateAmountLabel supplies its label and value.
        ctfAmount.setFieldRight(FieldRight.READ_ONLY);
        salesOrderOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salesOrderOptions.setVisibility(View.GONE);
            }
        });

        lfBusinessEntity.setRequire(true);
        lfBusinessEntity.setOnLookupListener(this::onBusinessEntityLookup);
        lfTemplate.setOnLookupListener(this::onTemplateLookup);
        lfTemplate.setShowType(true);
        lfTemplate.setOnClearClickListener(new LookupFieldHorizontal.ClearListener() {
            @Override
            public void onClear() {
                // templateChanging stays true around the template id reset to 0, the presenter
                // reset and both refreshes, so code that checks the flag during them sees it set.
                // It is cleared only afterwards.
                getActivityConfig(PurchaseOrderConfig.class).setTemplateChanging(true);
                getActivityConfig(PurchaseOrderConfig.class).getHeader().setTemplateId(0);
                PurchaseOrderFragment.this.getPresenter().resetState();
                PurchaseOrderFragment.this.refreshHeader();
                PurchaseOrderFragment.this.refreshView();
                getActivityConfig(PurchaseOrderConfig.class).setTemplateChanging(false);
            }
        });

        sfvSearch.setOnClickListener(this::onSearchFilterClicked);
        lfVendor.setOnLookupListener(this::onVendorLookup);
        lfVendor.setRequire(true);
        lfPerson.setOnLookupListener(this::onPersonLookup);
        lfPerson.setOnClearClickListener(this::clearContactPerson);

        nefTax.setLabel(R.string.m18erptrdg_label_tax_rate_percent);
        nefTax.setOnTextChangeListener(this::onTaxRateChanged);
        dvFilter.closeMenu();
        tvTitle.setText(getModuleName());
        sfvSearch.setHint(R.string.m18erptrdg_label_be_template);
        lfBusinessEntity.setLabel(R.string.m18erptrdg_label_business_entity);
        lfTemplate.setLabel(R.string.m18erptrdg_label_template);
        lfVendor.setLabel(R.string.m18erptrdg_label_vendor);
        lfPerson.setLabel(R.string.m18erptrdg_label_contact_person);
        nefTax.setLabel(R.string.m18erptrdg_label_tax_rate_percent);
        nefTax.setLabel(R.string.m18erptrdg_label_tax_rate_percent);
        // The tax rate is limited to 0 through 100 with two decimal places, for example 12.50.
        nefTax.setMinValue(BigDecimal.valueOf(0.0));
        nefTax.setMaxValue(BigDecimal.valueOf(100.0));
        nefTax.setDecimalLength(2);
    }

}

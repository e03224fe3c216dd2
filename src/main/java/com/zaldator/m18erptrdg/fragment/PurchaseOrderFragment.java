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
import com.zaldator.m18mobile.FlowTypeRemarksFragment;
import com.zaldator.m18mobile.FragmentTitlePagerAdapter;
import com.zaldator.m18mobile.PurchaseOrderChargePresenterImpl;
import com.zaldator.m18mobile.PurchaseOrderDataSource;
import com.zaldator.m18mobile.PurchaseOrderFooterPresenterImpl;
import com.zaldator.m18mobile.PurchaseOrderPresenter;
import com.zaldator.m18mobile.PurchaseOrderPresenterContract;
import com.zaldator.m18mobile.PurchaseOrderView;
import com.zaldator.m18mobile.SalesOrderHelper;
import com.zaldator.m18mobile.TemplateEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderFragment extends TransactionFragment implements PurchaseOrderView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.sales_order_options)
    public RelativeLayout salesOrderOptions;
    @BindView(R.id.lf_vendor)
    public LookupFieldHorizontal lfVendor;
    @BindView(R.id.lf_person)
    public LookupFieldHorizontal lfPerson;
    @BindView(R.id.tab_menu)
    public TabLayout tabMenu;
    @BindView(R.id.view_pager)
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

    public PurchaseOrderPresenterContract presenter;
    public POFooterFragment footerFragment;
    public POChargeFragment chargeFragment;
    public FlowTypeRemarksFragment otherInfoFragment;

    @SuppressLint("SetTextI18n")
    @Override
    public void updateViews() {
        // runOnUiThread runs the block at once when already on the UI thread, and otherwise queues
        // it. In the queued case, the amount visibility below can be applied before these field
        // updates.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dvFilter.closeMenu();
                lfBusinessEntity.setValue(getPresenter().getBusinessEntity());
                // When a status exists, its code is shown on a second line under the business
                // entity.
                if (getDataSource(PurchaseOrderDataSource.class).getStatus() != null) {
                    businessEntityS.setText(getPresenter().getBusinessEntity() + "\n" + getDataSource(PurchaseOrderDataSource.class).getStatus().getStCode());
                } else {
                    businessEntityS.setText(getPresenter().getBusinessEntity());
                }
                lfTemplate.setValue(getPresenter().getTemplate());
                lfVendor.setFieldRight(getPresenter().getVendorFieldRight());
                lfVendor.setValue(getPresenter().getVendor());
                lfPerson.setFieldRight(getPresenter().getContactPersonFieldRight());
                lfPerson.setValue(getPresenter().getContactPerson());
                nefTax.setShowIntOnly(getDataSource(PurchaseOrderDataSource.class).isTaxRateIntOnly());
                nefTax.setEditorType(2);
                nefTax.setFieldRight(getPresenter().getTaxRateFieldRight());
                nefTax.setValue(getPresenter().getTaxRate());

                updateAmountLabel();

                // Delete is visible only when the presenter allows it. GONE removes the entry from
                // the options layout.
                ivDelete.setVisibility(getPresenter().canDelete() ? View.VISIBLE : View.GONE);
            }
        });

        if(getDataSource(PurchaseOrderDataSource.class).getSetting().isShowTtlAmt()){
            ctfAmount.setVisibility(View.VISIBLE);
        } else {
            ctfAmount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVendorChangeDialog(LookupResult result) {

        new DialogBuilder().titleRes(R.string.m18erptrdg_dialog_change_vendor)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> PurchaseOrderFragment.this.onChangeVendorConfirmed(result, dialog))
                .negativeRes(R.string.m18base_btn_cancel)
                .build(context)
                .show();
    }

    @Override
    public void showTemplateChangeDialog(TemplateEvent templateEvent) {
        new DialogBuilder()
                .negativeText(getModuleTitle())
                .titleRes(R.string.m18erptrdg_template_change)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> PurchaseOrderFragment.this.onChangeTemplateConfirmed(templateEvent, dialog))
                .negativeRes(R.string.m18base_btn_cancel)
                .showInFragment(this);
    }

    @Override
    public PurchaseOrderPresenterContract getPresenter() {
        return presenter;
    }

    public void setPresenter(PurchaseOrderPresenterContract presenter) {
        this.presenter = presenter;
    }


    @Override
    public void hideActionButtons() {
        dvFilter.closeMenu();
        // Save uses INVISIBLE, so its space in the layout is kept. The other two use GONE and
        // collapse.
        ivSave.setVisibility(View.INVISIBLE);
        ivSaveAs.setVisibility(View.GONE);
        ivTransactionSearch.setVisibility(View.GONE);
        super.hideActionButtons();
    }

    @Override
    public void showActionButtons() {
        // The base buttons are restored first. refreshView then reloads every tab and hides the
        // loading state.
        super.showActionButtons();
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
        footerFragment.refresh();
    }

    @Override
    public void refreshOtherInfo() {
        otherInfoFragment.refreshData();
    }

    @Override
    public void updateAmountLabel() {
        String amountLabel = getString(R.string.m18erptrdg_label_amount);
        // The after-tax label is used only when tax applies and is not already included in the
        // amount.
        if (presenter.hasTax() && !presenter.isTaxIncluded()) {
            amountLabel = getString(R.string.m18erptrdg_label_after_tax_amount);
        }
        // A non-empty suffix is appended through the label format string. Otherwise the plain
        // label is used.
        String amountText = !TextUtils.isEmpty(presenter.getAmountLabelSuffix())
                ? getString(R.string.m18erptrdg_label_with_more, amountLabel, presenter.getAmountLabelSuffix())
                : amountLabel;
        ctfAmount.setLabel(amountText);
        ctfAmount.setValue(presenter.getAmount());
    }

    @Override
    public void refreshView() {
        // The three tab fragments are created in initTabs, so this must not run before it.
        updateViews();
        footerFragment.refresh();
        chargeFragment.refresh();
        otherInfoFragment.refreshData();
        hideLoading();
    }

    @Override
    public void initTabs() {
        List<Fragment> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The module setting is set on SalesOrderHelper before any tab fragment or presenter is
        // built.
        SalesOrderHelper.setModuleSetting(getDataSource(PurchaseOrderDataSource.class).getModuleSetting());

        footerFragment = new POFooterFragment();
        // This local shadows the presenter field. Inside this method, "presenter" is the footer
        // presenter.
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

        otherInfoFragment = new FlowTypeRemarksFragment();
        PurchaseOrderPresenter otherPresenter = new PurchaseOrderPresenter(otherInfoFragment);
        otherInfoFragment.setPresenter(otherPresenter);
        otherInfoFragment.setModule(module);
        list.add(otherInfoFragment);
        titles.add(getString(R.string.m18erptrdg_tab_other_info));

        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), titles, list);
        // The limit equals the page count (3), so no page is torn down while swiping. The refresh
        // calls on all three tabs then reach live fragments.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(adapter);
        tabMenu.setupWithViewPager(viewPager, true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This fires on every scroll frame, so the charge tab refreshes many times during
                // a single swipe.
                chargeFragment.refresh();
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change closes the options panel.
                salesOrderOptions.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    public void toggleFilterMenu() {
        if (dvFilter.isMenuShowing()) {
            dvFilter.closeMenu();
        } else {
            dvFilter.openMenu();
        }
    }

    private void onChangeTemplateConfirmed(TemplateEvent templateEvent, ConfirmDialog confirmDialog){
        presenter.changeTemplate(templateEvent);
    }

    private void onChangeVendorConfirmed(LookupResult result, ConfirmDialog dialog){
        presenter.changeVendor(result);
    }

    private void onVendorLookup(View v) {
        presenter.lookupVendor();
    }

    private void onBackClicked(View v) {
        PurchaseOrderFragment.this.allowsBackPress();
    }

    private void onPersonLookup(View v) {
        presenter.lookupContactPerson();
    }

    private void onSearchFilterClicked(View v) {
        PurchaseOrderFragment.this.toggleFilterMenu();
    }

    private void onTemplateLookup(View view) {
        presenter.lookupTemplate();
    }

    private void onBusinessEntityLookup(View view) {
        presenter.lookupBusinessEntity();
    }

    private void onDeleteClicked(View view) {
        salesOrderOptions.setVisibility(View.GONE);
        deleteTransaction();
    }

    private void onSaveAsClicked(View view) {
        salesOrderOptions.setVisibility(View.GONE);
        saveAsTransaction();
    }

    private void onSaveClicked(View view) {
        // Before saving, the current status is pushed to the footer. The description is used,
        // falling back to the code when the description is empty. Nothing is pushed without a
        // status or a footer.
        if(getDataSource(PurchaseOrderDataSource.class).getStatus() != null) {
            AppSettingFooter footer = presenter.getAppSettingFooter();
            if(footer != null){
                if(getDataSource(PurchaseOrderDataSource.class).getStatus().getStDesc().isEmpty()) {
                    presenter.setFooterStatus(footer, getDataSource(PurchaseOrderDataSource.class).getStatus().getStCode());
                } else {
                    presenter.setFooterStatus(footer, getDataSource(PurchaseOrderDataSource.class).getStatus().getStDesc());
                }
            }
        }
        presenter.save();
    }

    private void onTaxRateChanged(String changedValue) {
        presenter.updateTaxRate(changedValue);
    }

    /**
     * This resets the contact person on the order itself (id 0, empty code and description). The
     * views are not refreshed here.
     */
    private void clearContactPerson() {
        PurchaseOrderMain puMain = getDataSource(PurchaseOrderDataSource.class).getOrder().getOrderMain();
        puMain.setManId(0L);
        puMain.setManCode("");
        puMain.setManDesc("");
    }

    private void onTransactionSearchClicked(View view) {
        salesOrderOptions.setVisibility(View.GONE);
        searchTransaction();
    }

    @Override
    public void initListeners() {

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
                // Any visibility other than GONE counts as shown, so the tap hides the panel.
                if (salesOrderOptions.getVisibility() == View.GONE) {
                    salesOrderOptions.setVisibility(View.VISIBLE);
                } else {
                    salesOrderOptions.setVisibility(View.GONE);
                }
            }
        });

        // The amount is display-only. Its value comes from updateAmountLabel.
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
                // The clearing flag is true only for the duration of these calls. The template id
                // is set to 0 before the template is reloaded.
                getDataSource(PurchaseOrderDataSource.class).setClearingTemplate(true);
                getDataSource(PurchaseOrderDataSource.class).getSetting().setTemplateId(0);
                PurchaseOrderFragment.this.getPresenter().reloadTemplate();
                // refreshView calls updateViews again and also refreshes all tabs.
                PurchaseOrderFragment.this.updateViews();
                PurchaseOrderFragment.this.refreshView();
                getDataSource(PurchaseOrderDataSource.class).setClearingTemplate(false);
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
        tvTitle.setText(getModuleTitle());
        sfvSearch.setHint(R.string.m18erptrdg_label_be_template);
        lfBusinessEntity.setLabel(R.string.m18erptrdg_label_business_entity);
        lfTemplate.setLabel(R.string.m18erptrdg_label_template);
        lfVendor.setLabel(R.string.m18erptrdg_label_vendor);
        lfPerson.setLabel(R.string.m18erptrdg_label_contact_person);
        nefTax.setLabel(R.string.m18erptrdg_label_tax_rate_percent);
        nefTax.setLabel(R.string.m18erptrdg_label_tax_rate_percent);
        // Tax rate is limited to 0–100 with two decimals, for example 12.50.
        nefTax.setMinValue(BigDecimal.valueOf(0.0));
        nefTax.setMaxValue(BigDecimal.valueOf(100.0));
        nefTax.setDecimalLength(2);
    }

}

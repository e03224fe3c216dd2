/*
 * Runs the sales quotation header screen. It binds the header widgets, and its listeners write
 * customer, contact, template and tax edits into the transaction held by
 * getActivityConfig(SalesQuotationPage.class), handing most actions to the presenter. It also
 * builds three child tab pages (footer lines, discount/charge, other info) and reloads them. Each
 * refresh reads values back from the presenter and the shared config. setPresenter must run before
 * initView, and initPages must run before any refresh that reloads the child pages.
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
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationFooter;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationMain;
import com.zaldator.m18mobile.SalesQuotationChargePresenter;
import com.zaldator.m18mobile.SalesQuotationPresenter;
import com.zaldator.m18mobile.FooterSettingHelper;
import com.zaldator.m18mobile.FragmentTitlePagerAdapter;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.TemplateEvent;
import com.zaldator.m18mobile.SalesOrderHelper;
import com.zaldator.m18mobile.SalesQuotationPage;
import com.zaldator.m18mobile.LeaveDetailView;
import com.zaldator.m18mobile.SalesQuotationView2;
import com.zaldator.m18mobile.SalesQuotationFooterPresenter;
import com.zaldator.m18mobile.ConfirmDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SalesQuotationFragment extends TransactionFragment implements SalesQuotationView2 {
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_transaction_search)
    public LinearLayout ivTransactionSearch;

    @BindView(R.id.iv_save)
    public ImageView ivSave;

    @BindView(R.id.iv_save_as)
    public LinearLayout ivSaveAs;

    @BindView(R.id.iv_delete)
    public LinearLayout ivDelete;

    @BindView(R.id.lf_business_entity)
    public LookupFieldWithoutClear lfBusinessEntity;

    @BindView(R.id.lf_template)
    public LookupFieldHorizontal lfTemplate;

    @BindView(R.id.dv_filter)
    public DropDownMenuView dvFilter;

    @BindView(R.id.sfv_search)
    public SearchFilterView sfvSearch;

    @BindView(R.id.lf_customer)
    public LookupFieldHorizontal lfCustomer;

    @BindView(R.id.lf_person)
    public LookupFieldHorizontal lfPerson;

    @BindView(R.id.nef_tax)
    public NumEditorFieldHorizontal nefTax;

    @BindView(R.id.ctf_amount)
    public CharTextFieldHorizontal ctfAmount;

    @BindView(R.id.tl_menu)
    public TabLayout tabMenu;

    @BindView(R.id.vp_fragment)
    public ViewPager viewPager;

    @BindView(R.id.sales_order_options)
    public RelativeLayout salesOrderOptions;

    @BindView(R.id.iv_options)
    public ImageView ivOptions;

    @BindView(R.id.lf_business_entitys)
    public TextView businessEntityS;

    /**
     * Must be set through setPresenter before initView runs, because initView already calls
     * presenter.getEndDateRight(). A null presenter fails there.
     */
    public LeaveDetailView presenter;
    public FragmentTitlePagerAdapter pagerAdapter;

    /**
     * These three are created only in initPages. Until then they are null, so refreshAll,
     * refreshFooters, refreshCharges, refreshOtherInfo and the customer clear listener all depend
     * on initPages having run first.
     */
    public SQFooterFragment footerFragment;
    public SQChargeFragment chargeFragment;
    public SQRemarksFragment otherInfoFragment;

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_sales_quotation;
    }

    public void setPresenter(LeaveDetailView presenter) {
        this.presenter = presenter;
    }

    @Override
    public LeaveDetailView getPresenter() {
        return presenter;
    }

    @Override
    public void initView() {

        ivBack.setOnClickListener(this::onBackClicked);
        lfCustomer.setShowType(true);
        lfPerson.setShowType(true);
        ivTransactionSearch.setOnClickListener(this::onTransactionSearchClicked);
        ivSave.setOnClickListener(this::onSaveClicked);
        ivSaveAs.setOnClickListener(this::onSaveAsClicked);
        ivDelete.setOnClickListener(this::onDeleteClicked);
        // The options icon toggles the overlay panel between GONE and VISIBLE. Any other state,
        // such as INVISIBLE, is treated as shown and becomes GONE.
        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(salesOrderOptions.getVisibility() == View.GONE){
                    salesOrderOptions.setVisibility(View.VISIBLE);
                }else {
                    salesOrderOptions.setVisibility(View.GONE);
                }
            }
        });
        // Tapping anywhere on the overlay itself closes it, which is how the panel is dismissed
        // without choosing an option.
        salesOrderOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salesOrderOptions.setVisibility(View.GONE);
            }
        });
        // The amount is display-only, and refreshTotals writes its label and value.
        ctfAmount.setFieldRight(FieldRight.READ_ONLY);

        lfBusinessEntity.setRequire(true);
        lfBusinessEntity.setOnLookupListener(this::onBusinessEntityLookup);
        lfTemplate.setShowType(true);
        // Clearing the template resets the config to no template (id 0) and makes the first
        // prospect footer editable again. It unlocks the customer, resets the presenter state and
        // redraws everything. The manual flag is held true for the whole sequence and set back to
        // false only at the end.
        lfTemplate.setOnClearClickListener(new LookupFieldHorizontal.ClearListener() {
            @Override
            public void onClear() {
                getActivityConfig(SalesQuotationPage.class).setManual(true);
                getActivityConfig(SalesQuotationPage.class).getHeader().setTemplateId(0);
                List<AppSettingFooter> list = getActivityConfig(SalesQuotationPage.class).getFooters();
                // Reset the right of the prospect field
                for(AppSettingFooter f:list){
                    // The match uses contains, so any field name holding "prospectId" qualifies.
                    // Only the first match in getFooters is changed.
                    if(f.getFieldName().contains("prospectId")){
                        f.setFieldRight(AppSettingFooter.FIELD_RIGHT_EDITABLE);
                        break;
                    }
                }
                setCustomerEditable(true);
                presenter.resetState();
                refreshOtherInfo();
                refreshHeader();
                refreshAll();
                getActivityConfig(SalesQuotationPage.class).setManual(false);
            }
        });
        lfTemplate.setOnLookupListener(this::onTemplateLookup);
        sfvSearch.setOnClickListener(this::onSearchClicked);
        lfCustomer.setOnLookupListener(this::onCustomerLookup);
        // Clearing the customer zeroes the customer and contact ids, blanks their codes and
        // descriptions, and restores the module's default VAT rate in both the model and the tax
        // field. It also blanks refCode on every footer line.
        lfCustomer.setOnClearClickListener(new LookupFieldHorizontal.ClearListener() {
            @Override
            public void onClear() {
                final SalesQuotationMain quotation =
                        getActivityConfig(SalesQuotationPage.class).getTransaction().getOrderMain();
                quotation.setCusId(0L);
                quotation.setCliCode("");
                quotation.setCliDesc("");
                quotation.setManId(0L);
                quotation.setManCode("");
                quotation.setManDesc("");
                quotation.setVatPer(getActivityConfig(SalesQuotationPage.class).getModuleSetting().getVatPer());
                nefTax.setValue(getActivityConfig(SalesQuotationPage.class).getModuleSetting().getVatPer());
                List<SalesQuotationFooter> footers = getActivityConfig(SalesQuotationPage.class).getTransaction()
                        .getOrderFooter();
                for(SalesQuotationFooter sq:footers){
                    sq.setRefCode("");
                }
                lfCustomer.setValue("");
                lfPerson.setValue("");
                List<AppSettingFooter> list = getActivityConfig(SalesQuotationPage.class).getVisibleFooters();
                // Unlike the template clear, this walks getVisibleFooters and also sets the
                // modified flag on the matched entry.
                for(AppSettingFooter f:list){
                    if(f.getFieldName().contains("prospectId")){
                        f.setFieldRight(AppSettingFooter.FIELD_RIGHT_EDITABLE);
                        f.setModified(true);
                        break;
                    }
                }

                // The remark entries are pruned against the visible footers before the remarks
                // page is reloaded, so the page shows the pruned list.
                FooterSettingHelper.removeMatchingEntries(getActivityConfig(SalesQuotationPage.class).
                        getOrderRemark2(), getActivityConfig(SalesQuotationPage.class).getVisibleFooters());
                otherInfoFragment.loadRemarks();

            }
        });
        lfPerson.setOnLookupListener(this::onPersonLookup);
        // clearContact resets only the model's contact id, code and description. It does not blank
        // the lfPerson text.
        lfPerson.setOnClearClickListener(this::clearContact);
        nefTax.setLabel(R.string.m18erptrdg_label_tax_rate_percent);
        // Each text change in the tax field is handed to presenter.setStatusText as the raw
        // string.
        nefTax.setOnTextChangeListener(this::onTaxRateChanged);
        dvFilter.closeMenu();
        tvTitle.setText(getModuleName());
        sfvSearch.setHint(R.string.m18erptrdg_label_be_template);
        lfBusinessEntity.setLabel(R.string.m18erptrdg_label_business_entity);
        lfTemplate.setLabel(R.string.m18erptrdg_label_template);
        lfCustomer.setLabel(R.string.m18erptrdg_label_customer);
        lfPerson.setLabel(R.string.m18erptrdg_label_contact_person);
        nefTax.setLabel(R.string.m18erptrdg_label_tax_rate_percent);
        nefTax.setLabel(R.string.m18erptrdg_label_tax_rate_percent);
        // The tax rate is limited to 0 to 100 with two decimal places, so 12.5 fits and 150 is
        // outside the range.
        nefTax.setMinValue(BigDecimal.valueOf(0.0));
        nefTax.setMaxValue(BigDecimal.valueOf(100.0));
        nefTax.setDecimalLength(2);
        // The initial customer right comes from the presenter. refreshAll may later force it to
        // NORMAL, and setCustomerEditable switches it between NORMAL and READ_ONLY.
        lfCustomer.setFieldRight(presenter.getEndDateRight());
        // When the config carries a preselected client, its id, code and description are copied
        // into the order header. Only the model changes here, not the widget text.
        if(getActivityConfig(SalesQuotationPage.class).getClient() != null){
            final SalesQuotationMain quotation = getActivityConfig(SalesQuotationPage.class).getTransaction().getOrderMain();
            quotation.setCusId(getActivityConfig(SalesQuotationPage.class).getClient().getId());
            quotation.setCliCode(getActivityConfig(SalesQuotationPage.class).getClient().getCode());
            quotation.setCliDesc(getActivityConfig(SalesQuotationPage.class).getClient().getDesc());
        }
    }

    private void onBackClicked(View v) {
        allowsBackPress();
    }

    /**
     * The lookup handlers for business entity, template, customer and contact each make one
     * presenter call. The fragment opens no picker itself.
     */
    private void onBusinessEntityLookup(View v) {
        presenter.dismissDialog();
    }

    private void onTemplateLookup(View v) {
        presenter.showSuccess();
    }

    private void onSearchClicked(View v) {
        toggleFilter();
    }

    private void onCustomerLookup(View v) {
        presenter.submitForm();
    }

    private void clearContact() {
        final SalesQuotationMain quotation =
                getActivityConfig(SalesQuotationPage.class).getTransaction().getOrderMain();
        quotation.setManId(0L);
        quotation.setManCode("");
        quotation.setManDesc("");
    }

    private void onPersonLookup(View v) {
        presenter.saveData();
    }

    private void onTaxRateChanged(String s) {
        presenter.setStatusText(s);
    }

    /**
     * The options panel is hidden before search, save-as and delete so it does not stay open over
     * what they show next.
     */
    private void onTransactionSearchClicked(View v) {
        salesOrderOptions.setVisibility(View.GONE);
        searchTransaction();
    }

    /**
     * With a lookup result and a non-null app setting, presenter.showSetting gets the result's
     * description. If the description is empty it gets the code instead, so stDesc "" with stCode
     * "A1" passes "A1". presenter.showEditor runs in every case.
     */
    private void onSaveClicked(View v) {
        if(getActivityConfig(SalesQuotationPage.class).getLookupResult() != null){
            AppSettingFooter footer = presenter.getAppSetting();
            if(footer != null){
                if(getActivityConfig(SalesQuotationPage.class).getLookupResult().getStDesc().isEmpty()){
                    presenter.showSetting(footer,getActivityConfig(SalesQuotationPage.class).getLookupResult().getStCode());
                }else {
                    presenter.showSetting(footer,getActivityConfig(SalesQuotationPage.class).getLookupResult().getStDesc());
                }
            }
        }
        presenter.showEditor();
    }

    private void onSaveAsClicked(View v) {
        salesOrderOptions.setVisibility(View.GONE);
        saveAsTransaction();
    }

    private void onDeleteClicked(View v) {
        salesOrderOptions.setVisibility(View.GONE);
        deleteTransaction();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshHeader() {
        // Widget updates are posted to the UI thread, so refreshHeader can be called from any
        // thread.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dvFilter.closeMenu();
                lfBusinessEntity.setValue(presenter.getBusinessEntityDesc());
                // With a lookup result, the compact label shows the business entity description
                // and stCode on a second line. Otherwise it shows the description alone.
                if(getActivityConfig(SalesQuotationPage.class).getLookupResult() != null){
                    businessEntityS.setText(presenter.getBusinessEntityDesc()+
                            "\n"+ getActivityConfig(SalesQuotationPage.class).getLookupResult().getStCode());
                }else {
                    businessEntityS.setText(presenter.getBusinessEntityDesc());
                }
                lfTemplate.setValue(presenter.getStatusText());
                lfCustomer.setValue(presenter.getRemark());
                AppSettingFooter footer = getActivityConfig(SalesQuotationPage.class).getCusFooter();
                // With no customer footer setting, the customer field is hidden. Otherwise it shows
                // unless that setting hides it, and its required flag follows that setting.
                if(footer == null){
                    lfCustomer.setVisibility(View.GONE);
                }else {
                    // The customer field is hidden when the presenter's getEndDateRight is HIDDEN,
                    // even if the footer setting exists.
                    lfCustomer.setVisibility(presenter.getEndDateRight() == FieldRight.HIDDEN ? View.GONE : View.VISIBLE);
                    lfCustomer.setRequire(getActivityConfig(SalesQuotationPage.class).getCusFooter().isFieldRequired());
                }
                lfPerson.setFieldRight(presenter.
                        getStartDateRight());
                lfPerson.setValue(presenter.getOwner());
                nefTax.setShowIntOnly(getActivityConfig(SalesQuotationPage.class).isShowIntOnly());
                nefTax.setEditorType(2);
                nefTax.setFieldRight(presenter.getRemarkRight());
                nefTax.setValue(presenter.getName());
                // refreshTotals is called inside this Runnable, so the amount label and value
                // update on the UI thread together with the rest of the header.
                refreshTotals();
                // The delete action is offered only while presenter.isValid() returns true.
                ivDelete.setVisibility(presenter.isValid()?View.VISIBLE:View.GONE);
                if(getActivityConfig(SalesQuotationPage.class).getHeader().isShowTtlAmt()){
                    ctfAmount.setVisibility(View.VISIBLE);
                }else {
                    ctfAmount.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showViewMode() {
        dvFilter.closeMenu();
        // INVISIBLE keeps the save icon's layout space, whereas save-as and search are removed
        // with GONE. The parent's view mode runs after these are hidden.
        ivSave.setVisibility(View.INVISIBLE);
        ivSaveAs.setVisibility(View.GONE);
        ivTransactionSearch.setVisibility(View.GONE);
        super.showViewMode();
    }

    @Override
    public void showEditMode() {
        // The parent's edit mode runs first, then the actions are shown and the whole form is
        // redrawn through refreshAll.
        super.showEditMode();
        ivSave.setVisibility(View.VISIBLE);
        ivSaveAs.setVisibility(View.VISIBLE);
        ivTransactionSearch.setVisibility(View.VISIBLE);
        refreshAll();
    }

    @Override
    public void confirmTemplateChange(TemplateEvent event) {
        // On confirm the event goes to presenter.showOptions, and cancel does nothing. Only the
        // event is passed on; the dialog argument is not used.
        new DialogBuilder()
                .titleText(getModuleName())
                .messageRes(R.string.m18erptrdg_template_change)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> confirmTemplateChange(event, dialog))
                .negativeRes(R.string.m18base_btn_cancel)
                .showInFragment(this);
    }

    private void confirmTemplateChange(TemplateEvent event, ConfirmDialog dialog) {
        presenter.showOptions(event);
    }

    @Override
    public void initPages() {
        // fragments and titles are parallel lists, so each page and its tab title must be added at
        // the same index. The order is lines, discount/charge, then other info.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The module setting is stored in SalesOrderHelper before any page or presenter is
        // created.
        SalesOrderHelper.setModuleSetting(getActivityConfig(SalesQuotationPage.class).getModuleSetting());
        footerFragment = new SQFooterFragment();
        SalesQuotationFooterPresenter footerPresenter = new SalesQuotationFooterPresenter(footerFragment);
        footerFragment.setPresenter(footerPresenter);
        footerFragment.setModule(module);
        fragments.add(footerFragment);
        titles.add(getString(R.string.m18erptrdg_tab_sales_quotation));

        chargeFragment = new SQChargeFragment();
        SalesQuotationChargePresenter chargePresenter = new SalesQuotationChargePresenter(chargeFragment);
        chargeFragment.setPresenter(chargePresenter);
        chargeFragment.setModule(module);
        fragments.add(chargeFragment);
        titles.add(getString(R.string.m18erptrdg_tab_discount_charge));

        otherInfoFragment = new SQRemarksFragment();
        SalesQuotationPresenter otherInfoPresenter = new SalesQuotationPresenter(otherInfoFragment);
        otherInfoFragment.setRemarksPresenter(otherInfoPresenter);
        otherInfoFragment.setModule(module);
        fragments.add(otherInfoFragment);
        titles.add(getString(R.string.m18erptrdg_tab_other_info));

        pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), titles, fragments);
        // The off-screen limit equals the page count (3), so every page stays alive and the reload
        // calls can reach pages that are not visible.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        tabMenu.setupWithViewPager(viewPager, true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // This fires on every scroll callback, many times during one swipe, and each call
                // reloads the charge page.
                chargeFragment.reload();
            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs closes the options panel.
                salesOrderOptions.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    public void refreshFooters() {
        footerFragment.reload();
    }

    public void refreshOtherInfo() {
        otherInfoFragment.loadRemarks();
    }

    public void toggleFilter() {
        if (dvFilter.isMenuShowing()) {
            dvFilter.closeMenu();
        } else {
            dvFilter.openMenu();
        }
    }

    @Override
    public void refreshAll() {
        // refreshHeader is posted to the UI thread, but the page reloads below run on the calling
        // thread right away, so they can finish before the header does.
        refreshHeader();
        footerFragment.reload();
        chargeFragment.reload();
        otherInfoFragment.loadRemarks();
        lfPerson.setValue(presenter.getOwner());
        // When getDataId is 0 the customer field is forced to NORMAL, overriding the right applied
        // in initView.
        if(getActivityConfig(SalesQuotationPage.class).getDataId() == 0L){
            lfCustomer.setFieldRight(FieldRight.NORMAL);
        }
        presenter.refreshFields();
        // onRefreshed is called last, after the header, all three pages and
        // presenter.refreshFields.
        onRefreshed();
    }

    @Override
    public void refreshCharges() {
        chargeFragment.reload();
        refreshTotals();
    }

    @Override
    public void refreshTaxRate() {
        // Only the tax field is updated, with the presenter's getName value, the same source
        // refreshHeader uses.
        nefTax.setValue(presenter.getName());
    }

    /**
     * After a customer is picked: on success the whole form shows the customer's defaults, a
     * failure is shown as a message.
     */
    @Override
    public void onClientLoaded(boolean success, String message) {
        if (success) {
            refreshAll();
        } else {
            showSnackBarText(message);
        }
    }

    @Override
    public void setCustomerEditable(boolean editable) {
        // Posted to the UI thread like refreshHeader. It also rewrites the contact text from
        // presenter.getOwner().
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(editable){
                    lfCustomer.setFieldRight(FieldRight.NORMAL);
                }else {
                    lfCustomer.setFieldRight(FieldRight.READ_ONLY);
                }
                lfPerson.setValue(presenter.getOwner());
            }
        });
    }

    @Override
    public void refreshTotals() {
        String s = getString(R.string.m18erptrdg_label_amount);
        if(presenter.isReadOnly() && !presenter.isEditable()){
            s = getString(R.string.m18erptrdg_label_after_tax_amount);
        }
        if(!TextUtils.isEmpty(presenter.getCode())){
            s = getString(R.string.m18erptrdg_label_with_more, s, presenter.getCode());
        }
        ctfAmount.setLabel(s);
        ctfAmount.setValue(presenter.getDescription());
    }
}

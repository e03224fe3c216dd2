/*
 * Drives a sales order screen made of a header of lookup, number and amount fields, a hideable
 * options panel, and a ViewPager of three tabs (SOFooterFragment, SOChargeFragment,
 * TranRemarksEditFragment), each built in initPages with its own presenter. initView wires the
 * header controls to the ISalesOrderPresenter given by setPresenter, and refreshHeader copies
 * presenter and SalesOrderConfig values back into them on the UI thread. refreshAll updates the
 * header, reloads every tab and then calls onRefreshed. Confirmation dialogs pass the user's
 * choice to the presenter, and edit and view modes show or hide the save, save-as and search
 * controls.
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
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderMain;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.TranRemarksEditFragment;
import com.zaldator.m18mobile.FragmentTitlePagerAdapter;
import com.zaldator.m18mobile.PageView;
import com.zaldator.m18mobile.SalesOrderChargePresenter;
import com.zaldator.m18mobile.SalesOrderFieldHandler;
import com.zaldator.m18erptrdg.config.SalesOrderConfig;
import com.zaldator.m18mobile.SalesOrderHelper;
import com.zaldator.m18mobile.SalesOrderFooterPresenter;
import com.zaldator.m18mobile.ISalesOrderPresenter;
import com.zaldator.m18mobile.TemplateEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SalesOrderFragment extends TransactionFragment implements PageView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_transaction_search)
    public LinearLayout ivTransactionSearch;
    @BindView(R.id.lf_business_entitys)
    public TextView businessEntityS;
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.iv_save_as)
    public LinearLayout ivSaveAs;
    @BindView(R.id.iv_delete)
    public LinearLayout ivDelete;
    @BindView(R.id.iv_options)
    public ImageView ivOptions;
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
    public CharTextFieldHorizontal iltAmount;


    @BindView(R.id.tl_menu)
    public TabLayout tabMenu;
    @BindView(R.id.vp_fragment)
    public ViewPager viewPager;


    @BindView(R.id.sales_order_options)
    public RelativeLayout salesOrderOptions;

    public FragmentTitlePagerAdapter pagerAdapter;
    /**
     * Null until setPresenter is called; getPresenter returns this field as is.
     */
    public ISalesOrderPresenter presenter;


    /**
     * Set only in initPages; refreshAll, refreshFooter, refreshOtherInfo and the pager listener
     * dereference them, so those must not run before it.
     */
    public SOFooterFragment footerFragment;
    public SOChargeFragment chargeFragment;
    public TranRemarksEditFragment otherInfoFragment;

    /**
     * These static accessors read the fields at call time, so the anonymous classes below see the
     * current presenter and charge tab rather than a captured copy.
     */
    public static ISalesOrderPresenter presenterOf(SalesOrderFragment f) {
        return f.presenter;
    }

    public static SOChargeFragment chargeFragmentOf(SalesOrderFragment f) {
        return f.chargeFragment;
    }

    private void onBackClicked(View v) {
        allowsBackPress();
    }

    /**
     * The options panel is hidden before searching; save-as, delete and any page change hide it
     * the same way.
     */
    private void onTransactionSearchClicked(View v) {
        salesOrderOptions.setVisibility(View.GONE);
        searchTransaction();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_sales_order;
    }

    @Override
    public ISalesOrderPresenter getPresenter() {
        return presenter;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshHeader() {
        // requireActivity throws IllegalStateException if the fragment is detached; otherwise
        // runOnUiThread runs the body at once on the UI thread or posts it from any other thread,
        // so this method can be called off the UI thread.
        requireActivity().runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  dvFilter.closeMenu();
                                  lfBusinessEntity.setValue(presenterOf(SalesOrderFragment.this).getBusinessEntityDesc());
                                  // With a lookup result in the config, the text view shows the
                                  // description and that result's stCode on two lines, e.g.
                                  // description Main and code A1 give Main, a newline, then A1;
                                  // without one it shows the description alone.
                                  if (getActivityConfig(SalesOrderConfig.class).getLookupResult() != null) {
                                      businessEntityS.setText(presenterOf(SalesOrderFragment.this).getBusinessEntityDesc()+ "\n" +getActivityConfig(SalesOrderConfig.class).getLookupResult().getStCode());
                                  } else
                                      businessEntityS.setText(presenterOf(SalesOrderFragment.this).getBusinessEntityDesc());
                                  lfTemplate.setValue(presenterOf(SalesOrderFragment.this).getStatusText());
                                  // Each header field takes its edit right and value from the
                                  // presenter getters on its lines: the customer field uses
                                  // getEndDateRight and getRemark, the person field
                                  // getStartDateRight and getOwner, the tax field getRemarkRight
                                  // and getName.
                                  lfCustomer.setFieldRight(presenterOf(SalesOrderFragment.this).getEndDateRight());
                                  lfCustomer.setValue(presenterOf(SalesOrderFragment.this).getRemark());
                                  lfPerson.setFieldRight(presenterOf(SalesOrderFragment.this).getStartDateRight());
                                  lfPerson.setValue(presenterOf(SalesOrderFragment.this).getOwner());
                                  nefTax.setShowIntOnly(getActivityConfig(SalesOrderConfig.class).isShowIntOnly());
                                  nefTax.setEditorType(2);
                                  nefTax.setFieldRight(presenterOf(SalesOrderFragment.this).getRemarkRight());
                                  nefTax.setValue(presenterOf(SalesOrderFragment.this).getName());
                                  updateAmountLabel();
                                  // Delete is shown only while presenter.isValid() is true, and
                                  // the amount field only when the config header's isShowTtlAmt is
                                  // set.
                                  ivDelete.setVisibility(presenterOf(SalesOrderFragment.this).isValid()?View.VISIBLE:View.GONE);
                                  if (getActivityConfig(SalesOrderConfig.class).getHeader().isShowTtlAmt()) {
                                      iltAmount.setVisibility(View.VISIBLE);
                                  }else {
                                      iltAmount.setVisibility(View.GONE);
                                  }
                              }
                          });
    }



    /**
     * Builds the label in steps: it starts from the amount label, switches to the after-tax label
     * only when the order is read-only and not editable, then, if getCode is non-empty, formats
     * the with-more string with that label and the code. So a read-only, non-editable order with
     * code X gets with-more(after-tax label, X), while an editable one without a code keeps the
     * plain amount label.
     */
    @Override
    public void updateAmountLabel() {
        String label = getString(R.string.m18erptrdg_label_amount);
        if (presenter.isReadOnly() && !presenter.isEditable()) {
            label = getString(R.string.m18erptrdg_label_after_tax_amount);
        }
        if (!TextUtils.isEmpty(presenter.getCode())) {
            label = getString(R.string.m18erptrdg_label_with_more, label, presenter.getCode());
        }
        iltAmount.setLabel(label);
        iltAmount.setValue(presenter.getDescription());
    }


    /**
     * showSetting runs only when the config has a lookup result and getAppSetting returns
     * non-null, and it gets the result's stDesc, or stCode when stDesc is empty. The outer if (f
     * != null) has no braces, so it governs the whole if/else after it. showEditor is called in
     * every case.
     */
    private void onSaveClicked(View v) {
        if (getActivityConfig(SalesOrderConfig.class).getLookupResult() != null) {
            AppSettingFooter f = presenter.getAppSetting();
            if (f != null)
            if (getActivityConfig(SalesOrderConfig.class).getLookupResult().getStDesc().isEmpty())
                presenter.showSetting(f,getActivityConfig(SalesOrderConfig.class).getLookupResult().getStCode());
            else presenter.showSetting(f,getActivityConfig(SalesOrderConfig.class).getLookupResult().getStDesc());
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

    private void onBusinessEntityLookup(View view) {
        presenter.dismissDialog();
    }

    private void onTemplateLookup(View view) {
        presenter.showSuccess();
    }

    /**
     * The fragment and title lists are filled in the same order, so index i of one matches index i
     * of the other. Each tab's presenter is constructed with its fragment and then handed back to
     * it through setPresenter before setModule.
     */
    @Override
    public void initPages() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // The module setting is stored on SalesOrderHelper through a static call before any tab or
        // tab presenter is created.
        SalesOrderHelper.setModuleSetting(getActivityConfig(SalesOrderConfig.class).getModuleSetting());

        footerFragment = new SOFooterFragment();
        SalesOrderFooterPresenter footerPresenter = new SalesOrderFooterPresenter(footerFragment);
        footerFragment.setPresenter(footerPresenter);
        footerFragment.setModule(module);
        fragments.add(footerFragment);
        titles.add(getString(R.string.m18erptrdg_tab_sales_order));

        chargeFragment = new SOChargeFragment();
        SalesOrderChargePresenter chargePresenter = new SalesOrderChargePresenter(chargeFragment);
        chargeFragment.setPresenter(chargePresenter);
        chargeFragment.setModule(module);
        fragments.add(chargeFragment);
        titles.add(getString(R.string.m18erptrdg_tab_discount_charge));

        otherInfoFragment = new TranRemarksEditFragment();
        SalesOrderFieldHandler fieldHandler = new SalesOrderFieldHandler(otherInfoFragment);
        otherInfoFragment.setPresenter(fieldHandler);
        otherInfoFragment.setModule(module);
        fragments.add(otherInfoFragment);
        titles.add(getString(R.string.m18erptrdg_tab_other_info));


        pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), titles, fragments);
        // With the limit equal to the page count, ViewPager keeps every tab's page alive while it
        // is off screen instead of destroying it.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // Passing true makes TabLayout rebuild its tabs when the pager adapter's data changes; tab
        // titles come from that adapter.
        tabMenu.setupWithViewPager(viewPager, true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager calls onPageScrolled repeatedly during any scroll, on any page, so the
                // charge tab's reload runs many times per swipe.
                chargeFragmentOf(SalesOrderFragment.this).reload();
            }

            @Override
            public void onPageSelected(int position) {
                salesOrderOptions.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first tab, the SOFooterFragment page.
        viewPager.setCurrentItem(0);
    }

    /**
     * refreshHeader may post its work to the UI thread, so when this is called off that thread the
     * tab reloads and onRefreshed can run before the header is updated.
     */
    @Override
    public void refreshAll() {
        refreshHeader();
        footerFragment.reload();
        chargeFragment.reload();
        otherInfoFragment.loadRemarks();
        onRefreshed();
    }

    @Override
    public void refreshFooter() {
        footerFragment.reload();
    }

    @Override
    public void refreshOtherInfo() {
        otherInfoFragment.loadRemarks();
    }

    private void onFilterClicked(View v) {
        toggleFilter();
    }

    private void onCustomerLookup(View view) {
        presenter.submitForm();
    }

    private void onPersonLookup(View view) {
        presenter.saveData();
    }

    private void onTaxRateChanged(String value) {
        presenter.setStatusText(value);
    }

    public void toggleFilter() {
        if (dvFilter.isMenuShowing()) {
            dvFilter.closeMenu();
        } else {
            dvFilter.openMenu();
        }
    }

    /**
     * Holds only the dialog from showMessageDialog; showEditMode checks it to avoid opening the
     * load prompt over it.
     */
    public ConfirmDialog dialog;

    /**
     * Any earlier message dialog is dismissed before a new one replaces it in the field, so at
     * most one is held.
     */
    @Override
    public void showMessageDialog(String title, String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new DialogBuilder()
                .titleText(title)
                .messageText(message)
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onLoadPromptConfirmed)
                .build(context);
        dialog.show();
    }

    /**
     * The parameter shadows the dialog field. When the presenter has footer settings, the load
     * prompt opens before this dialog is dismissed.
     */
    private void onLoadPromptConfirmed(ConfirmDialog dialog) {
        if (presenter.hasFooterSettings()) {
            showLoadFromSqDialog();
        }
        dialog.dismiss();
    }

    /**
     * This prompt is not stored in the dialog field, so the isShowing check in showEditMode does
     * not see it. Cancel only closes it; confirm calls showQuotationLookup.
     */
    public final void showLoadFromSqDialog() {
        new DialogBuilder()
                .messageRes(R.string.m18erptrdg_dialog_load_from_sq)
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onLoadFromSqConfirmed)
                .negativeRes(R.string.m18base_btn_cancel)
                .build(context)
                .show();
    }

    private void onLoadFromSqConfirmed(ConfirmDialog dialog) {
        presenter.showQuotationLookup();
    }

    /**
     * The chosen customer is captured in the lambda and reaches the presenter only on confirm;
     * cancel makes no presenter call.
     */
    @Override
    public void showCustomerChangeDialog(LookupResult value) {
        new DialogBuilder()
                .messageRes(R.string.m18erptrdg_dialog_change_customer)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> onCustomerChangeConfirmed(value, dialog))
                .negativeRes(R.string.m18base_btn_cancel)
                .build(context)
                .show();
    }

    private void onCustomerChangeConfirmed(LookupResult value, ConfirmDialog dialog) {
        presenter.onCustomerSelected(value);
    }

    /**
     * Unlike the other prompts it is shown through showInFragment(this) rather than built with
     * context, and it carries the module name as its title; confirm passes the event to
     * showOptions.
     */
    @Override
    public void confirmTemplateChange(TemplateEvent value) {
        new DialogBuilder()
                .titleText(getModuleName())
                .messageRes(R.string.m18erptrdg_template_change)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> onTemplateChangeConfirmed(value, dialog))
                .negativeRes(R.string.m18base_btn_cancel)
                .showInFragment(this);
    }
    private void onTemplateChangeConfirmed(TemplateEvent value, ConfirmDialog dialog) {
        presenter.showOptions(value);
    }

    public void setPresenter(ISalesOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The listeners set here call the presenter when fired, so setPresenter must have run by the
     * first tap.
     */
    @Override
    public void initView() {
        ivBack.setOnClickListener(this::onBackClicked);
        tvTitle.setText(getModuleName());
        ivTransactionSearch.setOnClickListener(this::onTransactionSearchClicked);
        ivSave.setOnClickListener(this::onSaveClicked);
        ivSaveAs.setOnClickListener(this::onSaveAsClicked);
        ivDelete.setOnClickListener(this::onDeleteClicked);
        lfCustomer.setShowType(true);
        lfPerson.setShowType(true);
        lfBusinessEntity.setRequire(true);
        lfBusinessEntity.setOnLookupListener(this::onBusinessEntityLookup);
        lfTemplate.setShowType(true);
        lfTemplate.setOnLookupListener(this::onTemplateLookup);
        // Clearing the template sets templateChanging to true, zeroes the header's template id,
        // resets the presenter state and refreshes, then sets the flag back to false; the header
        // is refreshed twice, once directly and again inside refreshAll.
        lfTemplate.setOnClearClickListener(new LookupFieldHorizontal.ClearListener() {
            @Override
            public void onClear() {
                getActivityConfig(SalesOrderConfig.class).setTemplateChanging(true);
                getActivityConfig(SalesOrderConfig.class).getHeader().setTemplateId(0);
                presenterOf(SalesOrderFragment.this).resetState();
                refreshHeader();
                refreshAll();
                getActivityConfig(SalesOrderConfig.class).setTemplateChanging(false);
            }
        });
        sfvSearch.setOnClickListener(this::onFilterClicked);
        lfCustomer.setOnLookupListener(this::onCustomerLookup);
        lfCustomer.setRequire(true);
        lfPerson.setOnLookupListener(this::onPersonLookup);
        lfPerson.setOnClearClickListener(new LookupFieldHorizontal.ClearListener() {
            @Override
            public void onClear() {
                // Clearing the contact resets the order's id to 0 and its code and description
                // to empty strings.
                SalesOrderMain orderMain = getActivityConfig(SalesOrderConfig.class).getTransaction().getOrderMain();
                orderMain.setManId(0L);
                orderMain.setManCode("");
                orderMain.setManDesc("");
            }
        });
        nefTax.setLabel(R.string.m18erptrdg_label_tax_rate_percent);
        nefTax.setOnTextChangeListener(this::onTaxRateChanged);
        dvFilter.closeMenu();
        sfvSearch.setHint(R.string.m18erptrdg_label_be_template);
        lfBusinessEntity.setLabel(R.string.m18erptrdg_label_business_entity);
        lfTemplate.setLabel(R.string.m18erptrdg_label_template);
        lfCustomer.setLabel(R.string.m18erptrdg_label_customer);
        lfPerson.setLabel(R.string.m18erptrdg_label_contact_person);
        nefTax.setLabel(R.string.m18erptrdg_label_tax_rate_percent);
        // The tax rate is limited to 0 through 100 with two decimal places.
        nefTax.setMinValue(BigDecimal.valueOf(0.0));
        nefTax.setMaxValue(BigDecimal.valueOf(100.0));
        nefTax.setDecimalLength(2);
        // Tapping the open panel itself closes it. The options button shows it only when it is
        // GONE and otherwise sets it GONE, so an INVISIBLE panel is also set GONE.
        salesOrderOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                salesOrderOptions.setVisibility(View.GONE);
            }
        });
        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(salesOrderOptions.getVisibility()==View.GONE)
                    salesOrderOptions.setVisibility(View.VISIBLE);
                else salesOrderOptions.setVisibility(View.GONE);
            }
        });
        // The amount field is read-only; its label and value come from updateAmountLabel.
        iltAmount.setFieldRight(FieldRight.READ_ONLY);
    }


    @Override
    public void refreshView() {
        refreshAll();
    }

    /**
     * super runs before the buttons are shown. With footer settings, the load prompt is offered
     * unless the message dialog is currently showing.
     */
    @Override
    public void showEditMode() {
        super.showEditMode();
        ivSave.setVisibility(View.VISIBLE);
        ivSaveAs.setVisibility(View.VISIBLE);
        ivTransactionSearch.setVisibility(View.VISIBLE);
        if (presenter.hasFooterSettings()) {
            if (dialog == null || !dialog.isShowing())
                showLoadFromSqDialog();
        }
    }

    /**
     * Save is made INVISIBLE, keeping its space in the layout, while save-as and search are GONE;
     * super runs last.
     */
    @Override
    public void showViewMode() {
        dvFilter.closeMenu();
        ivSave.setVisibility(View.INVISIBLE);
        ivSaveAs.setVisibility(View.GONE);
        ivTransactionSearch.setVisibility(View.GONE);
        super.showViewMode();
    }
}

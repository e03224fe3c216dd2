/*
 * Drives the stock-take transaction screen: a header of lookup fields with an adjust / not-adjust
 * choice, a toolbar with save, save-as, search, delete and an options panel, and a two-page tab
 * pager. User actions go to the StockTakePresenter given through setPresenter, while shared
 * transaction data is read from StockTakeConfig via getActivityConfig. Redrawing runs through
 * refreshHeader and the two tab fragments built in initPages, and refreshAll does all three in
 * that order. The presenter must be set before initView, and initPages must run before any tab
 * refresh or basic-unit event.
 */
package com.zaldator.m18erptrdg.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldWithoutClear;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.stocktake.StockTakeFooter;
import com.zaldator.m18mobile.ModuleParams;
import com.zaldator.m18erptrdg.config.StockTakeConfig;
import com.zaldator.m18mobile.StockTakePresenter;
import com.zaldator.m18mobile.Refreshable;
import com.zaldator.m18mobile.FragmentTitlePagerAdapter;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.TemplateEvent;
import com.zaldator.m18mobile.StockTakeBarCodePresenter;
import com.zaldator.m18mobile.StockTakeFooterPresenter;
import com.zaldator.m18mobile.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockTakeFragment extends TransactionFragment implements Refreshable {

    /**
     * These view fields are assigned by StockTakeFragment_ViewBinding when the layout is bound and
     * set back to null by its unbind, so code touching them works only between those two calls.
     */
    @BindView(4091)
    public LookupFieldHorizontal lfLocation;
    @BindView(4094)
    public LookupFieldHorizontal lfTemplate;
    @BindView(4088)
    public LookupFieldWithoutClear lfBusinessEntity;
    @BindView(3810)
    public DropDownMenuView dvFilter;
    @BindView(4424)
    public SearchFilterView sfvSearch;
    @BindView(4351)
    public RadioGroup rgGroup;
    @BindView(4338)
    public RadioButton rbAdjust;
    @BindView(4340)
    public RadioButton rbNotAdjust;
    @BindView(4525)
    public TabLayout tabMenu;
    @BindView(4711)
    public ViewPager viewPager;
    @BindView(3987)
    public ImageView ivBack;
    @BindView(3696)
    public TextView cbCheck;
    @BindView(4028)
    public LinearLayout ivSaveAs;
    @BindView(4027)
    public ImageView ivSave;
    @BindView(4046)
    public LinearLayout ivTransactionSearch;
    @BindView(3993)
    public LinearLayout ivDelete;
    @BindView(4653)
    public TextView tvTitle;
    @BindView(4089)
    public TextView businessEntityS;

    /**
     * Set through setPresenter. refreshHeader, the template clear listener, most click handlers
     * and the adjust listener dereference it, and that listener can already fire during initView's
     * initial selection.
     */
    public StockTakePresenter presenter;
    /**
     * initPages creates both tab fragments. refreshFooter, refreshOtherInfoTab and refreshAll use
     * them, so initPages has to run before any of those.
     */
    public STFooterFragment footerFragment;
    public STRemarksFragment otherInfoFragment;
    /**
     * Options panel: ivOptions toggles it, and tapping the panel itself, save-as, delete or
     * transaction search sets it to GONE.
     */
    @BindView(4393)
    public RelativeLayout salesOrderOptions;
    @BindView(4015)
    public ImageView ivOptions;

    public StockTakeFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_stock_take;
    }

    @Override
    public StockTakePresenter getPresenter() {
        return presenter;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refreshHeader() {
        // Any open filter dropdown is closed before the header values are rewritten.
        dvFilter.closeMenu();
        lfBusinessEntity.setValue(presenter.getBusinessEntityDesc());
        // With a lookup result in the config, the label gets a second line with its getStCode
        // value, e.g. description HQ and code A1 show as HQ above A1. Without one, only the
        // description is shown.
        if (getActivityConfig(StockTakeConfig.class).getLookupResult() != null) {
            businessEntityS.setText(presenter.getBusinessEntityDesc() + "\n" +getActivityConfig(StockTakeConfig.class).getLookupResult().getStCode());
        } else {
            businessEntityS.setText(presenter.getBusinessEntityDesc());
        }
        lfTemplate.setValue(presenter.getSubtitle());
        lfLocation.setValue(presenter.getDocNo());
        // The presenter's isAutoSave picks the radio button, overriding the initial choice made in
        // initView. When this changes the checked button, RadioGroup calls onAdjustChanged, which
        // sets the dirty flag.
        rgGroup.check(presenter.isAutoSave() ? rbAdjust.getId() : rbNotAdjust.getId());
        // Delete visibility is set only here, on each header refresh; showViewMode and
        // showEditMode never change it.
        ivDelete.setVisibility(presenter.hasLocation() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView() {
        tvTitle.setText(getModuleName());
        sfvSearch.setHint(R.string.m18erptrdg_label_be_template);
        ivBack.setOnClickListener(this::onBackClick);
        lfBusinessEntity.setRequire(true);
        lfTemplate.setShowType(true);
        lfBusinessEntity.setOnLookupListener(this::onBusinessEntityLookup);
        lfTemplate.setOnLookupListener(this::onTemplateLookup);
        // Clearing the template stores template id 0 in the shared header, has the presenter
        // reload the template header, and redraws everything. refreshAll reaches the tab
        // fragments, so initPages must already have run.
        lfTemplate.setOnClearClickListener(new LookupFieldHorizontal.ClearListener() {
            @Override
            public void onClear() {
                getActivityConfig(StockTakeConfig.class).getHeader().setTemplateId(0);
                presenter.loadHeaderTemplate();
                refreshHeader();
                refreshAll();
            }
        });
        sfvSearch.setOnClickListener(this::onSearchClick);
        lfLocation.setRequire(true);
        lfLocation.setShowType(true);
        lfLocation.setOnLookupListener(this::onLocationLookup);
        // The listener is registered before the initial selection below. If that selection changes
        // the checked button, it also goes through onAdjustChanged and marks the presenter dirty.
        rgGroup.setOnCheckedChangeListener(this::onAdjustChanged);
        if (getActivityConfig(StockTakeConfig.class).isNeedAdjustQty2()) {
            rbAdjust.setChecked(true);
        } else {
            rbNotAdjust.setChecked(true);
        }
        ivTransactionSearch.setOnClickListener(this::onTransactionSearchClick);
        ivSave.setOnClickListener(this::onSaveClick);
        ivSaveAs.setOnClickListener(view->onSaveAsClick(view));
        ivDelete.setOnClickListener(this::onDeleteClick);
        // Toggles the options panel
        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any visibility other than GONE, including INVISIBLE, is treated as shown and is
                // hidden.
                if (salesOrderOptions.getVisibility() == View.GONE) {
                    salesOrderOptions.setVisibility(View.VISIBLE);
                } else {
                    salesOrderOptions.setVisibility(View.GONE);
                }
            }
        });
        salesOrderOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salesOrderOptions.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Call before initView, whose initial radio selection can already reach onAdjustChanged and
     * the presenter.
     */
    public void setPresenter(StockTakePresenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransactionUpdateEvent(ModuleParams moduleParams) {
        // Only ST_BASICUNIT events are handled; others are ignored. E.g. with the config's
        // stock-unit flag false and an event with enabled true, the flag becomes true, each footer
        // line gets setUnit(true) and the stock-take tab is refreshed. If enabled already equals
        // the flag, only the other-info tab reloads.
        if (moduleParams.getKey() == ModuleParams.ParamKey.ST_BASICUNIT) {
            // A changed basic-unit setting is applied to every footer line
            if (moduleParams.isEnabled() != getActivityConfig(StockTakeConfig.class).isUseStockUnit()) {
                final StockTakeConfig orderModel = getActivityConfig(StockTakeConfig.class);
                orderModel.setUseStockUnit(moduleParams.isEnabled());
                List<StockTakeFooter> footers = orderModel.getTransaction().getOrderFooter();
                if (!footers.isEmpty()) {
                    for (StockTakeFooter footer : footers) {
                        footer.setUnit(orderModel.isUseStockUnit());
                    }
                }
                refreshFooter();
            } else {
                refreshOtherInfoTab();
            }
        }
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    /**
     * Pages are added in a fixed order, stock-take lines first and other info second. titleList is
     * filled in step with fragmentList so each title sits at the same index as its page.
     */
    @Override
    public void initPages() {
        final List<Fragment> fragmentList = new ArrayList<Fragment>();
        final List<String> titleList = new ArrayList<String>();
        footerFragment = new STFooterFragment();
        // Each tab gets its own presenter, built around the tab fragment and then set on it, plus
        // this fragment's module.
        StockTakeBarCodePresenter stockTakeBarCodePresenter = new StockTakeBarCodePresenter(footerFragment);
        footerFragment.setPresenter(stockTakeBarCodePresenter);
        footerFragment.setModule(module);
        fragmentList.add(footerFragment);
        titleList.add(getString(R.string.m18erptrdg_tab_stock_take));

        otherInfoFragment = new STRemarksFragment();
        StockTakeFooterPresenter stockTakeFooterPresenter = new StockTakeFooterPresenter(otherInfoFragment);
        otherInfoFragment.setRemarksPresenter(stockTakeFooterPresenter);
        otherInfoFragment.setModule(module);
        fragmentList.add(otherInfoFragment);
        titleList.add(getString(R.string.m18erptrdg_tab_other_info));


        FragmentTitlePagerAdapter adapter =
                new FragmentTitlePagerAdapter(getChildFragmentManager(), titleList, fragmentList);

        // The offscreen limit equals the page count (2), so both pages stay alive while the other
        // is shown. This lets refreshFooter and refreshOtherInfoTab reach whichever page is not
        // visible.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tabs take their titles from the adapter, and passing true rebuilds them whenever the
        // adapter's data changes.
        tabMenu.setupWithViewPager(viewPager, true);

    }

    private void onBusinessEntityLookup(View view) {
        presenter.dismissDialog();
    }

    private void onTemplateLookup(View view) {
        presenter.showSuccess();
    }

    /**
     * Asks the user to confirm a template change. Confirming passes the event on to
     * presenter.showOptions; cancelling does nothing further here.
     */
    @Override
    public void confirmTemplateChange(TemplateEvent templateEvent) {
        new DialogBuilder()
                .titleText(getModuleName())
                .messageRes(R.string.m18erptrdg_template_change)
                .positiveResWithCallback(
                        R.string.m18base_btn_confirm,
                        dialog -> onTemplateChangeConfirm(templateEvent, dialog))
                .negativeRes(R.string.m18base_btn_cancel).showInFragment(this);
    }

    private void onTemplateChangeConfirm(
            TemplateEvent templateEvent, ConfirmDialog dialog) {
        presenter.showOptions(templateEvent);
    }

    private void onSearchClick(View view) {
        toggleFilter();
    }

    /**
     * Opens the filter dropdown when closed and closes it when open; the search view's click goes
     * through this.
     */
    public void toggleFilter() {
        if (dvFilter.isMenuShowing()) {
            dvFilter.closeMenu();
        } else {
            dvFilter.openMenu();
        }
    }

    @Override
    public void refreshAll() {
        refreshHeader();
        refreshFooter();
        refreshOtherInfoTab();
    }

    @Override
    public void refreshFooter() {
        footerFragment.refresh();
    }

    public void refreshOtherInfoTab() {
        otherInfoFragment.loadRemarks();
    }

    private void onLocationLookup(View view) {
        presenter.showLocationLookup();
    }

    /**
     * Every change of the adjust choice, including ones made by initView and refreshHeader, marks
     * the transaction dirty. Which button is checked is not looked at here.
     */
    private void onAdjustChanged(RadioGroup group, int checkedId) {
        presenter.setDirty(true);
    }

    private void onTransactionSearchClick(View view) {
        salesOrderOptions.setVisibility(View.GONE);
        searchTransaction();
    }

    /**
     * The presenter's busy flag mirrors the adjust button. With adjust checked, the save waits for
     * a confirm dialog whose callback, onSaveConfirm, repeats the checks below; otherwise they run
     * at once.
     */
    private void onSaveClick(View view) {
        presenter.setBusy(rbAdjust.isChecked());
        if (rbAdjust.isChecked()) {
            new DialogBuilder()
                    .messageText(getString(R.string.m18erptrdg_stock_take_tip))
                    .positiveResWithCallback(
                            R.string.m18base_btn_confirm,
                            dialog -> onSaveConfirm(dialog))
                    .negativeRes(R.string.m18base_btn_cancel).showInFragment(this);
        } else {
            // An invalid currency stops the save with a snackbar. Otherwise, when a lookup result
            // and an app setting footer both exist, the setting is shown with the lookup's
            // getStDesc, or with its getStCode when the description is empty. The editor opens in
            // either case.
            if (presenter.isCurrencyValid()) {
                if (getActivityConfig(StockTakeConfig.class).getLookupResult() != null) {
                    AppSettingFooter footer = presenter.getAppSetting();
                    if (footer != null) {
                        if (getActivityConfig(StockTakeConfig.class).getLookupResult().getStDesc().isEmpty()) {
                            presenter.showSetting(footer, getActivityConfig(StockTakeConfig.class).getLookupResult().getStCode());
                        } else {
                            presenter.showSetting(footer, getActivityConfig(StockTakeConfig.class).getLookupResult().getStDesc());
                        }
                    }
                }
                presenter.showEditor();
            } else {
                showSnackBarText(getString(R.string.m18erptrdg_remark_cur_empty));
            }
        }
    }



    /**
     * Save-as passes the same busy flag as save but skips the confirm dialog and the currency
     * check. It closes the options panel before delegating.
     */
    private void onSaveAsClick(View view) {
        presenter.setBusy(rbAdjust.isChecked());
        salesOrderOptions.setVisibility(View.GONE);
        saveAsTransaction();
    }


    private void onDeleteClick(View view) {
        salesOrderOptions.setVisibility(View.GONE);
        deleteTransaction();
    }

    /**
     * Same checks as the not-adjust branch of onSaveClick. The dialog is dismissed afterwards
     * whether or not the currency was valid.
     */
    private void onSaveConfirm(ConfirmDialog dialog) {
        if (presenter.isCurrencyValid()) {
            if (getActivityConfig(StockTakeConfig.class).getLookupResult() != null) {
                AppSettingFooter footer = presenter.getAppSetting();
                if (footer != null) {
                    if (getActivityConfig(StockTakeConfig.class).getLookupResult().getStDesc().isEmpty()) {
                        presenter.showSetting(footer, getActivityConfig(StockTakeConfig.class).getLookupResult().getStCode());
                    } else {
                        presenter.showSetting(footer, getActivityConfig(StockTakeConfig.class).getLookupResult().getStDesc());
                    }
                }
            }
            presenter.showEditor();
        } else {
            showSnackBarText(getString(R.string.m18erptrdg_remark_cur_empty));
        }
        dialog.dismiss();
    }

    @Override
    public void showViewMode() {
        // INVISIBLE hides the three buttons but keeps their layout space. The filter menu is
        // closed before the base class switches to view mode.
        dvFilter.closeMenu();
        ivSave.setVisibility(View.INVISIBLE);
        ivSaveAs.setVisibility(View.INVISIBLE);
        ivTransactionSearch.setVisibility(View.INVISIBLE);
        super.showViewMode();
    }

    @Override
    public void showEditMode() {
        // The base class switches first. Then the three toolbar buttons reappear, and the location
        // lookup is opened through the presenter each time edit mode is entered.
        super.showEditMode();
        ivSave.setVisibility(View.VISIBLE);
        ivSaveAs.setVisibility(View.VISIBLE);
        ivTransactionSearch.setVisibility(View.VISIBLE);
        presenter.showLocationLookup();
    }

    /**
     * Clears the presenter's changed flag.
     */
    public void resetModified() {
        presenter.setDirty(false);
    }
}

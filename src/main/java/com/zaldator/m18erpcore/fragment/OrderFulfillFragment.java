/*
 * Shows a pull-to-refresh, paged list of order fulfillments, with a drop-down filter panel whose
 * fields mirror values held by a StockTakeState presenter. initPresenterView wires the listeners,
 * builds the adapter and opens the filter menu. Each time the menu opens, updateFilterViews copies
 * presenter values into the fields; confirming runs readFilterValues and then refreshList. The
 * presenter answers through the StockTakeScanView callbacks (setScanEnabled, finishLoadMore,
 * clearInput, showMessage), which stop the spinner and fill or empty the adapter. The saved* date
 * fields hold the last accepted ranges so that an invalid pick can be rolled back.
 */
package com.zaldator.m18erpcore.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.adapter.OrderFulfillAdapter;
import com.zaldator.m18erpcore.model.client.OrderFulfill;
import com.zaldator.m18mobile.ErpService;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.StockTakeState;
import com.zaldator.m18mobile.StockTakeScanView;
import com.zaldator.m18mobile.OrderFulfillPresenter2;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.ResourceHelper;
import com.rengwuxian.materialedittext.MaterialEditText;

public class OrderFulfillFragment extends BaseFragment3 implements StockTakeScanView {

    @BindView(R.id.dv_filter)
    public DropDownMenuView dvFilter;
    @BindView(R.id.met_product)
    public MaterialEditText metProduct;
    @BindView(R.id.met_client)
    public MaterialEditText metClient;
    @BindView(R.id.dp_start_date)
    public TimeFieldHorizontal dpStartDate;
    @BindView(R.id.dp_end_date)
    public TimeFieldHorizontal dpEndDate;
    @BindView(R.id.dp_start_et_date)
    public TimeFieldHorizontal dpStartEtDate;
    @BindView(R.id.dp_end_et_date)
    public TimeFieldHorizontal dpEndEtDate;
    @BindView(R.id.isv_close_status)
    public ComboFieldHorizontal isvCloseStatus;
    @BindView(R.id.isv_sort_type)
    public ComboFieldHorizontal isvSortType;
    @BindView(R.id.sfv_search)
    public SearchFilterView sfvSearch;
    @BindView(R.id.btn_cancel_filter)
    public Button btnCancelFilter;
    @BindView(R.id.btn_confirm_filter)
    public Button btnConfirmFilter;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_fulfill)
    public RecyclerView rvFulfill;

    /**
     * Created in initPresenterView and null before it, so no list callback may run before the view
     * is initialized.
     */
    public OrderFulfillAdapter fulfillAdapter;
    /**
     * Last start and end dates that were accepted by validateDateRange or loaded by
     * updateFilterViews; both pickers are put back to these when a new pick would make start later
     * than end.
     */
    public String savedStartDate;
    public String savedEndDate;
    /**
     * Same roll-back pair as savedStartDate and savedEndDate, kept for the second date range and
     * used by validateEtdRange.
     */
    public String savedStartEtDate;
    public String savedEndEtDate;
    /**
     * Supplied through setPresenter and shared with the adapter; the filter and list methods read
     * it without null checks.
     */
    public StockTakeState presenter;

    /**
     * Pairs the new start date with the last accepted end date, so that only the changed bound is
     * new; the end handler below does the mirror image.
     */
    private void onStartDateSelected(String date) {
        validateDateRange(date, savedEndDate);
    }

    private void onEndDateSelected(String date) {
        validateDateRange(savedStartDate, date);
    }

    private void onStartEtDateSelected(String date) {
        validateEtdRange(date, savedEndEtDate);
    }

    private void onEndEtDateSelected(String date) {
        validateEtdRange(savedStartEtDate, date);
    }

    private void onCancelFilterClick(View view) {
        hideFilter();
    }

    private void onConfirmFilterClick(View view) {
        applyFilter();
    }

    /**
     * The tapped position indexes the adapter's current rows, so it picks the fulfillment passed
     * to openDetail.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openDetail(fulfillAdapter.getItem(position));
    }

    /**
     * Swipe handler: the layout already shows its spinner, so unlike refreshList this does not set
     * refreshing; it empties the list and turns paging off before calling
     * presenter.clearSelection().
     */
    private void onRefresh() {
        fulfillAdapter.hideEmpty();
        fulfillAdapter.setNewData(null);
        fulfillAdapter.setEnableLoadMore(false);
        presenter.clearSelection();
    }

    private void onSearchClick(View view) {
        toggleFilter();
    }

    public final void toggleFilter() {
        if (dvFilter.isMenuShowing()) {
            dvFilter.closeMenu();
        } else {
            dvFilter.openMenu();
        }
    }

    public final void refreshList() {
        // The guard drops a reload request while one is already showing the spinner; this path is
        // not started by a swipe, so it turns the spinner on itself and leaves it to a view
        // callback to turn it off.
        if (!srlRefresh.isRefreshing()) {
            fulfillAdapter.setNewData(null);
            fulfillAdapter.hideEmpty();
            srlRefresh.setRefreshing(true);
            fulfillAdapter.setEnableLoadMore(false);
            presenter.clearSelection();
        }
    }

    /**
     * Runs on every menu open and when the fragment becomes visible, so the fields show the
     * presenter's current values and the saved* roll-back dates are reseeded from the same values.
     */
    public final void updateFilterViews() {
        // The client field is editable, underlined and white only while isLocked; otherwise it
        // shows getTitle read-only on gray with no underline.
        if (presenter.isLocked()) {
            metClient.setText(presenter.getRemark());
            metClient.setEnabled(true);
            metClient.setHideUnderline(false);
            metClient.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            metClient.setText(presenter.getTitle());
            metClient.setEnabled(false);
            metClient.setHideUnderline(true);
            metClient.setBackgroundColor(getResources().getColor(R.color.gray_500));
        }

        metProduct.setText(presenter.getCreatedBy());

        dpStartDate.setValue(presenter.getUpdatedBy());
        savedStartDate = presenter.getUpdatedBy();
        dpEndDate.setValue(presenter.getOrderNo());
        savedEndDate = presenter.getOrderNo();

        dpStartEtDate.setValue(presenter.getLocationId());
        savedStartEtDate = presenter.getLocationId();
        dpEndEtDate.setValue(presenter.getSearchKey());
        savedEndEtDate = presenter.getSearchKey();

        isvCloseStatus.setSelection(presenter.getDisplayName());
        isvSortType.setSelection(presenter.getStatusText());
    }

    /**
     * The client text is written back only when isLocked, the one state in which updateFilterViews
     * makes that field editable. A null Editable from either edit field is stored as an empty
     * string.
     */
    public final void readFilterValues() {
        if (presenter.isLocked()) {
            presenter.setRemark(metClient.getText() != null ? metClient.getText().toString() : "");
        }
        presenter.setOrderNo(metProduct.getText() != null ? metProduct.getText().toString() : "");

        presenter.setLocationId(dpStartDate.getValue());
        presenter.setTitle(dpEndDate.getValue());

        presenter.setCreatedBy(dpStartEtDate.getValue());
        presenter.setUpdatedBy(dpEndEtDate.getValue());

        presenter.setSearchKey(isvCloseStatus.getSelection());
        presenter.setStatusText(isvSortType.getSelection());
    }

    /**
     * Must be called before initPresenterView, because adapter creation and initFilterViews read
     * the presenter straight away.
     */
    public void setPresenter(StockTakeState presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erpcore_fragment_order_fulfill;
    }

    /**
     * The values must reach the presenter before refreshList clears the list and calls
     * presenter.clearSelection().
     */
    public final void applyFilter() {
        dvFilter.closeMenu();
        readFilterValues();
        refreshList();
    }

    @Override
    public StockTakeState getPresenter() {
        return presenter;
    }

    @Override
    public void initPresenterView() {
        // Lets the text be scrolled inside the field when it does not fit.
        metClient.setMovementMethod(new ScrollingMovementMethod());
        // Strip line breaks so the input stays on a single line
        metClient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Scans from the end so that deleting a character never shifts the positions still
                // to be checked. For example, pasting "a\nb\n" leaves "ab". Editing s here
                // triggers this watcher again, which may shorten s, so the index is kept within
                // the current length.
                int len = s.length();
                for (int i = len; i > 0; i = Math.min(i - 1, s.length())) {
                    if (s.subSequence(i - 1, i).toString().equals("\n")) {
                        s.replace(i - 1, i, "");
                    }
                }
            }
        });

        // Same newline-stripping watcher as on the client field, applied to the product field.
        metProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                for (int i = len; i > 0; i = Math.min(i - 1, s.length())) {
                    if (s.subSequence(i - 1, i).toString().equals("\n")) {
                        s.replace(i - 1, i, "");
                    }
                }
            }
        });


        // Each combo gets a list of values and a list of labels from two paired string arrays, so
        // the two arrays are read together as one set of options.
        isvCloseStatus.setOptions(
                ResourceHelper.getStringList(R.array.m18erpcore_array_value_order_fulfill_status),
                ResourceHelper.getStringList(R.array.m18erpcore_array_label_order_fulfill_status));
        isvSortType.setOptions(
                ResourceHelper.getStringList(R.array.m18erpcore_array_value_order_fulfill_sort_type),
                ResourceHelper.getStringList(R.array.m18erpcore_array_label_order_fulfill_sort_type));

        // All four pickers get 14dp label and value text, and each routes its pick to a handler
        // that checks it against the saved opposite bound.
        dpStartDate.getTvLabel().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        dpStartDate.getTvValue().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        dpStartDate.setOnDateSelectListener(st -> onStartDateSelected(st));
        dpEndDate.getTvLabel().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        dpEndDate.getTvValue().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        dpEndDate.setOnDateSelectListener(st -> onEndDateSelected(st));

        dpStartEtDate.getTvLabel().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        dpStartEtDate.getTvValue().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        dpStartEtDate.setOnDateSelectListener(st -> onStartEtDateSelected(st));
        dpEndEtDate.getTvLabel().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        dpEndEtDate.getTvValue().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        dpEndEtDate.setOnDateSelectListener(st -> onEndEtDateSelected(st));

        btnCancelFilter.setOnClickListener(this::onCancelFilterClick);
        btnConfirmFilter.setOnClickListener(this::onConfirmFilterClick);

        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::onRefresh);
        sfvSearch.setOnClickListener(this::onSearchClick);

        // The adapter starts with no rows and keeps a reference to the presenter.
        rvFulfill.setLayoutManager(new LinearLayoutManager(getContext()));
        fulfillAdapter = new OrderFulfillAdapter(null, presenter);
        fulfillAdapter.bindToRecyclerView(rvFulfill);
        fulfillAdapter.initEmptyView();
        // Tapping the empty view runs the same reload as refreshList.
        fulfillAdapter.setOnEmptyClickListener(this::refreshList);
        fulfillAdapter.setLoadMoreView(new CustomLoadMoreView());
        fulfillAdapter.setEnableLoadMore(true);
        // Reaching the list end calls loadMoreData; disableLoadMoreIfNotFullPage keeps paging off
        // while the first page does not fill the screen.
        fulfillAdapter.setOnLoadMoreListener(this::loadMoreData, rvFulfill);
        fulfillAdapter.disableLoadMoreIfNotFullPage();
        fulfillAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        // Flags the adapter when the activity's module node code equals "Customer";
        // initFilterViews uses the same customer check to choose ETD rather than ETA labels.
        fulfillAdapter.setEtd(getActivityConfig(ErpService.class).getModuleNode().getCode().equals("Customer"));

        // Labels and first values are set once here; the open listener then refreshes the fields
        // on each open, and the menu opens at once so the filter is the first thing shown.
        initFilterViews();
        dvFilter.setOpenListener(this::updateFilterViews);
        dvFilter.openMenu();
    }

    /**
     * Error path: stops the spinner and replaces the rows with the message text.
     */
    @Override
    public void showMessage(String message) {
        srlRefresh.setRefreshing(false);
        fulfillAdapter.setNewData(null);
        fulfillAdapter.showErrorText(message);
    }

    /**
     * Sets module-dependent wording (customer or vendor hint, ETD or ETA labels) and first values.
     * It does not set the saved* dates; updateFilterViews does that when the menu opens.
     */
    public final void initFilterViews() {
        metClient.setHint(presenter.getModuleNode() == ModuleNode.CUSTOMER ? R.string.m18erpcore_name_customer : R.string.m18erpcore_name_vendor);
        metClient.setText(presenter.getRemark());

        metProduct.setHint(R.string.m18erpcore_label_product);
        metProduct.setText(presenter.getCreatedBy());

        dpStartDate.setLabel(R.string.m18erpcore_label_date_from);
        dpStartDate.setValue(presenter.getUpdatedBy());
        dpEndDate.setLabel(R.string.m18erpcore_label_date_to);
        dpEndDate.setValue(presenter.getOrderNo());

        if (presenter.getModuleNode() == ModuleNode.CUSTOMER) {
            dpStartEtDate.setLabel(R.string.m18erpcore_label_etd_from);
            dpEndEtDate.setLabel(R.string.m18erpcore_label_etd_to);
        } else {
            dpStartEtDate.setLabel(R.string.m18erpcore_label_eta_from);
            dpEndEtDate.setLabel(R.string.m18erpcore_label_eta_to);
        }
        dpStartEtDate.setValue(presenter.getLocationId());
        dpEndEtDate.setValue(presenter.getSearchKey());

        isvCloseStatus.setLabel(R.string.m18erpcore_label_close_status);
        isvCloseStatus.setSelection(presenter.getDisplayName());

        isvSortType.setLabel(R.string.m18erpcore_label_sort_type);
        isvSortType.setSelection(presenter.getStatusText());
    }

    @Override
    public void clearInput() {
        srlRefresh.setRefreshing(false);
        fulfillAdapter.setNewData(null);
        fulfillAdapter.showEmpty();
    }

    @Override
    public void setScanEnabled(boolean canScan) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        fulfillAdapter.setNewData(presenter.getFulfillments());
        if (canScan) {
            fulfillAdapter.setEnableLoadMore(true);
        } else {
            fulfillAdapter.loadMoreEnd();
        }
    }

    @Override
    public void finishLoadMore(boolean isLastPage) {
        srlRefresh.setEnabled(true);
        fulfillAdapter.setEnableLoadMore(true);
        fulfillAdapter.notifyDataSetChanged();
        if (isLastPage) {
            fulfillAdapter.loadMoreEnd();
        } else {
            fulfillAdapter.loadMoreComplete();
        }
    }

    /**
     * Dates are compared as strings, which orders them correctly only for equal-width,
     * most-significant-first text. For example, "…-05" against "…-10" first differs at '0' versus
     * '1', so the result is negative and the range is accepted; equal dates are accepted too.
     */
    public final void validateDateRange(String startDate, String endDate) {
        // On rejection both pickers are reset to the last accepted pair, not only the one that was
        // just picked.
        if (startDate.compareTo(endDate) > 0) {
            showSnackBarRes(R.string.m18erpcore_error_start_date_later_than_end_date);
            dpStartDate.setValue(savedStartDate);
            dpEndDate.setValue(savedEndDate);
        } else {
            savedStartDate = startDate;
            savedEndDate = endDate;
        }
    }

    /**
     * Same rule and roll-back as validateDateRange for the second range; only the error wording
     * differs by module.
     */
    public final void validateEtdRange(String startEtDate, String endEtDate) {
        if (startEtDate.compareTo(endEtDate) > 0) {
            if (presenter.getModuleNode() == ModuleNode.CUSTOMER) {
                showSnackBarRes(R.string.m18erpcore_error_etd_from_later_than_etd_to);
            } else {
                showSnackBarRes(R.string.m18erpcore_error_eta_from_later_than_eta_to);
            }
            dpStartEtDate.setValue(savedStartEtDate);
            dpEndEtDate.setValue(savedEndEtDate);
        } else {
            savedStartEtDate = startEtDate;
            savedEndEtDate = endEtDate;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateFilterViews();
        }
    }

    /**
     * Swipe is disabled while a page loads so a refresh cannot start at the same time.
     * setScanEnabled and finishLoadMore turn it back on.
     */
    public final void loadMoreData() {
        // A load-more request is dropped while a pull-to-refresh is running.
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(false);
            presenter.refresh();
        }
    }

    /**
     * Pushes a detail screen onto the parent fragment with a new OrderFulfillPresenter2 for the
     * tapped row; without a parent fragment the tap does nothing.
     */
    public final void openDetail(OrderFulfill fulfill) {
        BaseFragment3 fragment = (BaseFragment3) getParentFragment();
        if (fragment != null) {
            OrderFulfillDetailFragment detailFragment = new OrderFulfillDetailFragment();
            detailFragment.setPresenter(new OrderFulfillPresenter2(detailFragment, fulfill));
            fragment.pushFragment(detailFragment);
        }
    }

    public final void hideFilter() {
        dvFilter.closeMenu();
    }
}

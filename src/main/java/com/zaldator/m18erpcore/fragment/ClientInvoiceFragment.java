/*
 * Lists a client's invoices within a date range, with a total line above the list,
 * pull-to-refresh, paged loading and a detail screen pushed on tap. The filter panel holds start
 * and end date pickers and a hidden sort field. Their values go to the presenter through
 * saveFilterFields and are read back through restoreFilterFields when the panel opens.
 * presenter.isLoading() picks between two modes. When true, the search button is hidden, the total
 * shows in red with the balance label, and the panel stays closed. Otherwise the total shows in
 * orange with the amount label, and the panel opens at start. The first refresh is posted after
 * setup.
 */
package com.zaldator.m18erpcore.fragment;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.adapter.ClientInvoiceAdapter;
import com.zaldator.m18erpcore.model.client.ClientInvoice;
import com.zaldator.m18mobile.ClientInvoiceView;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.InvoiceDetailPresenter;
import com.zaldator.m18mobile.IClientInvoicePresenter;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.ResourceHelper;

import java.util.List;

public class ClientInvoiceFragment extends MediaPickerFragment implements ClientInvoiceView {

  @BindView(R.id.iv_back) public ImageView ivBack;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.dv_filter) public DropDownMenuView dvFilter;
  @BindView(R.id.dp_start_date) public TimeFieldHorizontal dpStartDate;
  @BindView(R.id.dp_end_date) public TimeFieldHorizontal dpEndDate;
  @BindView(R.id.isv_sort_type) public ComboFieldHorizontal isvSortType;
  @BindView(R.id.btn_cancel_filter) public Button btnCancelFilter;
  @BindView(R.id.btn_confirm_filter) public Button btnConfirmFilter;
  @BindView(R.id.sfv_search) public SearchFilterView sfvSearch;
  @BindView(R.id.srl_refresh) public SwipeRefreshLayout srlRefresh;
  @BindView(R.id.rv_inv_bal) public RecyclerView rvInvBalance;
  @BindView(R.id.ll_ttl_amt) public LinearLayout llTtlAmt;
  @BindView(R.id.label_ttl_amount) public TextView labelTtlAmount;
  @BindView(R.id.tv_ttl_amount) public TextView tvTtlAmount;


  public ClientInvoiceAdapter adapter;
  public IClientInvoicePresenter presenter;
  /**
   * The last accepted date range. A rejected pick resets the pickers to these values.
   * restoreFilterFields sets them from the presenter.
   */
  public String startDate, endDate;

  private void onStartDateSelected(String date) {
    // A new start date is checked against the stored end date; onEndDateSelected does the reverse.
    updateDateRange(date, endDate);
  }

  private void onEndDateSelected(String date) {
    updateDateRange(startDate, date);
  }

  public final void updateDateRange(String startDate, String endDate) {
    // compareTo orders the dates as text. Equal strings give 0, so a range of one day is accepted.
    if (startDate.compareTo(endDate) > 0) {
      showSnackBarRes(R.string.m18erpcore_error_start_date_later_than_end_date);
      // Undoes the rejected pick on screen; the stored range is left as it was.
      dpStartDate.setValue(this.startDate);
      dpEndDate.setValue(this.endDate);
    } else {
      this.startDate = startDate;
      this.endDate = endDate;
      // The new range is only stored and passed to the presenter after the order check passes.
      presenter.showDialog(startDate, endDate);
    }
  }

  private void onCancelFilterClick(View view) {
    closeFilter();
  }

  public final void closeFilter() {
    dvFilter.closeMenu();
  }

  private void onConfirmFilterClick(View view) {
    applyFilter();
  }

  public final void applyFilter() {
    dvFilter.closeMenu();
    saveFilterFields();
    refreshData();
  }

  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    ClientInvoice invoice = this.adapter.getItem(position);
    openInvoiceDetail(invoice);
  }

  public final void openInvoiceDetail(ClientInvoice invoice) {
    // A null invoice from the adapter opens nothing.
    if (invoice == null) return;
    InvoiceDetailFragment fragment = new InvoiceDetailFragment();
    fragment.setPresenter(new InvoiceDetailPresenter(fragment, invoice));
    pushFragment(fragment);
  }

  private void onSearchClick(View view) {
    toggleFilter();
  }

  private void onBackClick(View view) {
    allowsBackPress();
  }

  public final void toggleFilter() {
    if (dvFilter.isMenuShowing()) {
      dvFilter.closeMenu();
    } else {
      dvFilter.openMenu();
    }
  }

  private void onRefresh() {
    // INVISIBLE hides the total line and the list but keeps their space. setSubmitEnabled shows
    // both again.
    llTtlAmt.setVisibility(View.INVISIBLE);
    rvInvBalance.setVisibility(View.INVISIBLE);
    adapter.setNewData(null);
    adapter.hideEmpty();
    adapter.setEnableLoadMore(false);
    presenter.clearSelection();
  }

  public final void refreshData() {
    // Does nothing while a refresh runs. Otherwise it shows the spinner itself, unlike onRefresh,
    // which runs when the swipe gesture has already started it.
    if (!srlRefresh.isRefreshing()) {
      llTtlAmt.setVisibility(View.INVISIBLE);
      rvInvBalance.setVisibility(View.INVISIBLE);
      adapter.setNewData(null);
      adapter.hideEmpty();
      srlRefresh.setRefreshing(true);
      adapter.setEnableLoadMore(false);
      presenter.clearSelection();
    }
  }

  public final void loadMore() {
    if (!srlRefresh.isRefreshing()) {
      // Pull-to-refresh stays off until setSubmitEnabled or addInvoices turns it back on.
      srlRefresh.setEnabled(false);
      presenter.hideProgress();
    }
  }

  public final void restoreFilterFields() {
    dpStartDate.setValue(presenter.getNumber());
    // The stored range is updated too, so later date checks compare against what the pickers now
    // show.
    startDate = presenter.getNumber();
    dpEndDate.setValue(presenter.getTitle());
    endDate = presenter.getTitle();
    isvSortType.setSelection(presenter.getCustomerName());
  }

  public final void saveFilterFields() {
    presenter.setNumber(dpStartDate.getValue());
    // The end date goes to the presenter through showError; setNumber takes the start date and
    // setStatus the sort selection.
    presenter.showError(dpEndDate.getValue());
    presenter.setStatus(isvSortType.getSelection());
  }

  @Override public int getLayoutId() {
    return R.layout.m18erpcore_fragment_client_invoice;
  }

  public void setPresenter(IClientInvoicePresenter presenter) {
    this.presenter = presenter;
  }

  @Override public IClientInvoicePresenter getPresenter() {
    return presenter;
  }

  @Override public void showError(String message) {
    // The total text is refreshed even on error, and the rows are cleared so the error text shows.
    tvTtlAmount.setText(presenter.getDateText());
    srlRefresh.setRefreshing(false);
    adapter.setNewData(null);
    adapter.showErrorText(message);
  }

  @Override public void showEmptyList() {
    // The total line is shown but the list is left as it was.
    llTtlAmt.setVisibility(View.VISIBLE);
    tvTtlAmount.setText(presenter.getDateText());
    srlRefresh.setRefreshing(false);
    adapter.setNewData(null);
    adapter.showEmpty();
  }

  /**
   * First page: replaces all rows with the presenter's invoices and shows the total line and the
   * list.
   */
  @Override public void setSubmitEnabled(boolean hasMore) {
    llTtlAmt.setVisibility(View.VISIBLE);
    rvInvBalance.setVisibility(View.VISIBLE);
    srlRefresh.setEnabled(true);
    srlRefresh.setRefreshing(false);
    tvTtlAmount.setText(presenter.getDateText());
    adapter.setNewData(presenter.getInvoices());
    if (hasMore) {
      adapter.setEnableLoadMore(true);
    } else {
      adapter.loadMoreEnd();
    }
  }

  /**
   * Later page: appends invoiceList to the rows already shown, then ends or reopens load-more.
   */
  @Override public void addInvoices(List<ClientInvoice> invoiceList, boolean isLastPage) {
    tvTtlAmount.setText(presenter.getDateText());
    srlRefresh.setEnabled(true);
    adapter.setEnableLoadMore(true);
    adapter.addData(invoiceList);
    if (isLastPage) {
      adapter.loadMoreEnd();
    } else {
      adapter.loadMoreComplete();
    }
  }

  @Override public void showFilterFields() {
    dpStartDate.setValue(presenter.getNumber());
    dpEndDate.setValue(presenter.getTitle());
    tvTtlAmount.setText(presenter.getDateText());
    isvSortType.setSelection(presenter.getCustomerName());
    // The adapter receives presenter.getCurrency(), so the adapter must exist before this runs.
    adapter.setCustomerName(presenter.getCurrency());
  }

  @Override public void initPresenterView() {
    tvTitle.setText(presenter.getLabelRes());
    ivBack.setOnClickListener(this::onBackClick);

    dpStartDate.setLabel(R.string.m18erpcore_label_date_from);
    // Both pickers use a fixed 14dip size for label and value.
    dpStartDate.getTvLabel().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    dpStartDate.getTvValue().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    dpStartDate.setOnDateSelectListener(this::onStartDateSelected);

    dpEndDate.setLabel(R.string.m18erpcore_label_date_to);
    dpEndDate.getTvLabel().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    dpEndDate.getTvValue().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    dpEndDate.setOnDateSelectListener(this::onEndDateSelected);

    isvSortType.setLabel(R.string.m18erpcore_label_sort_type);
    isvSortType.setOptions(ResourceHelper.getStringList(R.array.m18erpcore_array_value_invoice_sort_type),
        ResourceHelper.getStringList(R.array.m18erpcore_array_label_invoice_sort_type));
    // The sort field is hidden but still configured, because saveFilterFields and showFilterFields
    // read and set its selection.
    isvSortType.setVisibility(View.GONE);
    btnCancelFilter.setOnClickListener(this::onCancelFilterClick);
    btnConfirmFilter.setOnClickListener(this::onConfirmFilterClick);
    srlRefresh.setColorSchemeResources(R.color.colorPrimary);
    srlRefresh.setOnRefreshListener(this::onRefresh);
    sfvSearch.setOnClickListener(this::onSearchClick);
    sfvSearch.setVisibility(presenter.isLoading() ? View.GONE : View.VISIBLE);

    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rvInvBalance.setLayoutManager(manager);
    // The adapter must exist before showFilterFields, which passes a value to it.
    adapter = new ClientInvoiceAdapter(null, presenter);
    adapter.bindToRecyclerView(rvInvBalance);
    adapter.initEmptyView();
    adapter.setOnEmptyClickListener(this::refreshData);
    adapter.setLoadMoreView(new CustomLoadMoreView());
    adapter.setEnableLoadMore(true);
    adapter.setOnLoadMoreListener(this::loadMore, rvInvBalance);
    // With a first page too short to fill the screen, load-more is turned off rather than firing
    // at once.
    adapter.disableLoadMoreIfNotFullPage();
    adapter.setOnItemClickListener(this::onItemClick);
    dvFilter.setOpenListener(this::restoreFilterFields);
    labelTtlAmount.setText(presenter.isLoading() ? R.string.m18erpcore_label_total_balance : R.string.m18erpcore_label_total_amount);
    labelTtlAmount.setTextColor(getResources().getColor(presenter.isLoading() ? R.color.red : R.color.orange));
    tvTtlAmount.setTextColor(getResources().getColor(presenter.isLoading() ? R.color.red : R.color.orange));

    // Fills the pickers and total from the presenter before the first refresh.
    showFilterFields();

    if (!presenter.isLoading()) {
      dvFilter.openMenu();
    }

    // Posting defers the first refresh until the current setup pass on the UI thread has finished.
    rvInvBalance.post(this::refreshData);
  }
}

/*
 * Shows a paged list of OrderHistory records with a drop-down filter panel for client and product
 * keywords, a date range and a sort type. The filter values live in the presenter. bindFields and
 * restoreFields copy them into the views, saveFields copies them back, and confirmFilter saves
 * them and then asks the presenter to refresh. The presenter answers through setScanEnabled,
 * finishLoadMore, showMessage and clearInput, which stop the spinner and update the adapter.
 * setPresenter must be called before initPresenterView, because that method reads the presenter at
 * once.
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
import com.zaldator.m18erpcore.adapter.OrderHistoryAdapter;
import com.zaldator.m18erpcore.model.client.OrderHistory;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.OrderHistoryPresenter;
import com.zaldator.m18mobile.StockTakeCountView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.OrderItemPresenter;

import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.ResourceHelper;
import com.rengwuxian.materialedittext.MaterialEditText;

public class OrderHistoryFragment extends BaseFragment3
  implements StockTakeCountView {

  @BindView(R.id.dv_filter)
  public DropDownMenuView dvFilter;
  @BindView(R.id.met_client)
  public MaterialEditText metClient;
  @BindView(R.id.met_product)
  public MaterialEditText metProduct;
  @BindView(R.id.dp_start_date)
  public TimeFieldHorizontal dpStartDate;
  @BindView(R.id.dp_end_date)
  public TimeFieldHorizontal dpEndDate;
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
  @BindView(R.id.rv_history)
  public RecyclerView rvHistory;

  /**
   * Created in initPresenterView with no data; its rows are filled from presenter.getOrders() once
   * a load completes.
   */
  public OrderHistoryAdapter adapter;

  public OrderHistoryPresenter presenter;

  /**
   * The last date range accepted by saveDateRange. A picker reverts to these values when the user
   * selects an invalid range.
   */
  public String startDate;
  public String endDate;

  @Override
  public int getLayoutId() {
    return R.layout.m18erpcore_fragment_order_history;
  }

  @Override
  public OrderHistoryPresenter getPresenter() {
    return presenter;
  }

  /**
   * Wires every listener and fills the fields from the presenter. It ends by opening the filter
   * menu, so the screen starts with the filter shown.
   */
  @Override
  public void initPresenterView() {
    metClient.setMovementMethod(new ScrollingMovementMethod());
    // Strip line breaks so the field keeps a single line of text
    metClient.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Walks from the end to the start so a removal never shifts an index not yet checked. For
        // example, "a\nb\n" (length 4) checks 3, 2, 1, 0 and ends as "ab". Editing here fires
        // afterTextChanged again, which may strip other newlines first, so the index is kept
        // within the new length.
        int index = s.length();
        while (index > 0) {
          final CharSequence lastChar = s.subSequence(index - 1, index);
          if (lastChar.toString().equals("\n")) {
            s.replace(index - 1, index, "");
            index = Math.min(index, s.length() + 1);
          }
          index -= 1;
        }
      }
    });
    // Applies the same newline stripping as the client field, so product keywords also stay on one
    // line.
    metProduct.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        int index = editable.length();
        while (index > 0) {
          final CharSequence lastChar = editable.subSequence(index - 1, index);
          if (lastChar.toString().equals("\n")) {
            editable.replace(index - 1, index, "");
            index = Math.min(index, editable.length() + 1);
          }
          index -= 1;
        }
      }
    });

    isvSortType.setOptions(
      ResourceHelper.getStringList(R.array.m18erpcore_array_value_order_history_sort_type),
      ResourceHelper.getStringList(R.array.m18erpcore_array_label_order_history_sort_type));
    // Both date fields get a 14sp label and value. Their select listeners feed saveDateRange,
    // which checks the pair before accepting it.
    dpStartDate.getTvLabel().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    dpStartDate.getTvValue().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    dpStartDate.setOnDateSelectListener(this::onStartDateSelected);
    dpEndDate.getTvLabel().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    dpEndDate.getTvValue().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    dpEndDate.setOnDateSelectListener(this::onEndDateSelected);

    btnCancelFilter.setOnClickListener(this::onCancelFilterClicked);
    btnConfirmFilter.setOnClickListener(this::onConfirmFilterClicked);

    srlRefresh.setColorSchemeResources(R.color.colorPrimary);
    // A user swipe starts resetAndLoad, and a tap on the empty view starts startRefresh; both
    // clear the list and ask the presenter to refresh.
    srlRefresh.setOnRefreshListener(this::resetAndLoad);
    sfvSearch.setOnClickListener(this::onSearchViewClicked);

    rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new OrderHistoryAdapter(null, presenter);
    adapter.bindToRecyclerView(rvHistory);
    adapter.initEmptyView();
    // The empty view shown by clearInput is tappable and starts a fresh load through startRefresh.
    adapter.setOnEmptyClickListener(this::startRefresh);
    adapter.setLoadMoreView(new CustomLoadMoreView());
    adapter.setEnableLoadMore(true);
    adapter.setOnLoadMoreListener(this::onLoadMore, rvHistory);
    adapter.disableLoadMoreIfNotFullPage();
    adapter.setOnItemClickListener(this::onItemClicked);
    bindFields();
    // Every time the menu opens, the fields are reloaded from the presenter, so edits that were
    // never confirmed are dropped.
    dvFilter.setOpenListener(this::restoreFields);
    dvFilter.openMenu();
  }

  /**
   * Becoming visible also reloads the fields from the presenter, so the view matches any changes
   * made to the presenter while it was hidden.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      restoreFields();
    }
  }

  /**
   * An error replaces the rows: the list is emptied and the message is shown in its place.
   */
  @Override
  public void showMessage(String message) {
    srlRefresh.setRefreshing(false);
    adapter.setNewData(null);
    adapter.showErrorText(message);
  }

  @Override
  public void clearInput() {
    srlRefresh.setRefreshing(false);
    adapter.setNewData(null);
    adapter.showEmpty();
  }

  public void setPresenter(OrderHistoryPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Called after a first page has loaded. It re-enables swipe, stops the spinner and replaces the
   * rows with the presenter's orders. If isLoadMore is false, loadMoreEnd marks the list as
   * complete, so scrolling to the bottom asks for no further pages.
   */
  @Override
  public void setScanEnabled(boolean isLoadMore) {
    srlRefresh.setEnabled(true);
    srlRefresh.setRefreshing(false);
    adapter.setNewData(presenter.getOrders());
    if (isLoadMore) {
      adapter.setEnableLoadMore(true);
    } else {
      adapter.loadMoreEnd();
    }
  }

  /**
   * Called after a further page has loaded. It turns swipe back on after onLoadMore disabled it,
   * and redraws the rows without swapping the data list. loadMoreComplete allows another page
   * request; loadMoreEnd stops them.
   */
  @Override
  public void finishLoadMore(boolean isLastPage) {
    srlRefresh.setEnabled(true);
    adapter.setEnableLoadMore(true);
    adapter.notifyDataSetChanged();
    if (isLastPage) {
      adapter.loadMoreEnd();
    } else {
      adapter.loadMoreComplete();
    }
  }

  /**
   * Hint text depends on the module: the customer label for ModuleNode.CUSTOMER, the vendor label
   * for any other node.
   */
  public final void bindFields() {
    metClient.setHint(presenter.getModuleNode() == ModuleNode.CUSTOMER ? R.string.m18erpcore_name_customer
      : R.string.m18erpcore_name_vendor);
    metClient.setText(presenter.getClientKeywords());
    metProduct.setHint(R.string.m18erpcore_label_product);
    metProduct.setText(presenter.getProductKeywords());

    dpStartDate.setLabel(R.string.m18erpcore_label_date_from);
    dpStartDate.setValue(presenter.getStartDate());
    dpEndDate.setLabel(R.string.m18erpcore_label_date_to);
    dpEndDate.setValue(presenter.getEndDate());

    isvSortType.setLabel(R.string.m18erpcore_label_sort_type);
    isvSortType.setSelection(presenter.getSortType());
  }

  private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
    OrderHistory orderHistory = this.adapter.getItem(position);
    openDetail(orderHistory);
  }

  /**
   * If the presenter holds a key, the client field shows that key and is locked: disabled, grey
   * and without an underline. Otherwise it shows the editable client keywords. The startDate and
   * endDate fields are also reset here, so later reverts go back to the presenter's dates.
   */
  public final void restoreFields() {
    if (presenter.isKeyEmpty()) {
      metClient.setText(presenter.getClientKeywords());
      metClient.setEnabled(true);
      metClient.setHideUnderline(false);
      metClient.setBackgroundColor(getResources().getColor(R.color.white));
    } else {
      metClient.setText(presenter.getKey());
      metClient.setEnabled(false);
      metClient.setHideUnderline(true);
      metClient.setBackgroundColor(getResources().getColor(R.color.gray_500));
    }
    metProduct.setText(presenter.getProductKeywords());

    dpStartDate.setValue(presenter.getStartDate());
    startDate = presenter.getStartDate();
    dpEndDate.setValue(presenter.getEndDate());
    endDate = presenter.getEndDate();
    isvSortType.setSelection(presenter.getSortType());
  }

  /**
   * Client keywords are saved only when no key is set, so the text of a locked key is never
   * written back as keywords. A null editor text is saved as an empty string.
   */
  public final void saveFields() {
    if (presenter.isKeyEmpty()) {
      presenter.setClientKeywords(metClient.getText() != null ? metClient.getText().toString() : "");
    }
    presenter.setProductKeywords(metProduct.getText() != null ? metProduct.getText().toString() : "");
    presenter.setStartDate(dpStartDate.getValue());
    presenter.setEndDate(dpEndDate.getValue());
    presenter.setSortType(isvSortType.getSelection());
  }

  /**
   * The two values are compared with String.compareTo, character by character. For example, a
   * start of "2" and an end of "10" counts as a later start and is rejected, with both pickers
   * reset to the last accepted pair. A valid pair becomes the new accepted range.
   */
  public final void saveDateRange(String startDate, String endDate) {
    if (startDate.compareTo(endDate) > 0) {
      showSnackBarRes(R.string.m18erpcore_error_start_date_later_than_end_date);
      dpStartDate.setValue(this.startDate);
      dpEndDate.setValue(this.endDate);
    } else {
      this.startDate = startDate;
      this.endDate = endDate;
    }
  }

  /**
   * The fields are saved before the refresh, so the presenter reloads with the confirmed filter.
   */
  public final void confirmFilter() {
    dvFilter.closeMenu();
    saveFields();
    startRefresh();
  }

  /**
   * The isRefreshing guard keeps a second tap from starting an overlapping load. Load-more is
   * turned off until a result callback turns it back on, so scrolling cannot request a page during
   * the refresh.
   */
  public final void startRefresh() {
    if (!srlRefresh.isRefreshing()) {
      adapter.setNewData(null);
      adapter.hideEmpty();
      srlRefresh.setRefreshing(true);
      adapter.setEnableLoadMore(false);
      presenter.refresh();
    }
  }

  public final void hideFilterMenu() {
    dvFilter.closeMenu();
  }

  public final void toggleFilterMenu() {
    if (dvFilter.isMenuShowing()) {
      dvFilter.closeMenu();
    } else {
      dvFilter.openMenu();
    }
  }

  /**
   * Pushes a detail fragment whose presenter wraps the tapped record. Without a parent fragment,
   * the tap does nothing.
   */
  public final void openDetail(OrderHistory record) {
    final MediaPickerFragment parent = (BaseFragment3) getParentFragment();
    if (parent != null) {
      OrderHistoryDetailFragment fragment = new OrderHistoryDetailFragment();
      fragment.setPresenter(new OrderItemPresenter(fragment, record));
      parent.pushFragment(fragment);
    }
  }

  /**
   * Each picker passes its new value together with the other side's last accepted value.
   */
  private void onStartDateSelected(String startDate) {
    saveDateRange(startDate, endDate);
  }

  private void onEndDateSelected(String endDate) {
    saveDateRange(startDate, endDate);
  }

  private void onCancelFilterClicked(View v) {
    hideFilterMenu();
  }

  private void onConfirmFilterClicked(View v) {
    confirmFilter();
  }

  /**
   * Unlike startRefresh, this has no guard and does not set the spinner, because a user swipe has
   * already put SwipeRefreshLayout into its refreshing state.
   */
  private void resetAndLoad() {
    adapter.setNewData(null);
    adapter.hideEmpty();
    adapter.setEnableLoadMore(false);
    presenter.refresh();
  }

  public final void onLoadMore() {
    // Ignored while a refresh runs. Swipe stays off until finishLoadMore turns it back on, so a
    // refresh cannot start in the middle of a page load.
    if (!srlRefresh.isRefreshing()) {
      srlRefresh.setEnabled(false);
      presenter.loadMore();
    }
  }

  private void onSearchViewClicked(View view) {
    toggleFilterMenu();
  }
}

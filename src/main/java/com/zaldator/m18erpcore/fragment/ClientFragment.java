/*
 * Shows a customer or vendor list, chosen by the presenter's module node, with a drop-down filter
 * panel, pull-to-refresh and paged loading. The presenter holds the filter state and the client
 * list. saveFilterFields copies the panel's fields into the presenter, and restoreFilterFields
 * copies them back each time the panel opens. A refresh or load-more call goes to the presenter,
 * which answers through showError, showEmptyList, setSubmitEnabled (first page) or setEditable
 * (later page). setPresenter must be called, and the views bound, before initPresenterView runs.
 */
package com.zaldator.m18erpcore.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.switchField.SwitchFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.adapter.ClientAdapter;
import com.zaldator.m18erpcore.model.client.Client;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.ClientDetailPresenter;
import com.zaldator.m18mobile.ClientListContract;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.PresenterView;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Arrays;
import java.util.List;

public class ClientFragment extends BaseFragment3 implements PresenterView {

  @BindView(R.id.dv_filter) public DropDownMenuView dvFilter;
  @BindView(R.id.met_client) public MaterialEditText metClient;
  @BindView(R.id.isv_sort_type) public ComboFieldHorizontal isvSortType;
  @BindView(R.id.isb_all) public SwitchFieldHorizontal isbAll;
  @BindView(R.id.btn_cancel_filter) public Button btnCancelFilter;
  @BindView(R.id.btn_confirm_filter) public Button btnConfirmFilter;
  @BindView(R.id.sfv_search) public SearchFilterView sfvSearch;
  @BindView(R.id.srl_refresh) public SwipeRefreshLayout srlRefresh;
  @BindView(R.id.rv_client) public RecyclerView rvClient;

  public ClientAdapter adapter;
  /**
   * Read by initPresenterView, so it must be set through setPresenter before that method runs.
   */
  public ClientListContract presenter;

  @Override public int getLayoutId() {
    return R.layout.m18erpcore_fragment_client;
  }

  @Override public ClientListContract getPresenter() {
    return presenter;
  }

  @Override public void initPresenterView() {
    isbAll.setOnCheckListener(this::onSelectAllChanged);
    metClient.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

      // Strip line breaks from the entered keyword
      @Override public void afterTextChanged(Editable editable) {
        int length = editable.length();
        // Walks backwards and re-clamps i after each removal. For "a\nb" (length 3): i=3 checks
        // "b"; i=2 finds "\n" and removes it, giving "ab"; i=min(1,2)=1 checks "a"; the loop ends
        // at i=0.
        for (int i = length; i > 0; i = Math.min(i - 1, editable.length())) {
          if (editable.subSequence(i - 1, i).toString().equals("\n")) {
            editable.replace(i - 1, i, "");
          }
        }
      }
    });
    List<String> labelList, valueList;
    // Customers and vendors use different sort option arrays; any node other than CUSTOMER gets
    // the vendor arrays.
    if (presenter.getModuleNode() == ModuleNode.CUSTOMER) {
      labelList = Arrays.asList(getResources().getStringArray(R.array.m18erpcore_array_label_cus_sort_type));
      valueList = Arrays.asList(getResources().getStringArray(R.array.m18erpcore_array_value_cus_sort_type));
    } else {
      labelList = Arrays.asList(getResources().getStringArray(R.array.m18erpcore_array_label_ven_sort_type));
      valueList = Arrays.asList(getResources().getStringArray(R.array.m18erpcore_array_value_ven_sort_type));
    }
    // Values come first and labels second, and the two arrays are paired by index, so the resource
    // arrays must have the same length and order.
    isvSortType.setOptions(valueList, labelList);

    btnCancelFilter.setOnClickListener(this::onCancelFilterClick);
    btnConfirmFilter.setOnClickListener(this::onConfirmFilterClick);
    srlRefresh.setColorSchemeResources(R.color.colorPrimary);
    srlRefresh.setOnRefreshListener(this::onRefresh);
    sfvSearch.setOnClickListener(this::onSearchClick);

    rvClient.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter starts with no rows; rows only arrive through setNewData when the presenter
    // reports a page.
    adapter = new ClientAdapter(null);
    adapter.bindToRecyclerView(rvClient);
    adapter.initEmptyView();
    adapter.setOnEmptyClickListener(this::refreshData);
    adapter.setLoadMoreView(new CustomLoadMoreView());
    adapter.setEnableLoadMore(true);
    adapter.setOnLoadMoreListener(this::loadMore, rvClient);
    adapter.setOnItemClickListener(this::onItemClick);
    adapter.setOnItemChildClickListener(adapter);
    adapter.setOnItemCheckListener(this::onItemCheck);
    // Cancel only closes the panel, so reloading the fields from the presenter on each open throws
    // away edits that were never confirmed.
    dvFilter.setOpenListener(this::restoreFilterFields);

    // applyFilter copies the current field contents into the presenter and starts the first
    // refresh. showFilterFields then writes the presenter's state back into the fields and labels.
    applyFilter();
    showFilterFields();

  }

  /**
   * Clears the rows so the error text takes the place of the list, and stops the spinner whichever
   * refresh path started it.
   */
  @Override public void showError(String message) {
    srlRefresh.setRefreshing(false);
    adapter.setNewData(null);
    adapter.showErrorText(message);
  }

  @Override public void showFilterFields() {
    metClient.setHint(presenter.getModuleNode() == ModuleNode.CUSTOMER ? R.string.m18erpcore_name_customer : R.string.m18erpcore_name_vendor);
    isvSortType.setLabel(R.string.m18erpcore_label_sort_type);
    isvSortType.setSelection(presenter.getSortType());
    isbAll.setLabel(R.string.m18erpcore_label_select_all);
    isbAll.setSelected(presenter.isAllChecked());
  }

  @Override public void showEmptyList() {
    srlRefresh.setRefreshing(false);
    adapter.setNewData(null);
    adapter.showEmpty();
  }

  /**
   * Called for the first page. It replaces every row with the presenter's clients and syncs the
   * select-all switch to the new list. It also turns pull-to-refresh back on, which loadMore
   * turned off.
   */
  @Override public void setSubmitEnabled(boolean hasMore) {
    isbAll.setSelected(presenter.isAllChecked());
    srlRefresh.setEnabled(true);
    srlRefresh.setRefreshing(false);
    adapter.setNewData(presenter.getClients());
    if (hasMore) {
      adapter.setEnableLoadMore(true);
    } else {
      adapter.loadMoreEnd();
    }
  }

  /**
   * Called after a later page. It redraws the adapter's current list instead of adding items, so
   * the new page must already be in the list the adapter holds.
   */
  @Override public void setEditable(boolean isLastPage) {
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
   * Called by the swipe gesture, which already shows the spinner, so unlike refreshData it neither
   * sets refreshing nor checks for a refresh in progress.
   */
  private void onRefresh() {
    adapter.hideEmpty();
    adapter.setNewData(null);
    adapter.setEnableLoadMore(false);
    presenter.refresh();
  }

  public final void loadMore() {
    // Skipped while a refresh runs. Pull-to-refresh is disabled until the page result re-enables
    // it, so the two loads never overlap.
    if (!srlRefresh.isRefreshing()) {
      srlRefresh.setEnabled(false);
      presenter.loadNextPage();
    }
  }

  private void onItemCheck(Client client, boolean isChecked) {
    presenter.onItemChecked(client, isChecked);
    isbAll.setSelected(presenter.isAllChecked());
  }

  private void onCancelFilterClick(View view) {
    closeFilter();
  }

  public final void closeFilter() {
    dvFilter.closeMenu();
  }

  public final void applyFilter() {
    dvFilter.closeMenu();
    saveFilterFields();
    refreshData();
  }

  private void onConfirmFilterClick(View view) {
    applyFilter();
  }

  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Uses the field, not the parameter of the same name, to look up the tapped row.
    Client client = this.adapter.getItem(position);
    openClientDetail(client);
  }

  public final void openClientDetail(Client client) {
    MediaPickerFragment parentFragment = (BaseFragment3) getParentFragment();
    // The detail screen is pushed onto the parent; without a parent, nothing opens.
    if (parentFragment != null) {
      ClientDetailFragment fragment = new ClientDetailFragment();
      fragment.setPresenter(new ClientDetailPresenter(fragment, client));
      parentFragment.pushFragment(fragment);
    }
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

  public final void onSelectAllChanged(boolean isChecked) {
    presenter.setAllChecked(isChecked);
    // A full redraw is needed because every row's check mark can change.
    adapter.notifyDataSetChanged();
  }

  public final void refreshData() {
    // The spinner doubles as a busy flag: a second call during a refresh does nothing. Load-more
    // stays off until the first page arrives.
    if (!srlRefresh.isRefreshing()) {
      srlRefresh.setEnabled(true);
      adapter.hideEmpty();
      adapter.setNewData(null);
      srlRefresh.setRefreshing(true);
      adapter.setEnableLoadMore(false);
      presenter.refresh();
    }
  }

  public final void restoreFilterFields() {
    metClient.setText(presenter.getKeywords());
    isvSortType.setSelection(presenter.getSortType());
    isbAll.setSelected(presenter.isAllChecked());
  }

  public final void saveFilterFields() {
    // An empty field that yields null text is saved as an empty keyword.
    String client = metClient.getText() != null ? metClient.getText().toString() : "";
    presenter.setKeywords(client);
    presenter.setSortType(isvSortType.getSelection());
    // The switch is re-synced because the presenter's select-all state, not the switch, is what
    // counts.
    isbAll.setSelected(presenter.isAllChecked());
  }

  public void setPresenter(ClientListContract presenter) {
    this.presenter = presenter;
  }
}

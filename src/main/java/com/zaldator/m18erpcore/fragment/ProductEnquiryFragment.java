/*
 * Builds the product search screen: a search box that drops line breaks, a sort-type combo inside
 * a drop-down filter menu, a scan button, and a paged list with pull-to-refresh. The fragment
 * gathers the search text and sort choice and passes them to the presenter, then clears the list.
 * The presenter reports back through onRefreshComplete, onLoadMoreComplete, onLoadEmpty or
 * onLoadFailed, and these update the adapter and the swipe spinner. Scanner results arrive as
 * event-bus events carrying this screen's layout id as the request code; they fill the search box
 * and start a new search. Tapping a row pushes a detail fragment for that product.
 */
package com.zaldator.m18erpcore.fragment;

import android.Manifest;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18base.fragment.SearchScannerFragment;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.adapter.ProductAdapter;
import com.zaldator.m18erpcore.model.product.Product;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.JsonUtil;
import com.zaldator.m18mobile.ProductEnquiryView;
import com.zaldator.m18mobile.ProductPresenter;
import com.zaldator.m18mobile.ProductSelectView;
import com.zaldator.m18mobile.ResourceHelper;
import com.zaldator.m18mobile.ScanResultEvent;
import com.zaldator.m18mobile.SearchScannerPresenter;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductEnquiryFragment extends BaseFragment3 implements ProductEnquiryView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_scans)
    public ImageView ivScan;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.dv_filter)
    public DropDownMenuView dvFilter;
    @BindView(R.id.met_search)
    public MaterialEditText metSearch;
    @BindView(R.id.lcb_sort_type)
    public ComboFieldHorizontal lcbSortType;
    @BindView(R.id.btn_cancel_filter)
    public Button btnCancelFilter;
    @BindView(R.id.btn_confirm_filter)
    public Button btnConfirmFilter;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.sfv_search)
    public SearchFilterView sfvSearch;
    @BindView(R.id.rv_product)
    public RecyclerView rvProduct;
    /**
     * Created in initPresenterView and bound to rvProduct; after each completed refresh its rows
     * are replaced with presenter.getProducts().
     */
    public ProductAdapter adapter;
    /**
     * Set through setPresenter and read during initPresenterView, so it must be assigned before
     * the views are initialised or the first call on it throws a NullPointerException.
     */
    public ProductSelectView presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18erpcore_fragment_product_enquiry;
    }

    @Override
    public ProductSelectView getPresenter() {
        return presenter;
    }

    @Override
    public void initPresenterView() {
        metSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // strip line breaks entered into the search field
                for (int i = s.length(); i > 0; i--) {
                    // Editing the Editable inside afterTextChanged fires this watcher again, and
                    // that nested pass can shorten the text; the i <= length check keeps
                    // subSequence inside the current bounds when the outer loop resumes.
                    if (i <= s.length() && s.subSequence(i - 1, i).toString().equals("\n")) {
                        s.replace(i - 1, i, "");
                    }
                }
            }
        });

        ivBack.setOnClickListener(this::onBackClick);
        btnCancelFilter.setOnClickListener(this::onCancelFilterClick);
        btnConfirmFilter.setOnClickListener(this::onConfirmFilterClick);
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::onRefreshSwipe);
        ivScan.setOnClickListener(this::onScanClick);
        // The first list holds the option values and the second holds their display labels;
        // setSelection below picks an option by the presenter's code.
        lcbSortType.setOptions(ResourceHelper.getStringList(R.array.m18erpcore_array_value_product_sort_type), ResourceHelper.getStringList(R.array.m18erpcore_array_label_product_sort_type));
        sfvSearch.setOnClickListener(this::onSearchFilterClick);

        rvProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows arrive only when onRefreshComplete calls setNewData.
        adapter = new ProductAdapter(null);
        adapter.bindToRecyclerView(rvProduct);
        adapter.initEmptyView();
        adapter.setOnEmptyClickListener(this::reloadProducts);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more is driven by scrolling rvProduct and calls loadMore, which asks the presenter
        // for the next page.
        adapter.setOnLoadMoreListener(this::loadMore, rvProduct);
        adapter.setOnItemClickListener(this::onItemClick);
        // Load-more stays off while the first page does not fill the screen, so a short list does
        // not request further pages.
        adapter.disableLoadMoreIfNotFullPage();

        tvTitle.setText(getModuleName());
        // The search text and sort code start from the presenter's stored selection, so the screen
        // reopens with the previous query.
        metSearch.setText(presenter.getSelectedName());
        metSearch.requestFocus();
        lcbSortType.setLabel(getString(R.string.m18erpcore_label_sort_type));
        lcbSortType.setSelection(presenter.getSelectedCode());
    }

    private void onBackClick(View v) {
        allowsBackPress();
    }

    private void onCancelFilterClick(View v) {
        hideFilterMenu();
    }

    private void onConfirmFilterClick(View v) {
        applySearch();
    }

    private void onRefreshSwipe() {
        // The swipe layout already shows its own spinner, so unlike reloadProducts this path does
        // not set refreshing; it only clears the rows and stops load-more while the list is empty.
        adapter.hideEmpty();
        adapter.setNewData(null);
        adapter.setEnableLoadMore(false);
        presenter.hideListLoading();
    }

    private void onScanClick(View v) {
        openScanner();
    }

    private void onSearchFilterClick(View v) {
        toggleFilterMenu();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The adapter parameter shadows the field, so the item is read through this.adapter.
        openProductDetail(this.adapter.getItem(i));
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
     * Swipe-refresh is switched back on by onLoadMoreComplete or onRefreshComplete once the
     * presenter answers.
     */
    public final void loadMore() {
        // Prevent user reload
        srlRefresh.setEnabled(false);
        presenter.refreshList();
    }

    @Override
    public void onRefreshRequested(boolean reload, String source) {
        super.onRefreshRequested(reload, source);
        // Skipped while the filter menu is open; in that case the confirm button runs applySearch
        // later.
        if (reload && !dvFilter.isMenuShowing())
            applySearch();
    }

    public final void reloadProducts() {
        // A refresh already in progress is left to finish, so two requests never overlap.
        if (srlRefresh.isRefreshing())
            return;

        adapter.setNewData(null);
        adapter.hideEmpty();

        srlRefresh.setEnabled(true);
        // The swipe layout is enabled first because the spinner is shown through it; loadMore may
        // have left it disabled.
        srlRefresh.setRefreshing(true);

        adapter.setEnableLoadMore(false);
        presenter.hideListLoading();
    }

    @Override
    public void onRefreshComplete(boolean hasMore) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);

        // The whole list is replaced, and hasMore decides whether scrolling can fetch more or the
        // adapter shows its end footer.
        adapter.setNewData(presenter.getProducts());
        if (hasMore) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadEmpty() {
        // The spinner is stopped before the empty view is shown, so the empty view can be tapped
        // to call reloadProducts.
        srlRefresh.setRefreshing(false);
        adapter.showEmpty();
    }

    @Override
    public void onLoadFailed(String error) {
        srlRefresh.setRefreshing(false);
        // The presenter's error text is shown in the list area in place of rows.
        adapter.showErrorText(error);
    }

    @Override
    public void onLoadMoreComplete(boolean isEnd) {
        srlRefresh.setEnabled(true);

        // No new list is passed here; the rows shown are those of the list handed over in
        // onRefreshComplete, redrawn by notifyDataSetChanged.
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        if (isEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    public final void applySearch() {
        dvFilter.closeMenu();
        // A null Editable is sent as "" so the presenter always gets a string; the sort selection
        // follows, then the list is cleared and reloaded.
        presenter.showToast(metSearch.getText() != null ? metSearch.getText().toString() : "");
        presenter.showAlert(lcbSortType.getSelection());
        reloadProducts();
    }

    public final void openProductDetail(Product product) {
        // A null item, such as one from a position outside the adapter's data, opens nothing.
        if (product == null)
            return;

        final ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.setPresenter(new ProductPresenter(fragment, product));
        pushFragment(fragment);
    }

    public void openScanner() {
        // The scanner opens only once the camera permission is granted; if it is denied a snackbar
        // explains why.
        askPermission(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                final SearchScannerFragment fragment = new SearchScannerFragment();
                // This screen's layout id is the request code, and ScanEvent checks for it to
                // ignore scan results meant for other screens.
                fragment.setPresenter(new SearchScannerPresenter(fragment, getLayoutId()));
                pushFragment(fragment);
            }

            @Override
            public void onDenied(List<String> permissions) {
                showSnackBarRes(com.zaldator.m18base.R.string.m18base_message_no_camera_permission);
            }
        }, Manifest.permission.CAMERA);
    }

    public void setPresenter(ProductSelectView presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScanEvent(ScanResultEvent scaevent) {
        // Runs on the main thread because it touches views; events with any other request code are
        // ignored.
        if (scaevent.getRequestCode() == getLayoutId()) {
            dvFilter.closeMenu();
            String result = scaevent.getContent();
            // Three cases give a product id: {"data":{"proId":"P1"}} and {"proId":"P1"} both put
            // P1 in the search box, while non-JSON text such as P1 is used as it stands.
            if (JsonUtil.isJson(result)) {
                JSONObject data = JSON.parseObject(result);
                if (data != null) {
                    if (data.containsKey("data")) {
                        JSONObject dataJson = data.getJSONObject("data");
                        if (dataJson != null && dataJson.containsKey("proId")) {
                            presenter.showToast(dataJson.getString("proId"));
                            metSearch.setText(dataJson.getString("proId"));
                        }else {
                            // JSON with no usable proId shows an invalid-barcode message and
                            // leaves the search box unchanged, but the reload below still runs
                            // with the current text.
                            showSnackBarText(getString(R.string.m18erpcore_message_invalid_barcode));
                        }
                    }else if(data.containsKey("proId")){
                        presenter.showToast(data.getString("proId"));
                        metSearch.setText(data.getString("proId"));
                    }else {
                        showSnackBarText(getString(R.string.m18erpcore_message_invalid_barcode));
                    }
                }else {
                    showSnackBarText(getString(R.string.m18erpcore_message_invalid_barcode));
                }
            }else {
                presenter.showToast(scaevent.getContent());
                metSearch.setText(scaevent.getContent());
            }
            // Every matching scan ends in a new search using the current sort choice, just as
            // applySearch does.
            presenter.showAlert(lcbSortType.getSelection());
            reloadProducts();
        }
    }
}

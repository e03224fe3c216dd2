/*
 * A multi-select search screen with a search box, a swipe-to-refresh list that loads in pages,
 * select-all and deselect-all buttons, and barcode scanning. initPresenterView wires the
 * listeners, builds the adapter in initRecycler and then starts the first search through
 * refreshSearch. The presenter answers through setData, appendData, showEmptyView and showError.
 * The shared fromScan flag is set when a matching ScanResultEvent arrives and cleared by a typed
 * search or a swipe refresh; while it is set, setData passes results to presenter.addItems instead
 * of listing them. The presenter must be set before the layout is chosen, because getLayoutId
 * reads it.
 */
package com.zaldator.m18base.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.activity.ImgKeyPictureActivity;
import com.zaldator.m18base.adpater.SearchMultipleAdapter;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.AnimationFactory;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.OnScanListener;
import com.zaldator.m18mobile.ScanResultEvent;
import com.zaldator.m18mobile.SearchScannerPresenter;
import com.zaldator.m18mobile.SearchMultiplePresenter;
import com.zaldator.m18mobile.SearchMultipleView;
import com.zaldator.m18mobile.ThrottledClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class SearchMultipleFragment<T extends SearchBean> extends MediaPickerFragment implements SearchMultipleView<T> {


    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.sv_search)
    public SearchView svSearch;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_search)
    public RecyclerView rvSearch;
    @BindView(R.id.tv_select_all)
    public TextView tvSelectAll;
    @BindView(R.id.tv_deselect_all)
    public TextView tvDeselectAll;

    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.view_selector)
    public View viewSelector;
    @BindView(R.id.tv_cancel)
    public ImageView tvCancel;

    /**
     * Must be set through setPresenter before the view is built, because getLayoutId (via
     * isInBottomView) and initPresenterView both read it.
     */
    public SearchMultiplePresenter<T> presenter;
    public SearchMultipleAdapter<T> adapter;
    /**
     * True from a matching scan event until the next typed search or swipe refresh; while true,
     * setData sends results to presenter.addItems rather than showing them in the list.
     */
    public boolean fromScan = false;

    @Override
    public int getLayoutId() {
        // The choice depends on presenter.isInBottomView, so setPresenter must come first. The
        // same int is also the request code given to the scanner and checked again in
        // onScanResult.
        return isInBottomView() ? R.layout.m18base_fragment_search_multiple_in_bottom_view : R.layout.m18base_fragment_search_multiple;
    }

    @Override
    public AnimationFactory createAnimationHelper() {
            return super.createAnimationHelper();
    }

    /**
     * Closing goes through allowsBackPress, and its boolean result is dropped here.
     */
    public void dismiss() {
        allowsBackPress();
    }

    @Override
    public boolean allowsBackPress() {
        // A non-empty fragmentTag closes the fragment itself; otherwise an M18Activity host
        // handles it as a back press. If neither applies, false is returned and back handling is
        // left to the caller.
        if (!TextUtils.isEmpty(fragmentTag)) {
            closeSelf();
            return true;
        } else if (getHostActivity() instanceof M18Activity) {
            ((M18Activity) getHostActivity()).onBackPressedSupport();
            return true;
        }
        return false;
    }

    public void loadMoreSearch() {
        // Pull-to-refresh is turned off while a page loads, so a new search cannot start on top of
        // it; appendData turns it back on.
        srlRefresh.setEnabled(false);
        presenter.loadNextPage(svSearch.getSearchValue());
    }

    @Override
    public boolean isInBottomView() {
        return presenter.isInBottomView();
    }

    public void setPresenter(SearchMultiplePresenter<T> presenter) {
        this.presenter = presenter;
    }

    @Override
    public View getSelectorView() {
        return viewSelector;
    }

    public void refreshSearch() {
        setSelectMode(false);
        // The list is cleared and the spinner shown only when no refresh is already running, such
        // as one started by a swipe. The search below runs in either case.
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(true);
            srlRefresh.setRefreshing(true);
            adapter.setNewData(null);
            adapter.hideEmpty();
            adapter.setEnableLoadMore(false);
        }
        presenter.search(svSearch.getSearchValue(), false);
    }

    @Override
    public void showError(String message) {
        // Stops the spinner and empties the list, so the message is the only thing the adapter
        // shows.
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showErrorText(message);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvNext.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                presenter.addItems(adapter.getCheckedBeans());
            }
        });
        // Only the exact title "Business Entity" is shortened to "BE" after the search label. Any
        // other title, for example "Customer", is appended as it is.
        if (presenter.getTitle().equals("Business Entity")) {
            tvTitle.setText(context.getString(R.string.m18base_search_label) + "BE");
        } else
            tvTitle.setText(context.getString(R.string.m18base_search_label) + presenter.getTitle());
        // INVISIBLE keeps the add button's space in the header, while GONE on the search bar below
        // removes that row entirely.
        ivAdd.setVisibility(presenter.isAddEnabled() ? View.VISIBLE : View.INVISIBLE);
        ivAdd.setOnClickListener(this::onAddClick);
        svSearch.setOnSearchListener(this::onSearchSubmit);
        svSearch.setVisibility(presenter.isSearchEnabled() ? View.VISIBLE : View.GONE);
        svSearch.setOnScanListener(new OnScanListener() {
            @Override
            public void onScan() {
                // The scanner's presenter gets getLayoutId() as its id, and SearchScannerFragment
                // echoes that id in its ScanResultEvent so that onScanResult can match it.
                SearchScannerFragment fragment = new SearchScannerFragment();
                fragment.setPresenter(new SearchScannerPresenter(fragment, getLayoutId()));
                openFragment(fragment);
            }
        });
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::onRefreshSwipe);
        tvSelectAll.setOnClickListener(this::onSelectAllClick);
        tvDeselectAll.setOnClickListener(this::onDeselectAllClick);
        // The adapter must exist before refreshSearch runs, because refreshSearch clears and
        // reconfigures it.
        initRecycler();
        viewTop.setOnClickListener(this::onViewTopClick);
        tvCancel.setOnClickListener(this::onCancelClick);
        refreshSearch();
    }

    /**
     * Runs on the main thread. Only events whose request code equals this fragment's layout id are
     * handled; that is the id given to the scanner in initPresenterView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanResult(ScanResultEvent event) {
        // Only scans started from this fragment apply (the scanner was given getLayoutId()).
        if (event.getRequestCode() == getLayoutId()) {
            ArrayList<String> barcodeList = new ArrayList<>();
            barcodeList.add(event.getContent());
            // The flag is set before the search starts, so the setData callback takes the scan
            // branch.
            fromScan = true;
            presenter.searchByBarcodes(barcodeList);
        }
    }

    @Override
    public void showEmptyView() {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    @Override
    public void appendData(List<T> data, boolean loadMoreEnable) {
        // Swipe and load more are re-enabled after a page arrives. setSelectMode(false) only
        // resets the buttons and does not uncheck anything. loadMoreComplete keeps paging open,
        // while loadMoreEnd marks the last page.
        srlRefresh.setEnabled(true);
        adapter.setEnableLoadMore(true);
        setSelectMode(false);
        adapter.addData(data);

        if (loadMoreEnable) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void setData(List<T> data, boolean loadMoreEnable) {
        // A normal search replaces the whole list. The select buttons appear only when there is
        // data, and which one shows follows adapter.isSelectionComplete.
        if (!fromScan) {
            srlRefresh.setEnabled(true);
            srlRefresh.setRefreshing(false);
            adapter.setNewData(data);
            if (!data.isEmpty()) {
                // Because checked beans are seeded from the presenter, a fresh page may already be
                // fully selected; in that case Deselect all is shown instead of Select all.
                tvSelectAll.setVisibility(adapter.isSelectionComplete() ? View.INVISIBLE : View.VISIBLE);
                tvDeselectAll.setVisibility(adapter.isSelectionComplete() ? View.VISIBLE : View.INVISIBLE);
            } else {
                tvSelectAll.setVisibility(View.INVISIBLE);
                tvDeselectAll.setVisibility(View.INVISIBLE);
            }

            // When more pages exist, load more is simply switched on; otherwise loadMoreEnd marks
            // the list as finished.
            if (loadMoreEnable)
                adapter.setEnableLoadMore(true);
            else
                adapter.loadMoreEnd();
        } else {
            // A scan result is handed on directly, keeping only the first match
            if (data == null || data.isEmpty()) {
                // A null or empty result is still handed to addItems as it is. fromScan stays true
                // afterwards, so later results take this branch too until a typed search or a
                // swipe refresh clears it.
                presenter.addItems(data);
            } else {
                List<T> singleItem = new ArrayList<>();
                singleItem.add(data.get(0));
                presenter.addItems(singleItem);
            }


        }
    }

    @Override
    public void onComplete() {
        // Closes the screen through the same path as the back button.
        allowsBackPress();
    }

    @Override
    public SearchMultiplePresenter<T> getPresenter() {
        return presenter;
    }

    @Override
    public void showImage(String imgKey) {
        // The image key travels as the "imgKey" extra of the started ImgKeyPictureActivity.
        Intent intent = new Intent(context, ImgKeyPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgKey", imgKey);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * The adapter starts with no data. Load more is switched on while its listener and
     * not-full-page rule are registered, then switched off until the first results call setData or
     * appendData. Checked beans come from presenter.getSelectedBeans, so earlier picks stay
     * checked.
     */
    public void initRecycler() {
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchMultipleAdapter<>(this, null);
        adapter.bindToRecyclerView(rvSearch);
        adapter.initEmptyView();
        // Tapping the empty view runs refreshSearch again as a retry.
        adapter.setOnEmptyClickListener(this::refreshSearch);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this::loadMoreSearch, rvSearch);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(false);

        adapter.setOnItemCheckChangeListener(selected -> updateSelectButtons(selected));
        adapter.setOnItemCheckAllListener(selected -> updateSelectButtonsAll(selected));
        adapter.setCheckedBeans(presenter.getSelectedBeans());
    }

    private void onSearchSubmit(String value) {
        // Clearing the flag makes a typed search show its results in the list instead of passing
        // them on as a scan match.
        fromScan = false;
        refreshSearch();
    }

    /**
     * Unlike refreshSearch, a swipe also unchecks every item, and it skips the isRefreshing check
     * because the layout is already showing its spinner.
     */
    private void onRefreshSwipe()   {
        fromScan = false;
        resetSelection();
        adapter.setNewData(null);
        adapter.hideEmpty();
        adapter.setEnableLoadMore(false);
        presenter.search(svSearch.getSearchValue(), false);
    }

    private void onSelectAllClick(View v)   {
        setSelectMode(true);
    }

    private void onDeselectAllClick(View v) {
        resetSelection();
    }

    private void onViewTopClick(View v) {
        allowsBackPress();
    }

    private void onCancelClick(View v) {
        allowsBackPress();
    }

    /**
     * Only true checks every item; false just swaps the buttons, and resetSelection is what
     * unchecks.
     */
    private void setSelectMode(boolean select)  {
        if (select) adapter.checkAll();
        tvSelectAll.setVisibility(select ? View.INVISIBLE : View.VISIBLE);
        tvDeselectAll.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateSelectButtons(boolean selected) {
        // Unchecking any item brings back Select all. Checking an item leaves the buttons as they
        // are.
        if (!selected) {
            tvSelectAll.setVisibility(View.VISIBLE);
            tvDeselectAll.setVisibility(View.INVISIBLE);
        }
    }

    private void updateSelectButtonsAll(boolean selected) {
        // A true flag from the adapter's check-all callback shows Select all, and false shows
        // Deselect all.
        if (selected) {
            tvSelectAll.setVisibility(View.VISIBLE);
            tvDeselectAll.setVisibility(View.INVISIBLE);
        } else {
            tvSelectAll.setVisibility(View.INVISIBLE);
            tvDeselectAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unchecks every item and returns the buttons to their starting state, with Select all
     * showing.
     */
    public final void resetSelection() {
        adapter.uncheckAll();
        tvSelectAll.setVisibility(View.VISIBLE);
        tvDeselectAll.setVisibility(View.INVISIBLE);
    }

    private void onBackClick(View v) {
        allowsBackPress();
    }


    private void onAddClick(View v) {
        // Creating a new record is left entirely to the presenter.
        presenter.addNew();
    }



}

/*
 * A multi-select list driven by a BarcodeSearchPresenter, always using the bottom-view layout.
 * initPresenterView wires the controls and then calls initRecycler, which ends by asking the
 * presenter to reload; results come back through showLoadedData and showSearchResult. Scanning
 * goes through MNScanManager, and the returned barcode list goes to presenter.scanBarcodes. Next
 * hands the checked beans to presenter.addItems and closes. Tapping the top area clears the
 * presenter's items before closing. A touch listener switches load more back on only after a drag.
 */
package com.zaldator.m18base.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.adpater.ShowMultipleAdapter;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.custom.scan.MNScanManager;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18base.model.searchbean.show.ShowBean;
import com.zaldator.m18mobile.AnimationFactory;
import com.zaldator.m18mobile.BarcodeSearchPresenter;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.OnScanListener;
import com.zaldator.m18mobile.ShowBeanProvider;
import com.zaldator.m18mobile.ShowMultipleView;

import java.util.ArrayList;
import java.util.List;

public class ShowMultipleFragment<T extends ShowBean> extends MediaPickerFragment implements ShowMultipleView<T> {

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

    public BarcodeSearchPresenter<T> presenter;
    public ShowMultipleAdapter<T> adapter;

    /**
     * Last touch-down and touch-up positions on the list, in pixels, used by onTouchList to tell a
     * drag from a tap.
     */
    public float touchDownX = 0;
    public float touchDownY = 0;
    public float touchUpX = 0;
    public float touchUpY = 0;

    @Override
    public AnimationFactory createAnimationHelper() {
        return new AnimationFactory();
    }

    @Override
    public boolean allowsBackPress() {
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
        srlRefresh.setEnabled(false);
        presenter.loadNextPage(svSearch.getSearchValue());
    }

    @Override
    public boolean isInBottomView() {
        // Reports presenter.isLoaded(); getLayoutId in this class does not consult it.
        return presenter.isLoaded();
    }

    public void setPresenter(BarcodeSearchPresenter<T> presenter) {
        this.presenter = presenter;
    }

    @Override
    public View getSelectorView() {
        return viewSelector;
    }


    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvNext.setOnClickListener(this::onNextClick);
        ivAdd.setVisibility(View.INVISIBLE);
        tvTitle.setText(presenter.getTitle());
        // The hint is extended only when the title contains "Product" or its simplified or
        // traditional Chinese form; other titles keep the default hint.
        if (presenter.getTitle().contains("Product") || presenter.getTitle().contains("产品") || presenter.getTitle().contains("產品"))
            svSearch.getSearchEditor().setHint(getString(R.string.m18base_search) + getString(R.string.m18base_show_multiple_hint));
        svSearch.setVisibility(View.VISIBLE);
        svSearch.setOnSearchListener(this::onSearchSubmit);
        svSearch.setOnScanListener(new OnScanListener() {
            @Override
            public void onScan() {
                // A null result intent is ignored, and a null or empty list under
                // "INTENT_KEY_RESULT_SUCCESS" returns without starting a search.
                MNScanManager.startScan(getHostActivity(), (requestCode, data) -> {
                    if (data != null) {
                        ArrayList<String> barcodeList = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
                        if (barcodeList == null || barcodeList.isEmpty()) {
                            return;
                        }
                        presenter.scanBarcodes(barcodeList);
                    }
                });
            }
        });
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::onRefreshSwipe);
        tvSelectAll.setOnClickListener(this::onSelectAllClick);
        tvDeselectAll.setOnClickListener(this::onDeselectAllClick);
        viewTop.setOnClickListener(this::onViewTopClick);
        tvCancel.setOnClickListener(this::onCancelClick);
        initRecycler();
    }

    @Override
    public void showLoadedData(List<T> data, boolean loadMoreEnable) {
        // Replaces the list and switches load more off. If more pages exist, loadMoreComplete is
        // called; otherwise it is switched back on just before loadMoreEnd. Apart from that it
        // stays off until a drag on the list.
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        adapter.setNewData(data);
        adapter.setEnableLoadMore(false);

        if (loadMoreEnable) {
            adapter.loadMoreComplete();
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void stopRefreshing() {
        srlRefresh.setRefreshing(false);
    }


    @Override
    public void onComplete() {
        allowsBackPress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18base_fragment_search_multiple_in_bottom_view;
    }


    @Override
    public ShowBeanProvider<T> getPresenter() {
        return presenter;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initRecycler() {
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShowMultipleAdapter<>(null);
        adapter.bindToRecyclerView(rvSearch);
        adapter.initEmptyView();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this::loadMoreSearch, rvSearch);

        // The listener returns false, so the RecyclerView still gets every event and scrolls
        // normally.
        rvSearch.setOnTouchListener((v, event) -> onTouchList(v, event));

        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(false);
        adapter.setOnItemCheckChangeListener(selected -> updateSelectButtons(selected));
        adapter.setOnItemCheckAllListener(selected -> {
            if (selected) {
                tvSelectAll.setVisibility(View.VISIBLE);
                tvDeselectAll.setVisibility(View.INVISIBLE);
            } else {
                tvSelectAll.setVisibility(View.INVISIBLE);
                tvDeselectAll.setVisibility(View.VISIBLE);
            }
        });
        // The first load is issued here, once the adapter is bound, using the current search text.
        presenter.reload(svSearch.getSearchValue());
    }


    private void onBackClick(View v) {
        allowsBackPress();
    }

    private void onNextClick(View v) {
        // The checked beans are passed on and the screen closes whatever the presenter does with
        // them.
        presenter.addItems(adapter.getCheckedBeans());
        allowsBackPress();
    }

    // Re-enables load more once the list has been dragged far enough
    private boolean onTouchList(View view, MotionEvent event) {
        // Example: a touch-down at (100, 200) and touch-up at (120, 260) differ by 60 in y, which
        // is more than 50, so load more is enabled. A tap that drifts 10 pixels leaves it off.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            touchDownY = event.getY();

        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchUpX = event.getX();
            touchUpY = event.getY();
            if (Math.abs(touchDownX - touchUpX) > 50
                    || Math.abs(touchDownY - touchUpY) > 50) {
                adapter.setEnableLoadMore(true);
            }
        }
        return false;
    }

    private void onSearchSubmit(String value) {
        // The text is read from svSearch rather than from the value argument, and a submit calls
        // reload while a swipe calls search.
        presenter.reload(svSearch.getSearchValue());
    }

    private void onRefreshSwipe() {
        // Like SearchMultipleFragment's swipe handler, this unchecks everything and clears the
        // list before searching again.
        resetSelection();
        adapter.setNewData(null);
        adapter.hideEmpty();
        adapter.setEnableLoadMore(false);
        presenter.search(svSearch.getSearchValue());

    }

    private void onSelectAllClick(View v) {
        setSelectMode(true);
    }

    private void onDeselectAllClick(View v) {
        resetSelection();
    }

    private void onViewTopClick(View v) {
        // Only this path clears the presenter's items before closing; cancel and back close
        // without clearing.
        presenter.clearItems();
        allowsBackPress();
    }

    private void onCancelClick(View v) {
        allowsBackPress();
    }

    public final void setSelectMode(boolean select) {
        if (select) adapter.checkAll();
        // False only swaps the buttons; resetSelection is what unchecks the items.
        tvSelectAll.setVisibility(select ? View.INVISIBLE : View.VISIBLE);
        tvDeselectAll.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateSelectButtons(boolean selected) {
        // Only an uncheck changes the buttons, bringing back Select all.
        if (!selected) {
            tvSelectAll.setVisibility(View.VISIBLE);
            tvDeselectAll.setVisibility(View.INVISIBLE);
        }
    }

    public final void resetSelection() {
        adapter.uncheckAll();
        tvSelectAll.setVisibility(View.VISIBLE);
        tvDeselectAll.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSearchResult(List<T> data) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        // An empty result shows the empty view.
        if(data.isEmpty()){
            adapter.setNewData(null);
            adapter.showEmpty();
        }
        else{
            // Fewer than 3 results for a non-empty search ends paging. For example, 2 hits for
            // "abc" call loadMoreEnd, while 2 hits with blank text call loadMoreComplete and leave
            // paging open.
            adapter.setNewData(data);
            if(data.size() < 3 && !svSearch.getSearchValue().isEmpty())
                adapter.loadMoreEnd();
            else
                adapter.loadMoreComplete();
        }
    }

}

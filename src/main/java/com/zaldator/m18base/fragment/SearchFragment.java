/*
 * A list screen for picking one search result of type T, shown either full-screen or inside a
 * bottom sheet, as the presenter decides. initPresenterView wires the header, search box,
 * pull-to-refresh and a paged RecyclerView. refreshData clears the list, starts the spinner and
 * passes the search text to presenter.showToast; the presenter answers through setData,
 * appendData, clearData or showError. Tapping a row hands the item to presenter.setSearchBean. The
 * scan button opens a camera scanner fragment whose result returns as a ScanResultEvent, matched
 * by this fragment's layout id. Closing goes through allowsBackPress.
 */
package com.zaldator.m18base.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.R;
import com.zaldator.m18base.activity.ImgKeyPictureActivity;
import com.zaldator.m18base.adpater.SearchAdapter;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.AnimationFactory;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.BottomViewAnimator;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.LookupView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.OnScanListener;
import com.zaldator.m18mobile.ScanResultEvent;
import com.zaldator.m18mobile.SearchPageView;
import com.zaldator.m18mobile.SearchScannerPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment<T extends SearchBean> extends MediaPickerFragment implements LookupView<T> {
    @BindView(3865)
    public ImageView ivBack;
    @BindView(4363)
    public TextView tvTitle;
    @BindView(3862)
    public ImageView ivAdd;
    @BindView(4243)
    public SearchView svSearch;
    @BindView(4226)
    public SwipeRefreshLayout srlRefresh;
    @BindView(4167)
    public RecyclerView rvSearch;
    @BindView(4316)
    public ImageView tvCancel;
    @BindView(4386)
    public View viewSelector;
    @BindView(4387)
    public View viewTop;

    /**
     * Must be set before initPresenterView, createAnimationHelper or getLayoutId runs, since each
     * of them dereferences it.
     */
    public SearchPageView<T> presenter;
    public SearchAdapter<T> adapter;
    public BottomViewAnimator bottomView;
    /**
     * Set once results arrive for an empty search text while presenter.getPageSize() returns 1.
     * After that the search box stays visible even when later results are empty.
     */
    public boolean searchResultShown = false;


    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Unchecked cast; the adapter is built as SearchAdapter<T>, so its items are of type T.
        SearchBean item = this.adapter.getItem(position);
        presenter.setSearchBean((T) item);
    }

    private void onBackClick(View v) {
        allowsBackPress();
    }

    private void onAddClick(View v) {
        presenter.refresh();
    }


    private void onSearchSubmit(String s) {
        refreshData();
    }

    /**
     * Swipe handler. SwipeRefreshLayout has already started the spinner, so this only resets the
     * list and sends the search text.
     */
    private void onRefreshSearch() {
        adapter.hideEmpty();
        adapter.setNewData(null);
        adapter.setEnableLoadMore(false);
        presenter.showToast(svSearch.getSearchValue());
    }

    private void onViewTopClick(View view) {
        allowsBackPress();
    }

    private void onCancelClick(View view) {
        allowsBackPress();
    }

    @Override
    public AnimationFactory createAnimationHelper() {
        // Creates the bottom-sheet animator lazily and reuses it. initPresenterView checks the
        // same field, so its end listener sits on the animator that is actually used.
        if (presenter.isInBottomView() && bottomView == null) {
            bottomView = new BottomViewAnimator();
        }
        return presenter.isInBottomView() ? bottomView : super.createAnimationHelper();
    }

    @Override
    public void hideProgress() {
        allowsBackPress();
    }

    @Override
    public boolean allowsBackPress() {
        // A non-empty fragmentTag makes the fragment close itself. Otherwise an M18Activity host
        // handles back, and any other host gets false so the caller handles back itself.
        if (!TextUtils.isEmpty(fragmentTag)) {
            closeSelf();
            return true;
        } else if (getHostActivity() instanceof M18Activity) {
            ((M18Activity) getHostActivity()).onBackPressedSupport();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isInBottomView() {
        return presenter.isInBottomView();
    }

    @Override
    public View getSelectorView() {
        return viewSelector;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScanEvent(final ScanResultEvent event) {
        // requestScan tags its scanner with getLayoutId(), so only events carrying this layout id
        // are taken. The scanned text fills the search box and is sent to the presenter.
        if (event.getRequestCode() == getLayoutId()) {
            svSearch.setSearchValue(event.getContent());
            presenter.showToast(event.getContent());
        }
    }

    public void refreshData() {
        // If the spinner is already running, the list reset is skipped and only the search text is
        // sent.
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(true);
            srlRefresh.setRefreshing(true);
            adapter.setNewData((null));
            adapter.hideEmpty();
            adapter.setEnableLoadMore(false);
        }
        presenter.showToast(svSearch.getSearchValue());
    }

    @Override
    public void showError(String errMsg) {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showErrorText(errMsg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initPresenterView() {
        if (presenter.isInBottomView() && bottomView == null) {
            bottomView = new BottomViewAnimator();
        }
        // In the bottom sheet the first load waits for the show animation to end. Full-screen mode
        // loads immediately at the end of this method instead.
        if (presenter.isInBottomView() && bottomView != null) {
            bottomView.setOnAnimationEndListener(new BottomViewAnimator.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    refreshData();
                }
            });
        }

        ivBack.setOnClickListener(this::onBackClick);

        // set title
        if (presenter.getTitle().equals("Business Entity")) {
            tvTitle.setText(context.getString(R.string.m18base_search_label) + "BE");
        } else if (presenter.getTitle().contains("TMS")) {
            tvTitle.setText(context.getString(R.string.m18base_search_label) + presenter.getTitle());
        } else {
            tvTitle.setText(context.getString(R.string.m18base_search_label) + presenter.getTitle());
        }

        // add button
        ivAdd.setVisibility(presenter.isSearching() ? View.VISIBLE : View.INVISIBLE);
        ivAdd.setOnClickListener(this::onAddClick);
        // The guide bubble on the add button is keyed by title plus keyword and appears after a
        // 500 ms delay.
        if (presenter.isSearching()) {
            new MaterialIntroView.Builder((AppCompatActivity) context).setUsageId(presenter.getTitle() + presenter.getKeyword()).setFocusGravity(FocusGravity.CENTER).setFocusType(Focus.MINIMUM).setDelayMillis(500)
                    .enableIcon(false).enableDotAnimation(false).setInfoText(AppUtils.getAppContext().getString(R.string.m18base_guide_add) + presenter.getTitle()).setTarget(ivAdd).show();
        }

        // search bar
        svSearch.setOnSearchListener(this::onSearchSubmit);
        svSearch.setOnScanListener(new OnScanListener() {
            @Override
            public void onScan() {
                requestScan();
            }
        });
        // The search box starts visible only when presenter.isEmpty() is true; appendData resets
        // it later from the results.
        svSearch.setVisibility(presenter.isEmpty() ? View.VISIBLE : View.GONE);

        // search result
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::onRefreshSearch);

        viewTop.setOnClickListener(this::onViewTopClick);
        tvCancel.setOnClickListener(this::onCancelClick);

        // The adapter must exist before the refreshData call below, which uses it.
        initRecycler();

        if (!presenter.isInBottomView()) {
            refreshData();
        }
    }

    @Override
    public void clearData() {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    /**
     * Needs the CAMERA permission. On grant, a scanner fragment is opened with this layout id as
     * its request code, which ScanEvent matches later. On denial, a snackbar is shown.
     */
    public void requestScan() {
        askPermission(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions) {
                SearchScannerFragment fragment = new SearchScannerFragment();
                fragment.setPresenter(new SearchScannerPresenter(fragment, getLayoutId()));
                openFragment(fragment);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showSnackBarRes(R.string.m18base_message_no_camera_permission);
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void setData(List<T> data, boolean canLoadMore) {
        srlRefresh.setEnabled(true);
        adapter.setEnableLoadMore(true);
        adapter.addData(data);
        if (canLoadMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showMessage(String errMsg) {
        presenter.showError(errMsg);
    }

    @Override
    public void appendData(List<T> data, boolean hasMore) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);

        if (svSearch.getSearchValue() != null && svSearch.getSearchValue().isEmpty() && presenter.getPageSize() == 1 && !data.isEmpty()) {
            searchResultShown = true;
        }

        adapter.setNewData(data);
        if (hasMore) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd();
        }
        if (data.isEmpty() && !searchResultShown) {
            svSearch.setVisibility(View.GONE);
        } else {
            svSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from the current search text each time the fragment is shown again.
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public SearchPageView<T> getPresenter() {
        return presenter;
    }

    public void initRecycler() {
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data and load-more switched off; setData or appendData turns
        // load-more on.
        adapter = new SearchAdapter<T>(this, null);
        adapter.bindToRecyclerView(rvSearch);
        adapter.initEmptyView();
        // Tapping the empty view retries the search.
        adapter.setOnEmptyClickListener(this::refreshData);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnLoadMoreListener(this::onLoadMore, rvSearch);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(false);
        rvSearch.setAdapter(adapter);
    }

    @Override
    public void showWarning(String warning) {
        // Passes the warning string to ImgKeyPictureActivity under the extra key "imgKey".
        Intent intent = new Intent(context, ImgKeyPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgKey", warning);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onLoadMore() {
        // Swipe is disabled while a page loads so the two cannot overlap; setData and appendData
        // re-enable it. The search text then goes to presenter.setHint.
        srlRefresh.setEnabled(false);
        presenter.setHint(svSearch.getSearchValue());
    }

    @Override
    public int getLayoutId() {
        // The layout depends on the presenter, so setPresenter must come before the view is
        // created. The same id also serves as the scan request code.
        return presenter.isInBottomView() ? R.layout.m18base_fragment_search_in_bottom_view : R.layout.m18base_fragment_search;
    }

    public void setPresenter(SearchPageView<T> presenter) {
        this.presenter = presenter;
    }
}

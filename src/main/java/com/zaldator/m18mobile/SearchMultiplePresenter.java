package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives the multi-select lookup over a search loader: pages of its results, a scanned code searched like a typed
 * one, and the ticked rows handed to the loader (onItemsSelected) before the screen closes.
 */
public class SearchMultiplePresenter<T extends SearchBean> implements AssistantEbiPresenterBase {
    public final SearchMultipleView<T> view;
    public final BaseSearchLoader<T> loader;
    public final List<T> selectedBeans;
    public int page = 1;
    public Disposable loadDisposable;

    public SearchMultiplePresenter(SearchMultipleView<T> view, BaseSearchLoader<T> loader, List<T> selectedBeans) {
        this.view = view;
        this.loader = loader;
        this.selectedBeans = selectedBeans == null ? new ArrayList<>() : selectedBeans;
    }

    public boolean isInBottomView() {
        return loader.isLoaded();
    }

    public String getTitle() {
        return loader.getTitle();
    }

    public boolean isSearchEnabled() {
        return loader.isSearchable();
    }

    public boolean isAddEnabled() {
        return loader.hasSearch() && loader.getSearchId() != 0;
    }

    /** Adding a new record is the loader's: it refreshes its source. */
    public void addNew() {
        loader.refresh();
    }

    public List<T> getSelectedBeans() {
        return selectedBeans;
    }

    /** A new search (first page), or with loadMore the next page of the same keyword. */
    @SuppressLint("CheckResult")
    public void search(String keyword, boolean loadMore) {
        page = loadMore ? page + 1 : 1;
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        loadDisposable = loader.search(keyword, page)
                .compose(view.getLifecycleBinder().createTransformer())
                .subscribeOn(Schedulers.io())
                .compose(SchedulerProvider.getScheduler())
                .subscribe(list -> showPage(list, loadMore), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadMore) {
                            page--;
                        }
                        view.showError(e.getMessage());
                    }
                });
    }

    private void showPage(List<T> list, boolean loadMore) {
        if (loadMore) {
            view.appendData(list, loader.isFullPage(list.size()));
        } else {
            view.setData(list, loader.isFullPage(list.size()));
            if (list.isEmpty()) {
                view.showEmptyView();
            }
        }
    }

    public void loadNextPage(String keyword) {
        search(keyword, true);
    }

    /** Scanned codes are searched like typed text; the screen takes the first match as the pick. */
    public void searchByBarcodes(List<String> barcodes) {
        search(barcodes.get(0), false);
    }

    public void addItems(List<T> items) {
        if (items != null) {
            loader.onItemsSelected(items);
        }
        view.onComplete();
    }
}

package com.zaldator.m18mobile;

import com.zaldator.m18base.fragment.ShowMultipleFragment;
import com.zaldator.m18base.model.searchbean.show.ShowBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * Source of a multiple-choice read-only list (ShowMultipleFragment with BarcodeSearchPresenter): pages of rows for a
 * search text, one row for a scanned code, and the picked rows handed on by the subclass.
 */
public abstract class SearchRepository<T extends ShowBean> extends ShowLoader<T> {
    public final String title;
    public List<T> items;
    public ShowMultipleView<T> view;

    public SearchRepository(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public void attachView(ShowMultipleView<T> view) {
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /** Whether a further page may follow the last one loaded. */
    public abstract boolean hasMoreData();

    public abstract Observable<List<T>> requestPage(String key, int page);

    public abstract Observable<T> requestSingle(String key, int page);

    /** Hands the picked rows on. */
    public abstract void publishResults(List<T> results);

    @Override
    public MediaPickerFragment getFragment() {
        ShowMultipleFragment<T> fragment = new ShowMultipleFragment<>();
        fragment.setPresenter(new BarcodeSearchPresenter<>(fragment, this));
        return fragment;
    }
}

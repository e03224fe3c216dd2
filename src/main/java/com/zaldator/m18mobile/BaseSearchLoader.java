package com.zaldator.m18mobile;

import com.zaldator.m18base.fragment.SearchFragment;
import com.zaldator.m18base.model.searchbean.base.SearchBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * Base of a search (lookup) source. A fragment hands it on with MediaPickerFragment's handle
 * methods: the loader gets the requesting fragment's id (so only that fragment takes the
 * selection) and supplies the fragment that shows its results, which is pushed into the same
 * container.
 */
public abstract class BaseSearchLoader<T extends SearchBean> {
    public int requestId;
    /** Names the lookup: shown as the screen title and sent with the selection event. */
    public String tag;
    public LookupView<T> view;
    /** Extra key of the lookup (part of the add-button guide's id). */
    public String keyword;

    public BaseSearchLoader(String tag) {
        this.tag = tag;
    }

    public BaseSearchLoader(String tag, String keyword) {
        this.tag = tag;
        this.keyword = keyword;
    }

    public void setView(LookupView<T> view) {
        this.view = view;
    }

    public String getTitle() {
        return tag;
    }

    public String getKeyword() {
        return keyword;
    }

    /** The search bar is shown unless a loader turns searching off. */
    public boolean isSearchable() {
        return true;
    }

    /** A loader with a search of its own (non-zero id) shows the add button, which calls refresh. */
    public boolean hasSearch() {
        return false;
    }

    public long getSearchId() {
        return 0L;
    }

    public void refresh() {
    }

    /** No loader holds rows ahead of its first search. */
    public boolean isLoaded() {
        return false;
    }

    /** The picked row goes to the caller. */
    public void setSearchBean(T item) {
        onItemSelected(item);
    }

    /** One page (1-based) of rows matching the keyword. */
    public abstract Observable<List<T>> search(String keyword, int page);

    /** Whether a page with this many rows was full, so a next page may follow. */
    public abstract boolean isFullPage(int size);

    /** Hands the picked row to the caller (an event keyed by tag). */
    public abstract void onItemSelected(T item);

    /** The rows ticked in a multi-pick list: each goes to the caller as a picked row. */
    public void onItemsSelected(List<T> items) {
        for (T item : items) {
            onItemSelected(item);
        }
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    /** The fragment that shows this loader's results: a SearchFragment paging through search. */
    public MediaPickerFragment getFragment() {
        SearchFragment<T> fragment = new SearchFragment<>();
        fragment.setPresenter(new SearchPresenter<>(fragment, this));
        return fragment;
    }
}

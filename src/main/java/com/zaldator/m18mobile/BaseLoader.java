package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Base of a look-up that keeps a list of picked rows: it pages through fetch in the search screen,
 * and each pick adds its row to the rows picked before (getItems) and hands the whole list on
 * through onLoaded; in a multi-pick list (openMultiLookup) the ticked rows are the list.
 */
public abstract class BaseLoader<T extends SearchBean> extends BaseSearchLoader<T> {

    /** Whether typed text is first read as a bar code (LookupLoader's product fields). */
    public boolean barcodeEnabled;

    public BaseLoader(String title) {
        super(title);
    }

    public BaseLoader(String title, boolean barcodeEnabled) {
        super(title);
        this.barcodeEnabled = barcodeEnabled;
    }

    public boolean isBarcodeEnabled() {
        return barcodeEnabled;
    }

    public abstract Observable<List<T>> fetch(String text, int page);

    /** The rows picked before this look-up was opened; may be null. */
    public abstract List<T> getItems();

    public abstract void onLoaded(List<T> list);

    @Override
    public Observable<List<T>> search(String keyword, int page) {
        return fetch(keyword, page);
    }

    @Override
    public void onItemSelected(T item) {
        List<T> list = new ArrayList<>();
        if (getItems() != null) {
            list.addAll(getItems());
        }
        if (!list.contains(item)) {
            list.add(item);
        }
        onLoaded(list);
    }

    /** A multi-pick list hands on all its ticked rows at once: they replace the rows picked before. */
    @Override
    public void onItemsSelected(List<T> items) {
        onLoaded(items);
    }
}

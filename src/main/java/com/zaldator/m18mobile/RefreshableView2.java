package com.zaldator.m18mobile;

import android.content.Context;

/**
 * Lines tab of a stock take, as its presenter (StockTakeBarCodePresenter) drives it.
 */
public interface RefreshableView2 extends BaseView2{
    Context getContext();

    String getString(int resId);

    void showSnackBarText(String message);

    /** Opens the product bar code picker on this search; the picked bar codes come back as a BarCodeList. */
    void showBarCodeSearch(SearchQuery query);

    /**
     * Enables or disables refreshing.
     * @param enable refresh switch
     */
    void setRefreshEnabled(boolean enable);

    /**
     * Starts a refresh of the view's content.
     */
    void refresh();
}

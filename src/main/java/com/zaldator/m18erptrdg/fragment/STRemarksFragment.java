/*
 * Remarks screen whose getRemarkPresenter returns an injected StockTakeFooterPresenter as the
 * AppSettingStore for its remark fields.
 */
package com.zaldator.m18erptrdg.fragment;

import com.zaldator.m18mobile.AppSettingStore;
import com.zaldator.m18mobile.StockTakeFooterPresenter;

/**
 * getRemarkPresenter returns null until setRemarksPresenter is called.
 */
public class STRemarksFragment extends TranRemarksFragment {

    public StockTakeFooterPresenter remarksPresenter;

    public void setRemarksPresenter(StockTakeFooterPresenter remarksPresenter) {
        this.remarksPresenter = remarksPresenter;
    }

    @Override
    public AppSettingStore getRemarkPresenter() {
        return remarksPresenter;
    }
}

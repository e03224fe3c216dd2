/*
 * Remarks screen whose getRemarkPresenter returns an injected SalesQuotationPresenter as its
 * AppSettingStore. It also declares PurchaseOrderPresenterContract, with no members of its own for
 * that interface.
 */
package com.zaldator.m18erptrdg.fragment;

import com.zaldator.m18mobile.AppSettingStore;
import com.zaldator.m18mobile.PurchaseOrderPresenterContract;
import com.zaldator.m18mobile.SalesQuotationPresenter;

/**
 * getRemarkPresenter returns null until setRemarksPresenter is called.
 */
public class SQRemarksFragment extends TranRemarksFragment implements PurchaseOrderPresenterContract {

    public SalesQuotationPresenter remarksPresenter;

    public void setRemarksPresenter(SalesQuotationPresenter remarksPresenter) {
        this.remarksPresenter = remarksPresenter;
    }

    @Override
    public AppSettingStore getRemarkPresenter() {
        return remarksPresenter;
    }
}

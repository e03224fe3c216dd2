package com.zaldator.m18erptrdg.fragment;

import com.zaldator.m18mobile.SQRemarksPresenter;
import com.zaldator.m18mobile.SQRemarksView;
import com.zaldator.m18mobile.TranRemarksPresenter;

/**
 * getPresenter returns null until setRemarksPresenter is called.
 */
public class SQRemarksFragment extends TranRemarksFragment implements SQRemarksView {

    public SQRemarksPresenter remarksPresenter;

    public void setRemarksPresenter(SQRemarksPresenter remarksPresenter) {
        this.remarksPresenter = remarksPresenter;
    }

    @Override
    public TranRemarksPresenter getPresenter() {
        return remarksPresenter;
    }
}

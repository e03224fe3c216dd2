package com.zaldator.m18erptrdg.fragment;

import com.zaldator.m18mobile.STRemarksPresenter;
import com.zaldator.m18mobile.STRemarksView;
import com.zaldator.m18mobile.TranRemarksPresenter;

/**
 * getPresenter returns null until setRemarksPresenter is called.
 */
public class STRemarksFragment extends TranRemarksFragment implements STRemarksView {

    public STRemarksPresenter remarksPresenter;

    public void setRemarksPresenter(STRemarksPresenter remarksPresenter) {
        this.remarksPresenter = remarksPresenter;
    }

    @Override
    public TranRemarksPresenter getPresenter() {
        return remarksPresenter;
    }
}

package com.zaldator.m18mobile;

/**
 * Base of the list and form fragments that build their screen in initView once the views are
 * bound, then show their data in bindData. setViewMode sets how the window reacts to the soft
 * keyboard (a WindowManager.LayoutParams SOFT_INPUT_* value).
 */
public abstract class BaseMvpFragment extends BaseFragment3 {

    public abstract void initView();

    public void bindData() {
    }

    @Override
    public void initPresenterView() {
        initView();
        bindData();
    }

    public void setViewMode(int mode) {
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(mode);
        }
    }
}

package com.zaldator.m18mobile;

/**
 * Form screen: initView wires the views once they are bound, initFieldRight applies the field
 * rights, and the presenter's access check ends in setAccessState. A granted access counts as the
 * page becoming visible; a refused one shows the reason and leaves.
 */
public abstract class MyBaseFragment extends BaseFragment3 {

    public abstract void initView();

    public abstract void initFieldRight();

    @Override
    public void initPresenterView() {
        initView();
    }

    public void onFragmentVisible() {
    }

    public void onFragmentInvisible() {
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        onFragmentVisible();
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        onFragmentInvisible();
    }

    public void setAccessState(boolean granted, String message) {
        if (granted) {
            onFragmentVisible();
        } else {
            showToastText(message);
            allowsBackPress();
        }
    }
}

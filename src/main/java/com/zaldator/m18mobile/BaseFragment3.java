package com.zaldator.m18mobile;

import android.view.View;

/**
 * Screen whose presenter loads its data once the views are set up. The presenter reports back
 * through onLoadFinished: a success redraws the screen through refreshView, a failure shows the
 * message.
 */
public abstract class BaseFragment3 extends MediaPickerFragment {

    /**
     * The title the screen shows; the pages of a tabbed screen get their parent's.
     */
    public String pageInfo;

    @Override
    public abstract BasePresenter getPresenter();

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        // super sends the user back to the launcher when there is no presenter.
        if (getPresenter() != null) {
            getPresenter().loadData();
        }
    }

    public void onLoadFinished(boolean isSuccess, String message) {
        if (isSuccess) {
            refreshView();
        } else {
            showSnackBarText(message);
        }
    }

    public void refreshView() {
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * pageInfo when set, else the module's name.
     */
    public String getPageTitle() {
        return pageInfo != null ? pageInfo : getModuleName();
    }

    /**
     * Asks the screen to load its list again; reload false only notes the request.
     */
    public void onRefreshRequested(boolean reload, String source) {
    }
}

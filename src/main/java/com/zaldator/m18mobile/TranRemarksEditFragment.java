/*
 * Each lookup event first opens a dialog asking the user to confirm a flow type change. On
 * confirm, removeListener passes the event to presenter.onSearch and addListener passes it to
 * presenter.onFilter. Cancelling does nothing. presenter must be set through setPresenter before a
 * confirm, or the call fails with a NullPointerException.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.fragment.TranRemarksFragment;

public class TranRemarksEditFragment extends TranRemarksFragment implements BalanceListenerContract {
    public PresenterContract presenter;

    @Override
    public void removeListener(LookupEvent2 event) {
        new DialogBuilder().messageRes(com.zaldator.m18erptrdg.R.string.m18erptrdg_dialog_change_flow_type)
                .positiveResWithCallback(com.zaldator.m18erptrdg.R.string.m18base_btn_confirm, d -> confirmFlowTypeA(event, d))
                .negativeRes(com.zaldator.m18erptrdg.R.string.m18base_btn_cancel)
                .build(context).show();

    }

    @Override
    public void addListener(LookupEvent2 event) {
        new DialogBuilder().messageRes(com.zaldator.m18erptrdg.R.string.m18erptrdg_dialog_change_flow_type)
                .positiveResWithCallback(com.zaldator.m18erptrdg.R.string.m18base_btn_confirm, d -> confirmFlowTypeB(event, d))
                .negativeRes(com.zaldator.m18erptrdg.R.string.m18base_btn_cancel)
                .build(context).show();
    }

    /**
     * The dialog argument is unused; only the event is forwarded.
     */
    private void confirmFlowTypeA(LookupEvent2 event, ConfirmDialog d) {
        presenter.onSearch(event);
    }
    private void confirmFlowTypeB(LookupEvent2 event, ConfirmDialog d) {
        presenter.onFilter(event);
    }

    public void setPresenter(PresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public PresenterContract getRemarkPresenter() {
        return presenter;
    }
}

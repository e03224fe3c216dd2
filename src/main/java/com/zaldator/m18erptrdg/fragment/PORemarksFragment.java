/*
 * Remarks screen that asks for confirmation before a flow-type change. Both dialogs show the same
 * change-flow-type text. On confirm, one passes the chosen flow type to the presenter's
 * changeFlowType and the other to applyFlowType. The presenter is injected with
 * setRemarksPresenter and must be set before a dialog is confirmed, because the callbacks read the
 * field at that moment.
 */
package com.zaldator.m18erptrdg.fragment;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.AppDialog;
import com.zaldator.m18mobile.FlowType;
import com.zaldator.m18mobile.PORemarksPresenter;
import com.zaldator.m18mobile.PORemarksView;

public class PORemarksFragment extends TranRemarksFragment implements PORemarksView {

    public PORemarksPresenter remarksPresenter;

    @Override
    public void showChangeFlowTypeDialog(FlowType value) {
        AppDialog.Builder builder = new AppDialog.Builder(context);
        builder.content(R.string.m18erptrdg_dialog_change_flow_type);
        builder.positiveText(R.string.m18base_btn_confirm);
        builder.onPositive((dialog, which) -> remarksPresenter.changeFlowType(value));
        // Cancel gets no handler, so dismissing the dialog sends nothing to the presenter.
        builder.negativeText(R.string.m18base_btn_cancel);
        builder.show();
    }

    @Override
    public void showApplyFlowTypeDialog(FlowType value) {
        AppDialog.Builder builder = new AppDialog.Builder(context);
        builder.content(R.string.m18erptrdg_dialog_change_flow_type);
        builder.positiveText(R.string.m18base_btn_confirm);
        builder.onPositive((dialog, which) -> remarksPresenter.applyFlowType(value));
        builder.negativeText(R.string.m18base_btn_cancel);
        builder.show();
    }

    @Override
    public PORemarksPresenter getPresenter() {
        return remarksPresenter;
    }

    public void setRemarksPresenter(PORemarksPresenter remarksPresenter) {
        this.remarksPresenter = remarksPresenter;
    }
}

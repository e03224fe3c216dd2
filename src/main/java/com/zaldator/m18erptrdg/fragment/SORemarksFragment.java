/*
 * Remarks screen that asks for confirmation before a flow-type change, using one dialog text for
 * both cases. On confirm, the chosen flow type goes to the injected presenter's changeFlowType or
 * applyFlowType. The presenter field is read only when confirm is pressed, so setRemarksPresenter
 * must have been called by then.
 */
package com.zaldator.m18erptrdg.fragment;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.AppDialog;
import com.zaldator.m18mobile.FlowType;
import com.zaldator.m18mobile.SORemarksPresenter;
import com.zaldator.m18mobile.SORemarksView;
import com.zaldator.m18mobile.TranRemarksPresenter;

public class SORemarksFragment extends TranRemarksFragment implements SORemarksView {

    public SORemarksPresenter remarksPresenter;

    /**
     * Returns the presenter it stores, so the call can be chained into further setup.
     */
    public SORemarksPresenter setRemarksPresenter(SORemarksPresenter remarksPresenter) {
        this.remarksPresenter = remarksPresenter;
        return remarksPresenter;
    }

    @Override
    public void showChangeFlowTypeDialog(FlowType value) {
        AppDialog.Builder builder = new AppDialog.Builder(context);
        builder.content(R.string.m18erptrdg_dialog_change_flow_type);
        builder.positiveText(R.string.m18base_btn_confirm);
        builder.onPositive((dialog, which) -> remarksPresenter.changeFlowType(value));
        builder.negativeText(R.string.m18base_btn_cancel);
        builder.show();
    }

    @Override
    public TranRemarksPresenter getPresenter() {
        return remarksPresenter;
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
}

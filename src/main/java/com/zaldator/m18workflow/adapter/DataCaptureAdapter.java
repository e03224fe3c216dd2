/*
 * Renders data capture rows with the case details, a localized status tag, a selection checkbox,
 * and pass, reject and cancel buttons. Clicks on these buttons and on show go to the adapter's
 * child click listener. The selection is stored on each DataCapture item, and the buttons change
 * once an item has been actioned.
 */
package com.zaldator.m18workflow.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.view.tagview.TagView;
import com.zaldator.m18mobile.WorkflowEntityHelper;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.DataCapture;

import java.util.List;

public class DataCaptureAdapter extends BaseQuickAdapter<DataCapture, BaseViewHolder> {
    public DataCaptureAdapter(@Nullable List<DataCapture> data) {
        super(R.layout.m18workflow_adapter_data_capture, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DataCapture item) {
        helper.setText(R.id.tv_module_name, item.getModuleName())
                .setText(R.id.tv_document_no, item.getApvRecordCode())
                .setText(R.id.tv_case_desc, item.getDesc())
                .setText(R.id.tv_activity_name, item.getAtvtyName())
                .setText(R.id.tv_case_summary, item.getSummary())
                .setText(R.id.tv_user_name, item.getCreatorDesc())
                .addOnClickListener(R.id.tv_pass)
                .addOnClickListener(R.id.tv_reject)
                .addOnClickListener(R.id.tv_cancel)
                .addOnClickListener(R.id.show);

        TagView tvStatus = helper.getView(R.id.lv_status);
        tvStatus.setTextContent(WorkflowEntityHelper.localizeWorkflowStatus(mContext, item.getInsState()));
        CheckBox cbCheck = helper.getView(R.id.cb_check);
        // The old listener is removed before setChecked. Otherwise, restoring the state of a
        // reused row would write it into the item that listener was bound to.
        cbCheck.setOnCheckedChangeListener(null);
        cbCheck.setChecked(item.isSelected());
        cbCheck.setOnCheckedChangeListener((button, b) -> updateSelection(item, button, b));

        TextView pass = helper.getView(R.id.tv_pass);
        TextView reject = helper.getView(R.id.tv_reject);
        TextView cancel = helper.getView(R.id.tv_cancel);
        TextView errorLabel = helper.getView(R.id.tv_error_label);
        TextView error = helper.getView(R.id.tv_error);

        // Both error views are hidden at the start of every bind, so a reused row never keeps an
        // error from another item.
        error.setVisibility(View.GONE);
        errorLabel.setVisibility(View.GONE);

        // An actioned item keeps only the close button. A non-empty action error shows both error
        // views; an empty one keeps them hidden.
        if (item.isHasActioned()) {
            pass.setVisibility(View.GONE);
            reject.setVisibility(View.GONE);
            cancel.setText(R.string.m18base_btn_close);
            if (!TextUtils.isEmpty(item.getActionError())) {
                errorLabel.setVisibility(View.VISIBLE);
                error.setVisibility(View.VISIBLE);
                error.setText(item.getActionError());
            }
        } else {
            pass.setVisibility(View.VISIBLE);
            reject.setVisibility(View.VISIBLE);
            cancel.setText(R.string.m18base_btn_cancel);
        }
    }


    /**
     * Stores the checked state on the item, so the next bind can restore it through setChecked.
     */
    public static void updateSelection(DataCapture item, CompoundButton button, boolean b) {
        item.setSelected(b);
    }
}

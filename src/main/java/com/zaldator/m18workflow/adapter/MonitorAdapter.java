/*
 * Renders monitored workflow rows. The module, document code and creator always show. The summary,
 * description and status sections are each hidden when their value is empty.
 */
package com.zaldator.m18workflow.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.tagview.TagView;
import com.zaldator.m18mobile.WorkflowEntityHelper;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.Monitor;

import java.util.List;

public class MonitorAdapter extends BaseAdapter<Monitor, BaseViewHolder> {
    public MonitorAdapter(@Nullable List<Monitor> data) {
        super(R.layout.m18workflow_adapter_monitor, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Monitor item) {
        helper.setText(R.id.tv_module_name, item.getModuleName())
                .setText(R.id.tv_document_no, item.getDocumentCode())
                .setText(R.id.tv_user_name, item.getCreateUserDesc())
        ;
        TextView tv_summary = helper.getView(R.id.tv_case_summary);
        LinearLayout ly_summary = helper.getView(R.id.ly_case_summary);
        // isEmpty is called directly on getSummary, so the summary must not be null. An empty
        // summary hides its whole row rather than showing blank text.
        if (item.getSummary().isEmpty()) {
            ly_summary.setVisibility(View.GONE);
        } else {
            tv_summary.setText(item.getSummary());
            ly_summary.setVisibility(View.VISIBLE);
        }

        TextView tv_desc = helper.getView(R.id.tv_case_desc);
        LinearLayout ly_desc = helper.getView(R.id.ly_case_desc);
        // The description is shown or hidden by the same rule as the summary.
        if (item.getDesc().isEmpty()) {
            ly_desc.setVisibility(View.GONE);
        } else {
            tv_desc.setText(item.getDesc());
            ly_desc.setVisibility(View.VISIBLE);
        }

        TagView tagView = helper.getView(R.id.tag_status);
        // TextUtils.isEmpty treats null as empty too, so a null status hides the tag instead of
        // failing. Any other status is localized before it is displayed.
        if (TextUtils.isEmpty(item.getStatus())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setTextContent(WorkflowEntityHelper.localizeWorkflowStatus(mContext, item.getStatus()));
        }
    }
}

/*
 * Shows workflow cases as checkable cards with a status tag, optional summary and description
 * rows, and three action labels that hand the bound item to the WorkflowView. The check state
 * lives on each MyWorkflow. allChecked remembers the last select-all choice, so setNewData can
 * apply it to data that arrives later. Tapping the check icon toggles one item through
 * onItemChildClick, while checkAll changes every loaded item and redraws the whole list.
 */
package com.zaldator.m18workflow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.tagview.TagView;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.WorkflowEntityHelper;
import com.zaldator.m18mobile.WorkflowView;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.MyWorkflow;

import java.util.List;

public class MyWorkflowAdapter extends BaseAdapter<MyWorkflow, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Receives the row actions. Each click listener captures the item that was bound when the
     * listener was created.
     */
    public final WorkflowView actionListener;

    /**
     * Holds the last value given to checkAll. setNewData copies it onto each incoming item, so
     * after checkAll(true) a freshly set list arrives fully checked.
     */
    public boolean allChecked;

    public MyWorkflowAdapter(@Nullable List<MyWorkflow> data, WorkflowView actionListener) {
        super(R.layout.m18workflow_adapter_my_workflow, data);
        this.actionListener = actionListener;
    }

    @Override
    public void convert(BaseViewHolder helper, final MyWorkflow item) {

        // Registering iv_check as a child click target is what sends taps on the icon to
        // onItemChildClick.
        helper.setText(R.id.tv_module_name, item.getModuleName())
                .setText(R.id.tv_document_no, item.getDocumentCode())
                .setText(R.id.tv_activity_name, item.getActivityName())
                .setText(R.id.tv_user_name, item.getCreateUserDesc())
                .addOnClickListener(R.id.iv_check);

        final TextView tvSummary = helper.getView(R.id.tv_case_summary);
        final LinearLayout lySummary = helper.getView(R.id.ly_case_summary);
        // Visibility is set in both branches because a recycled holder keeps the previous row's
        // state. An empty summary hides the whole container, not just the text.
        if (item.getSummary().isEmpty()) {
            lySummary.setVisibility(View.GONE);
        } else {
            tvSummary.setText(item.getSummary());
            lySummary.setVisibility(View.VISIBLE);
        }

        final TextView tvDesc = helper.getView(R.id.tv_case_desc);
        final LinearLayout lyDesc = helper.getView(R.id.ly_case_desc);
        if (item.getDesc().isEmpty()) {
            lyDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(item.getDesc());
            lyDesc.setVisibility(View.VISIBLE);
        }

        final TagView tv_status = helper.getView(R.id.tag_status);
        tv_status.setTextContent(WorkflowEntityHelper.localizeWorkflowStatus(mContext, item.getStatus()));

        final ImageView ivCheck = helper.getView(R.id.iv_check);
        // The icon mirrors item.isCheck(), so a toggle shows only after the row is bound again.
        if (item.isCheck()) {
            ivCheck.setImageResource(R.drawable.m18base_ic_check);
        } else {
            ivCheck.setImageResource(R.drawable.m18base_ic_check_no);
        }

        TextView tvPass = helper.getView(R.id.tv_pass);
        TextView tvReject = helper.getView(R.id.tv_reject);
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        // ThrottledClickListener delivers the tap to onSafeClick. Each label passes the item, or
        // its instance id, to a different actionListener method.
        tvPass.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                actionListener.showEditor(item);
            }
        });
        tvReject.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                actionListener.showDetail(item);
            }
        });
        tvCancel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                actionListener.setSelectedId(item.getInstanceId());
            }
        });
    }

    /**
     * Also updates allChecked, so later setNewData calls keep the same choice.
     */
    public void checkAll(boolean checked) {
        allChecked = checked;
        for (MyWorkflow workflow : getData()) {
            workflow.setCheck(checked);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item, as for a position outside the data, skips the toggle. Otherwise only this
        // row is redrawn.
        MyWorkflow workflow = getItem(position);
        if (workflow != null) {
            workflow.setCheck(!workflow.isCheck());
            notifyItemChanged(position);
        }
    }

    @Override
    public void setNewData(@Nullable List<MyWorkflow> data) {
        // A null or empty list skips the loop and is passed to the base class unchanged.
        if (!CollectionUtils.isEmpty(data)) {
            for (MyWorkflow workflow : data) {
                workflow.setCheck(allChecked);
            }
        }
        super.setNewData(data);
    }
}

/*
 * Lists ActionDetailItem values as single text rows, using the allowed action detail layout on top
 * of the project's BaseAdapter.
 */
package com.zaldator.m18workflow.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.ActionDetailItem;

import java.util.List;

public class AllowedActionDetailAdapter extends BaseAdapter<ActionDetailItem, BaseViewHolder> {

    /**
     * The list is marked NonNull here, while the other adapters in this package accept a nullable
     * list.
     */
    public AllowedActionDetailAdapter(@NonNull List<ActionDetailItem> data) {
        super(R.layout.m18workflow_adapter_allowed_action_detail, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ActionDetailItem item) {
        helper.setText(R.id.tv_item, item.getValue());
    }
}

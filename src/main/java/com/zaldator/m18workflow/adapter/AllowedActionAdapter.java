/*
 * Renders each ActionItem as a row that shows its description text next to its icon.
 */
package com.zaldator.m18workflow.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.ActionItem;

import java.util.List;

public class AllowedActionAdapter extends BaseQuickAdapter<ActionItem, BaseViewHolder> {

    public AllowedActionAdapter(@Nullable List<ActionItem> data) {
        super(R.layout.m18workflow_adapter_allowed_action, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ActionItem item) {
        // getResId is passed straight to setImageResource, so it has to be a drawable resource id.
        helper.setText(R.id.tv_action, item.getDesc())
                .setImageResource(R.id.iv_action, item.getResId());
    }
}

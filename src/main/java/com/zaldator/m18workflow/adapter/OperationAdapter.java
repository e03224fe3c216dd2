/*
 * Binds each AllowedAction to a row that shows its activity name beside a fixed action icon. The
 * adapter keeps no state and handles no clicks itself.
 */
package com.zaldator.m18workflow.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.AllowedAction;

import java.util.List;

public class OperationAdapter extends BaseQuickAdapter<AllowedAction, BaseViewHolder> {
    public OperationAdapter(@Nullable List<AllowedAction> data) {
        super(R.layout.m18workflow_adapter_allowed_action, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AllowedAction item) {
        // Every action gets the same drawable, so only the text differs between rows.
        helper.setText(R.id.tv_action, item.getActivityName())
                .setImageResource(R.id.iv_action, R.drawable.m18workflow_ic_action);
    }
}

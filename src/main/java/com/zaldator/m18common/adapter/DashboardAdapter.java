/*
 * Binds each dashboard item's code, description, menu name and creator name to four text views.
 */
package com.zaldator.m18common.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.DashboardItem;

import java.util.List;

public class DashboardAdapter extends BaseAdapter<DashboardItem, BaseViewHolder> {

    public DashboardAdapter(List<DashboardItem> data) {
        super(R.layout.m18common_adapter_dashboard, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DashboardItem item) {
        // The description is shown in the tv_order_code view.
        helper.setText(R.id.tv_code, item.getCode())
                .setText(R.id.tv_order_code, item.getDesc())
                .setText(R.id.tv_menu, item.getMenuName())
                .setText(R.id.tv_creator_name, item.getCreatorName());
    }
}

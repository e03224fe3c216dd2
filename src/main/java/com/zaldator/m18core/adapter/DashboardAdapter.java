/*
 * Binds each DashboardItem to one dashboard list row, showing four of its string fields.
 */
package com.zaldator.m18core.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18core.R;
import com.zaldator.m18core.bean.DashboardItem;

import java.util.List;

public class DashboardAdapter extends BaseAdapter<DashboardItem, BaseViewHolder> {

  public DashboardAdapter(List<DashboardItem> data) {
    super(R.layout.m18core_adapter_dashboard, data);
  }

  @Override
  public void convert(BaseViewHolder helper, DashboardItem item) {
    // The tv_order_code view receives desc, not a code field; id, creatorCode, menuCode and
    // formatType are not shown.
    helper.setText(R.id.tv_code, item.getCode())
        .setText(R.id.tv_order_code, item.getDesc())
        .setText(R.id.tv_menu, item.getMenuName())
        .setText(R.id.tv_creator_name, item.getCreatorName());
  }
}

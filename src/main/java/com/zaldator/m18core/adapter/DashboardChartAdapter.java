/*
 * Binds each dashboard widget to a chart row that shows its title and an icon chosen by
 * WidgetsBean.getChartIconRes.
 */
package com.zaldator.m18core.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18core.R;
import com.zaldator.m18core.bean.DashboardData;

import java.util.List;

public class DashboardChartAdapter extends BaseAdapter<DashboardData.WidgetsBean, BaseViewHolder> {

  public DashboardChartAdapter(@Nullable List<DashboardData.WidgetsBean> data) {
    super(R.layout.m18core_adapter_dashborad_chart, data);
  }

  @Override
  public void convert(BaseViewHolder helper, DashboardData.WidgetsBean item) {
    // A null or empty title shows the m18core_dash_chart_no_title string instead, so the row title
    // is never blank.
    String chartTitle = TextUtils.isEmpty(item.getTitle()) ? mContext.getString(R.string.m18core_dash_chart_no_title) : item.getTitle();
    helper.setText(R.id.tv_title, chartTitle)
        .setImageResource(R.id.iv_type, item.getChartIconRes());
  }
}

/*
 * Binds dashboard widgets as rows showing a title and a chart-type icon, with a fallback title for
 * widgets that have none.
 */
package com.zaldator.m18common.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.DashboardData;

import java.util.List;

public class DashboardChartAdapter extends BaseAdapter<DashboardData.WidgetsBean, BaseViewHolder> {

    public DashboardChartAdapter(@Nullable List<DashboardData.WidgetsBean> data) {
        super(R.layout.m18common_adapter_dashborad_chart, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DashboardData.WidgetsBean item) {
        // TextUtils.isEmpty is true for both null and "", so either one shows the no-title string.
        String title = TextUtils.isEmpty(item.getTitle()) ? mContext.getString(R.string.m18common_dash_chart_no_title) : item.getTitle();
        helper.setText(R.id.tv_title, title)
                .setImageResource(R.id.iv_type, item.getChartIconRes());

    }
}

/*
 * Renders ResultInfo entries as log-point rows showing the entry's code and text, a blank
 * description and a "today" label. The date column is the current date in yyyy-MM-dd, computed at
 * each bind, so it shows the bind time rather than any date held by the item.
 */
package com.zaldator.m18roster.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.ResultInfo;
import com.zaldator.m18roster.R;

public class RosterShiftLogPtAdapter extends BaseAdapter<ResultInfo, BaseViewHolder> {

    public RosterShiftLogPtAdapter() {
        super(R.layout.m18roster_adapter_roster_shift_reqlogpt_list);
    }

    @Override
    public void convert(BaseViewHolder helper, ResultInfo item) {
        helper.setText(R.id.no, String.valueOf(item.getCode()))
                .setText(R.id.log_point_description, "")
                .setText(R.id.relative_date, mContext.getString(R.string.m18roster_today))
                .setText(R.id.date, DateUtils2.formatNow("yyyy-MM-dd"))
                .setText(R.id.required_log_point, item.getText());
    }
}

/*
 * Lists schedule event types, showing each entry's code in its row.
 */
package com.zaldator.m18schedule.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18schedule.R;
import com.zaldator.m18schedule.model.ScheduleEventTypeList;

import java.util.List;

public class ScheduleEventTypeAdapter extends BaseAdapter<ScheduleEventTypeList, BaseViewHolder> {

    public ScheduleEventTypeAdapter(@Nullable List<ScheduleEventTypeList> data) {
        super(R.layout.m18schedule_adapter_schedule_event_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ScheduleEventTypeList item) {
        // Only the code is bound; no other property of the entry is shown.
        helper.setText(R.id.tv_event_type, item.getCode());
    }
}

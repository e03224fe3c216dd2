/*
 * Renders each RosterDayData as a coloured cell whose text and colours are chosen by its type.
 * Type 1 takes its label and colours from the item, 2 and 3 are fixed rest-day and holiday cells,
 * and 4 shows a leave code filtered by the activity's LeaveQueryFilter. Every tap calls
 * DocSearchView.showSearchResults with a one-element list holding target.
 */
package com.zaldator.m18roster.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18mobile.DocSearchView;
import com.zaldator.m18mobile.LeaveQueryFilter;
import com.zaldator.m18mobile.ItemGroup;
import com.zaldator.m18mobile.RosterDayData;
import com.zaldator.m18roster.R;

import java.util.ArrayList;
import java.util.List;

public class RosterMoreDetailAdapter extends BaseAdapter<RosterDayData, BaseViewHolder> {
    /**
     * The single group passed to every search call, whichever row is tapped.
     */
    private ItemGroup target;
    /**
     * Supplies both the search callback and the LeaveQueryFilter used for type 4 rows.
     */
    private final DocSearchView callback;

    public RosterMoreDetailAdapter(@Nullable List<RosterDayData> data, DocSearchView callback, ItemGroup target) {
        super(R.layout.m18roster_adapter_roster_more_detail_list_item, data);
        this.callback = callback;
        this.target = target;
    }

    @Override
    public void convert(BaseViewHolder helper, RosterDayData item) {
        // Recycled holders keep earlier colours and listeners, so each bind first resets them to
        // white and to the default tap before any branch overrides them.
        helper.getView(R.id.background).setBackgroundColor(Color.parseColor("#FFFFFF"));
        helper.setTextColor(R.id.msg, Color.parseColor("#FFFFFF"));
        helper.getView(R.id.msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<ItemGroup> dataList = new ArrayList<>();
                dataList.add(target);

                // The default tap searches with the item's type and an empty third argument.
                callback.showSearchResults(dataList, item.getType(), "");
            }
        });

        // Types other than 1 to 4 get only the reset colours and the default tap.
        switch (item.getType()) {
            case 1:
                // For type 1 the text comes from getColor, the text colour from getBreakTime and
                // the background from getTimeRange; each colour string goes through
                // Color.parseColor, e.g. "#336699", and an empty string keeps the white default.
                helper.setText(R.id.msg, item.getColor());
                if (!item.getBreakTime().isEmpty()) {
                    helper.setTextColor(R.id.msg, Color.parseColor(item.getBreakTime()));
                }
                if (!item.getTimeRange().isEmpty()) {
                    helper.getView(R.id.background).setBackgroundColor(Color.parseColor(item.getTimeRange()));
                }

                // This listener replaces the default one, so type 1 taps pass the item's start
                // time as text.
                helper.getView(R.id.msg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        List<ItemGroup> dataList = new ArrayList<>();
                        dataList.add(target);

                        callback.showSearchResults(dataList, item.getType(), String.valueOf(item.getStartTime()));
                    }
                });

                break;
            case 2:
                helper.setText(R.id.msg, mContext.getString(R.string.m18roster_rest_day));
                helper.getView(R.id.background).setBackgroundColor(Color.parseColor("#92A8D1"));
                break;
            case 3:
                helper.setText(R.id.msg, mContext.getString(R.string.m18roster_holiday));
                helper.getView(R.id.background).setBackgroundColor(Color.parseColor("#FD888B"));
                break;
            case 4:

                // An empty getTimeRange falls back to the same pink used for holidays.
                if (!item.getBreakTime().isEmpty()) {
                    helper.setTextColor(R.id.msg, Color.parseColor(item.getBreakTime()));
                }
                if (!item.getTimeRange().isEmpty()) {
                    helper.getView(R.id.background).setBackgroundColor(Color.parseColor(item.getTimeRange()));
                } else {
                    helper.getView(R.id.background).setBackgroundColor(Color.parseColor("#FD888B"));
                }
                // The approved check runs first: shortName "Y" shows the code only when approved
                // leave is enabled, and "N" or "I" show it only when not-approved leave is
                // enabled. For example "I" with only approved leave enabled falls through and gets
                // empty text.
                if (callback.getActivityConfig(LeaveQueryFilter.class).isShowApprovedLeave() && item.getShortName().equals("Y")) {
                    // A null code is shown as empty text rather than "null".
                    String code = item.getCode() != null ? item.getCode() : "";
                    helper.setText(R.id.msg, code);
                } else if (callback.getActivityConfig(LeaveQueryFilter.class).isShowNotApprovedLeave() && (item.getShortName().equals("N") || item.getShortName().equals("I"))) {
                    String code = item.getCode() != null ? item.getCode() : "";
                    helper.setText(R.id.msg, code);
                } else {
                    helper.setText(R.id.msg, "");
                }

                // This sets the final text colour again, using the break-time colour when present
                // and white otherwise.
                if (item.getBreakTime() != null && !item.getBreakTime().isEmpty())
                    helper.setTextColor(R.id.msg, Color.parseColor(item.getBreakTime()));
                else
                    helper.setTextColor(R.id.msg, Color.parseColor("#FFFFFF"));
                break;
        }
    }
}

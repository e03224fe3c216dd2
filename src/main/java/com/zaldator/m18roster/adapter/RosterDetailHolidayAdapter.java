/*
 * Renders RosterHoliday entries as tappable chips in the shared shift layout, coloured blue for
 * the rest-day entry and red for any other entry, and filled when checked or outlined when not. A
 * tap goes to the RosterDetailListener's selectDayType. refreshItem lets a caller redraw one entry
 * after its checked state has changed.
 */
package com.zaldator.m18roster.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18mobile.RosterDetailListener;
import com.zaldator.m18mobile.RosterHoliday;
import com.zaldator.m18roster.R;

import java.util.List;

public class RosterDetailHolidayAdapter extends BaseAdapter<RosterHoliday, BaseViewHolder> {

    /**
     * Receives every tap on a chip; it is set once in the constructor.
     */
    private RosterDetailListener listener;

    public RosterDetailHolidayAdapter(@Nullable List<RosterHoliday> data, RosterDetailListener listener) {
        super(R.layout.m18roster_adapter_roster_detail_shift, data);
        this.listener = listener;
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    @Override
    public void convert(BaseViewHolder helper, RosterHoliday item) {
        TextView textView = helper.getView(R.id.tv_shift);
        // The rest day is recognised only by matching the text against the localized rest-day
        // string, so which colour family is used depends on the current locale's resource.
        if (item.getText().equals(mContext.getString(R.string.m18roster_rest_day))) {
            if (item.isCheck()) {
                textView.setTextColor(mContext.getResources().getColorStateList(R.color.white));
                textView.setBackgroundResource(R.drawable.m18roster_shape_background_blue);
            } else {
                textView.setTextColor(mContext.getResources().getColorStateList(R.color.blue));
                textView.setBackgroundResource(R.drawable.m18roster_shape_stroke_blue);
            }
        } else {
            if (item.isCheck()) {
                textView.setTextColor(mContext.getResources().getColorStateList(R.color.white));
                textView.setBackgroundResource(R.drawable.m18roster_shape_background_red);
            } else {
                textView.setTextColor(mContext.getResources().getColorStateList(R.color.red));
                textView.setBackgroundResource(R.drawable.m18roster_shape_stroke_red);
            }
        }
        // The chip shows the entry's own text whichever colour branch was taken.
        textView.setText(item.getText());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.selectDayType(item);
            }
        });
    }

    /**
     * The row is found with indexOf, so RosterHoliday's equals decides the match; an item not in
     * the data list is silently ignored.
     */
    public void refreshItem(@NonNull RosterHoliday item) {
        int index = getData().indexOf(item);
        if (index != -1) {
            // A non-null payload marks this as a partial update, which lets the default item
            // animator rebind the same holder instead of cross-fading.
            notifyItemChanged(index, -1);
        }
    }
}

/*
 * Renders WorkShift entries as chips in the shared shift layout, orange-filled when checked and
 * orange-outlined otherwise, labelled with the shift code. A tap goes to the
 * RosterDetailListener's selectWorkShift. refreshItem redraws one entry after a caller changes its
 * checked state.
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
import com.zaldator.m18roster.R;
import com.zaldator.m18roster.bean.WorkShift;

import java.util.List;

public class RosterDetailWorkShiftAdapter extends BaseAdapter<WorkShift, BaseViewHolder> {

    private RosterDetailListener listener;

    public RosterDetailWorkShiftAdapter(@Nullable List<WorkShift> data, RosterDetailListener listener) {
        super(R.layout.m18roster_adapter_roster_detail_shift, data);
        this.listener = listener;
    }

    @SuppressLint({"ResourceAsColor", "UseCompatLoadingForColorStateLists"})
    @Override
    public void convert(BaseViewHolder helper, WorkShift item) {
        TextView textView = helper.getView(R.id.tv_shift);
        if (item.isCheck()) {
            textView.setTextColor(mContext.getResources().getColorStateList(R.color.white));
            textView.setBackgroundResource(R.drawable.m18roster_shape_background_orange);
        } else {
            textView.setTextColor(mContext.getResources().getColorStateList(R.color.orange));
            textView.setBackgroundResource(R.drawable.m18roster_shape_stroke_orange);
        }
        // Only the short code is shown, not the description, so shifts that share a code look
        // identical on screen.
        textView.setText(item.getCode());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.selectWorkShift(item);
            }
        });
    }

    /**
     * Uses indexOf, so WorkShift's equals decides which row is found; a missing item is ignored.
     * The payload -1 requests a partial rebind.
     */
    public void refreshItem(@NonNull WorkShift item) {
        int index = getData().indexOf(item);
        if (index != -1) {
            notifyItemChanged(index, -1);
        }
    }
}

/*
 * Renders LeaveType entries as chips in the shared shift layout, green-filled when checked and
 * green-outlined otherwise. A tap goes to the RosterDetailListener's selectLeaveType. refreshItem
 * redraws one entry after a caller changes its checked state.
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
import com.zaldator.m18roster.bean.LeaveType;

import java.util.List;

public class RosterDetailLeaveAdapter extends BaseAdapter<LeaveType, BaseViewHolder> {

    private RosterDetailListener listener;

    public RosterDetailLeaveAdapter(@Nullable List<LeaveType> data, RosterDetailListener listener) {
        super(R.layout.m18roster_adapter_roster_detail_shift, data);
        this.listener = listener;
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    @Override
    public void convert(BaseViewHolder helper, LeaveType item) {
        TextView textView = helper.getView(R.id.tv_shift);
        // There is only a single colour family here; the checked state alone switches between the
        // filled and the outlined style.
        if (item.isCheck()) {
            textView.setTextColor(mContext.getResources().getColorStateList(R.color.white));
            textView.setBackgroundResource(R.drawable.m18roster_shape_background_green);
        } else {
            textView.setTextColor(mContext.getResources().getColorStateList(R.color.green));
            textView.setBackgroundResource(R.drawable.m18roster_shape_stroke_green);
        }
        // The label comes from getDescAndCode, which prefers the cached text and otherwise joins
        // desc with code in parentheses.
        textView.setText(item.getDescAndCode());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.selectLeaveType(item);
            }
        });
    }

    /**
     * Matching goes through indexOf and so through LeaveType's equals; an item that is absent
     * causes no update at all.
     */
    public void refreshItem(@NonNull LeaveType item) {
        int index = getData().indexOf(item);
        if (index != -1) {
            notifyItemChanged(index, -1);
        }
    }
}

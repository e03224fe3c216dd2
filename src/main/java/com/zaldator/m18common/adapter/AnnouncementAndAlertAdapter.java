/*
 * Binds Announcement rows into the layout it shares with AlertAdapter. The checkbox starts from
 * the announcement read map in the host's NotificationState, and a tap reports 1 or 0 through
 * host.markRead. An importance value of 3 shows the high-importance icon and 1 shows the low one.
 * The read or unread label follows isUnread, the title takes the announcement's colour, and the
 * pinned icon shows only for top items.
 */
package com.zaldator.m18common.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.Announcement;
import com.zaldator.m18mobile.AnnouncementView;
import com.zaldator.m18mobile.ColorParser;
import com.zaldator.m18mobile.NotificationState;

public class AnnouncementAndAlertAdapter extends BaseAdapter<Announcement, BaseViewHolder> {

    public final AnnouncementView host;

    public AnnouncementAndAlertAdapter(AnnouncementView host) {
        super(R.layout.m18common_adapter_announcement_alert);
        this.host = host;
    }



    /**
     * title icon time
     */
    @SuppressLint({"ResourceAsColor", "UseCompatLoadingForColorStateLists"})
    @Override
    public void convert(BaseViewHolder holder, Announcement item) {
        CheckBox checkBox = holder.getView(R.id.icon);
        NotificationState state = host.getActivityConfig(NotificationState.class);
        // A missing id gives null, and only a stored value of 1 checks the box.
        Integer value = state.getAnnouncementReadMap().get(item.getId());
        if (value != null && value == 1) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox toggles itself before onClick, so isChecked() already holds the new
                // state that is sent to markRead.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(true);
                    host.markRead(item.getId(), 1);
                } else {
                    checkBox.setChecked(false);
                    host.markRead(item.getId(), 0);
                }
            }
        });
        // The two checks are independent, so a value such as 2 hides both icons.
        if (item.getImportanceVal() == 3) {
            holder.getView(R.id.icon_importance).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.icon_importance).setVisibility(View.GONE);
        }
        if (item.getImportanceVal() == 1) {
            holder.getView(R.id.icon_low_importance).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.icon_low_importance).setVisibility(View.GONE);
        }
        if (!item.isUnread()) {
            holder.getView(R.id.tv_detail).setBackgroundResource(R.drawable.m18common_announcement_read);
            TextView tvDetail = holder.getView(R.id.tv_detail);
            tvDetail.setText(host.getContext().getString(R.string.m18common_name_read));
            tvDetail.setTextColor(host.getContext().getResources().getColorStateList(R.color.read));
        } else {
            holder.getView(R.id.tv_detail).setBackgroundResource(R.drawable.m18common_announcement_unread);
            TextView tvDetail = holder.getView(R.id.tv_detail);
            tvDetail.setText(host.getContext().getString(R.string.m18common_name_unread));
            tvDetail.setTextColor(host.getContext().getResources().getColorStateList(R.color.unread));
        }
        TextView titleView = holder.getView(R.id.tv_leave_date);
        // The item colour is turned into a hex string by ColorParser and then parsed;
        // Color.parseColor throws IllegalArgumentException if that string is not a valid colour.
        titleView.setTextColor(Color.parseColor(ColorParser.toHexColor(mContext,item.getColor())));
        titleView.setText(item.getTitle());
        // The publish time is shown as the string the model holds, without formatting.
        holder.setText(R.id.tv_leave_days, item.getPublishTime());
        if (item.isTop()) {
            holder.getView(R.id.icon_top).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.icon_top).setVisibility(View.GONE);
        }
    }
}

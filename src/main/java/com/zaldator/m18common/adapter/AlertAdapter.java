/*
 * Binds Alert rows into the layout that AnnouncementAndAlertAdapter also uses. The checkbox starts
 * from the alert read map in the host's NotificationState, keyed by alert id, and a tap reports
 * the new state through host.updateBadge. The importance and pinned icons are always hidden. The
 * status label and its colours follow isUnread, and the row shows the title and the creation date.
 */
package com.zaldator.m18common.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.Alert;
import com.zaldator.m18mobile.AlertView;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.NotificationState;

public class AlertAdapter extends BaseAdapter<Alert, BaseViewHolder> {

    public AlertView host;

    public AlertAdapter(AlertView host) {
        super(R.layout.m18common_adapter_announcement_alert);
        this.host = host;
    }

    /**
     * title icon time
     */
    @SuppressLint({"ResourceAsColor", "UseCompatLoadingForColorStateLists"})
    @Override
    public void convert(BaseViewHolder holder, Alert item) {
        CheckBox checkBox = holder.getView(R.id.icon);
        // The store is fetched from the host on each bind, so the checkbox reflects its map as it
        // is at bind time.
        NotificationState state = host.getActivityConfig(NotificationState.class);
        // An alert with no entry gives null, and null or any value other than 1 leaves the box
        // unchecked; the null check comes first so unboxing cannot fail.
        Integer value = state.getAlertReadMap().get(item.getAlertId());
        if (value != null && value == 1) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself when onClick runs, so isChecked() is the
                // new state: checked sends 1, unchecked sends 0.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(true);
                    host.updateBadge(item.getAlertId(), 1);
                } else {
                    checkBox.setChecked(false);
                    host.updateBadge(item.getAlertId(), 0);
                }
            }
        });
        // Alerts carry no importance level, so both importance icons stay hidden in the shared
        // layout.
        holder.getView(R.id.icon_importance).setVisibility(View.GONE);
        holder.getView(R.id.icon_low_importance).setVisibility(View.GONE);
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
        holder.setText(R.id.tv_leave_date, item.getTitle());
        // The creation time in milliseconds is shown as year-month-day in the tv_leave_days view.
        holder.setText(R.id.tv_leave_days, DateUtils2.formatMillis(item.getCreateDate(), "yyyy-MM-dd"));
        holder.getView(R.id.icon_top).setVisibility(View.GONE);
    }
}

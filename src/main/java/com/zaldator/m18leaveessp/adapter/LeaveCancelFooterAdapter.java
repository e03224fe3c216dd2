/*
 * Binds each LeaveCancelFooter to a row that shows its start and end date-time and, when the
 * adapter is checkable, a check icon that reflects the item's canceled flag. Each date and time
 * part is passed through the field right looked up under "leaveappt". The four right getters run
 * again on every bind, so a change in the provider shows on the next rebind. onItemClick flips the
 * canceled flag and rebinds that row, and the rebind redraws the icon. checkable is read in both
 * convert and onItemClick, so it controls both the icon and the toggling.
 */
package com.zaldator.m18leaveessp.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;

import java.util.List;

public class LeaveCancelFooterAdapter extends BaseQuickAdapter<LeaveCancelFooter, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @NonNull
    public LeaveAppModuleConfig fieldRightProvider;
    /**
     * When false, the check icon is gone and onItemClick leaves the canceled flag alone.
     */
    public boolean checkable;

    public LeaveCancelFooterAdapter(
            @NonNull LeaveAppModuleConfig fieldRightProvider,
            @Nullable List<LeaveCancelFooter> data,
            boolean checkable) {
        super(R.layout.m18leaveessp_adapter_leave_cancel, data);
        this.fieldRightProvider = fieldRightProvider;
        this.checkable = checkable;
    }

    @Override
    public void convert(BaseViewHolder helper, LeaveCancelFooter item) {
        TextView startTextView = helper.getView(R.id.tv_start_date);
        TextView endTextView = helper.getView(R.id.tv_end_date);

        // The grey is set on every bind rather than once, so each recycled row gets the same
        // colour.
        startTextView.setTextColor(Color.parseColor("#a6a6a6"));
        endTextView.setTextColor(Color.parseColor("#a6a6a6"));

        // setGone shows iv_check only when checkable is true. label_cancel_reason is registered as
        // a child-click target, so taps on it reach the item-child-click listener and not
        // onItemClick.
        helper.setText(R.id.tv_start_date, formatStartDateTime(item))
                .setText(R.id.tv_end_date, formatEndDateTime(item))
                .setGone(R.id.iv_check, checkable)
                .addOnClickListener(R.id.label_cancel_reason);

        // The image is set only when the icon is visible, choosing the checked or unchecked
        // drawable from isCanceled.
        if (checkable) {
            helper.<ImageView>getView(R.id.iv_check)
                    .setImageResource(item.isCanceled() ? R.drawable.m18base_ic_check : R.drawable.m18base_ic_check_no);
        }
    }

    /**
     * Joins date and time with one space, each shown as is, masked, or blanked according to its
     * own right. For example, a HIDDEN date with a NORMAL time gives a leading space before the
     * time, and both HIDDEN gives a single space.
     */
    public final String formatEndDateTime(LeaveCancelFooter item) {
        String endDate = "";
        switch (endDateRight()) {
            case READ_ONLY:
            case NORMAL:
                endDate = item.getEndDate();
                break;
            case CENSORED:
                endDate = FormatUtils.maskPassword(item.getEndDate());
                break;
            case HIDDEN:
                endDate = "";
                break;
        }

        String endTime = "";
        switch (endTimeRight()) {
            case READ_ONLY:
            case NORMAL:
                endTime = item.getEndTime();
                break;
            case CENSORED:
                endTime = FormatUtils.maskPassword(item.getEndTime());
                break;
            case HIDDEN:
                endTime = "";
                break;
        }
        return endDate + " " + endTime;
    }

    public final FieldRight endDateRight() {
        return fieldRightProvider.getFieldRight("leaveappt", "endDate");
    }

    public final FieldRight endTimeRight() {
        return fieldRightProvider.getFieldRight("leaveappt", "endTime");
    }

    /**
     * Works like formatEndDateTime except that a HIDDEN start date is replaced by the item's
     * filing date instead of being blanked.
     */
    public final String formatStartDateTime(LeaveCancelFooter item) {
        String startDate = "";
        switch (startDateRight()) {
            case READ_ONLY:
            case NORMAL:
                startDate = item.getStartDate();
                break;
            case HIDDEN:
                startDate = item.getFilingDate();
                break;
            case CENSORED:
                startDate = FormatUtils.maskPassword(item.getStartDate());
                break;
        }

        String startTime = "";
        switch (startTimeRight()) {
            case READ_ONLY:
            case NORMAL:
                startTime = item.getStartTime();
                break;
            case CENSORED:
                startTime = FormatUtils.maskPassword(item.getStartTime());
                break;
            case HIDDEN:
                startTime = "";
                break;
        }

        return startDate + " " + startTime;
    }

    public final FieldRight startDateRight() {
        return fieldRightProvider.getFieldRight("leaveappt", "startDate");
    }

    public final FieldRight startTimeRight() {
        return fieldRightProvider.getFieldRight("leaveappt", "startTime");
    }

    /**
     * Only a non-null item in a checkable adapter is toggled. notifyItemChanged makes convert run
     * again for that position, which swaps the check drawable.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LeaveCancelFooter item = getItem(position);
        if (item != null && checkable) {
            item.setCanceled(!item.isCanceled());
            notifyItemChanged(position);
        }
    }
}

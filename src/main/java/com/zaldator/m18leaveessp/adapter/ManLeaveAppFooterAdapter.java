/*
 * Binds each LeaveAppFooter to a row with its filing date and its day or hour count, each filtered
 * by its field right looked up under "leaveappt". tv_detail is registered as a child-click target,
 * so taps on it reach the adapter's item-child-click listener.
 */
package com.zaldator.m18leaveessp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18leaveessp.config.ManLeaveAppEnquiryConfig;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.LeaveUtils;
import com.zaldator.m18mobile.TextUtil;

import java.util.List;

public class ManLeaveAppFooterAdapter extends BaseQuickAdapter<LeaveAppFooter, BaseViewHolder> {

    public ManLeaveAppEnquiryConfig fieldRightProvider;

    public ManLeaveAppFooterAdapter(@Nullable List<LeaveAppFooter> data, ManLeaveAppEnquiryConfig fieldRightProvider) {
        super(R.layout.m18leaveessp_adapter_man_leave_app_footer, data);
        this.fieldRightProvider = fieldRightProvider;
    }

    @Override
    public void convert(BaseViewHolder helper, LeaveAppFooter item) {
        // For HIDDEN rights the formatters keep the text and the views are made invisible here
        // instead.
        helper.setText(R.id.tv_leave_date, formatFilingDate(item))
                .setText(R.id.tv_leave_days, formatDays(item))
                .addOnClickListener(R.id.tv_detail)
                .setVisible(R.id.tv_leave_date, filingDateRight() != FieldRight.HIDDEN)
                .setVisible(R.id.tv_leave_days, daysRight() != FieldRight.HIDDEN);
    }

    /**
     * The count is rounded by LeaveUtils.roundToFourDecimals and masked only when CENSORED. It
     * then gets the hour unit when isHourUnit accepts entitleTypeUom, otherwise the day unit.
     */
    public final String formatDays(LeaveAppFooter item) {

        String days = LeaveUtils.roundToFourDecimals(item.getDays());
        switch (daysRight()) {
            case CENSORED:
                days = FormatUtils.maskPassword(days);
                break;
        }

        return days + mContext.getString(TextUtil.isHourUnit(item.getEntitleTypeUom()) ?
                R.string.m18leaveessp_unit_hour : R.string.m18leaveessp_unit_day);
    }

    public final FieldRight daysRight() {
        return fieldRightProvider.getFieldRight("leaveappt", "days");
    }

    /**
     * Null becomes "", and CENSORED masks the value. Other rights return the text unchanged.
     */
    public final String formatFilingDate(LeaveAppFooter item) {
        String result = item.getFilingDate();
        result = result == null ? "" : result;
        switch (filingDateRight()) {
            case CENSORED:
                result = FormatUtils.maskPassword(result);
                break;
            case READ_ONLY:
            case NORMAL:
                break;
            case HIDDEN:
                break;
        }
        return result;
    }

    public final FieldRight filingDateRight() {
        return fieldRightProvider.getFieldRight("leaveappt", "filingDate");
    }
}

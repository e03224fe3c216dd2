/*
 * Drives a two-level expandable list: type 0 rows are ManLeaveApp employee headers and type 1 rows
 * are LeaveApp entries. A tap on the iv_expand arrow goes through onItemChildClick to
 * toggleExpand. toggleExpand reads the header's expanded flag and calls the overridden expand or
 * collapse, which swap the arrow image before delegating to the base class. Field values pass
 * through rights looked up under "leaveapp": CENSORED masks a value, and HIDDEN blanks the dates
 * or makes the other bound views invisible. setNewData resets every header to collapsed before the
 * list is stored.
 */
package com.zaldator.m18leaveessp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zaldator.m18base.custom.adapter.BaseMultiItemAdapter;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveAppMain;
import com.zaldator.m18leaveessp.model.ManLeaveApp;
import com.zaldator.m18leaveessp.config.ManLeaveAppEnquiryConfig;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.TextUtil;

import java.util.List;

public class ManLeaveAppAdapter extends BaseMultiItemAdapter<MultiItemEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public ManLeaveAppEnquiryConfig fieldRightProvider;

    public ManLeaveAppAdapter(List<MultiItemEntity> data, ManLeaveAppEnquiryConfig fieldRightProvider) {
        super(data);
        this.fieldRightProvider = fieldRightProvider;
        // These type numbers are the values convert switches on to choose header or child binding.
        addItemType(0, R.layout.m18leaveessp_adapter_man_leave_app);
        addItemType(1, R.layout.m18leaveessp_adapter_man_leave_app_item);
    }

    @Override
    public int collapse(int position) {
        // The arrow on the row at this position is switched to point down before the base class
        // collapses it, so the icon matches the new state.
        ImageView imageView = (ImageView) getViewByPosition(position, R.id.iv_expand);
        imageView.setImageResource(R.drawable.m18base_ic_arrow_down);
        return super.collapse(position);
    }

    @Override
    public int expand(int position) {
        ImageView imageView = (ImageView) getViewByPosition(position, R.id.iv_expand);
        imageView.setImageResource(R.drawable.m18base_ic_arrow_up);
        return super.expand(position);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                ManLeaveApp empInfo = ((ManLeaveApp) item);
                // All three header texts follow empIdRight, not separate rights. setVisible
                // switches between VISIBLE and INVISIBLE, so hidden views keep their space.
                helper.setText(R.id.tv_name, formatEmpName(empInfo))
                        .setText(R.id.tv_dept_desc, formatDeptDesc(empInfo))
                        .setText(R.id.tv_position_desc, formatPositionDesc(empInfo))
                        .setVisible(R.id.tv_name, empIdRight() != FieldRight.HIDDEN)
                        .setVisible(R.id.tv_dept_desc, empIdRight() != FieldRight.HIDDEN)
                        .setVisible(R.id.tv_position_desc, empIdRight() != FieldRight.HIDDEN)
                        .setImageResource(R.id.iv_expand,
                                empInfo.isExpanded() ? R.drawable.m18base_ic_arrow_up : R.drawable.m18base_ic_arrow_down)
                        .addOnClickListener(R.id.iv_expand);
                break;
            case 1:
                LeaveAppMain leaveAppMain = ((LeaveApp) item).getOrderMain();
                if (leaveAppMain != null) {
                    helper.setText(R.id.tv_leave_type, formatLeaveType(leaveAppMain))
                            .setText(R.id.tv_status, formatStatus(leaveAppMain))
                            .setText(R.id.tv_leave_from_to_day, formatLeavePeriod(leaveAppMain))
                            .setText(R.id.tv_leave_days, formatDaysWithUnit(leaveAppMain))
                            .setVisible(R.id.tv_leave_type, leaveTypeIdRight() != FieldRight.HIDDEN)
                            .setVisible(R.id.tv_leave_days, daysRight() != FieldRight.HIDDEN);
                } else {
                    // Without a main record the texts are cleared, so a recycled row does not keep
                    // the previous entry's values.
                    helper.setText(R.id.tv_leave_type, "")
                            .setText(R.id.tv_status, "")
                            .setText(R.id.tv_leave_from_to_day, "")
                            .setText(R.id.tv_leave_days, "")
                            .setVisible(R.id.tv_leave_type, leaveTypeIdRight() != FieldRight.HIDDEN)
                            .setVisible(R.id.tv_leave_days, daysRight() != FieldRight.HIDDEN);
                }
                break;
        }
    }

    /**
     * Null or empty input gives "". Otherwise hyphens become slashes, so a yyyy-MM-dd value
     * becomes yyyy/MM/dd, and the "-" added by formatLeavePeriod is the only hyphen left.
     */
    public final String normalizeDateText(String value) {
        if (TextUtils.isEmpty(value)) return "";
        return value.replace("-", "/");
    }

    public final String formatDays(double value) {
        return FormatUtils.formatDecimal(value, 4);
    }

    public final FieldRight dateFromRight() {
        return fieldRightProvider.getFieldRight("leaveapp", "dateFrom");
    }

    /**
     * Both dates are normalized first and then masked or blanked by their own right. For example,
     * a HIDDEN dateTo gives "from-" with nothing after the hyphen.
     */
    public final String formatLeavePeriod(LeaveAppMain leaveAppMain) {
        String dateFrom = leaveAppMain.getDateFrom();
        String dateTo = leaveAppMain.getDateTo();
        dateFrom = normalizeDateText(dateFrom);
        dateTo = normalizeDateText(dateTo);
        switch (dateFromRight()) {
            case READ_ONLY:
            case NORMAL:
                break;
            case CENSORED:
                dateFrom = FormatUtils.maskPassword(dateFrom);
                break;
            case HIDDEN:
                dateFrom = "";
                break;
        }
        switch (dateToRight()) {
            case READ_ONLY:
            case NORMAL:
                break;
            case CENSORED:
                dateTo = FormatUtils.maskPassword(dateTo);
                break;
            case HIDDEN:
                dateTo = "";
                break;
        }
        return dateFrom + "-" + dateTo;
    }

    public final FieldRight dateToRight() {
        return fieldRightProvider.getFieldRight("leaveapp", "dateTo");
    }

    public final FieldRight daysRight() {
        return fieldRightProvider.getFieldRight("leaveapp", "days");
    }

    /**
     * Only CENSORED changes the number; HIDDEN is handled by the view's visibility in convert. The
     * unit is the hour string when isHourUnit accepts entitleTypeUom, otherwise the day string.
     */
    public final String formatDaysWithUnit(LeaveAppMain leaveAppMain) {
        String days = formatDays(leaveAppMain.getDays());
        switch (daysRight()) {
            case CENSORED:
                days = FormatUtils.maskPassword(days);
                break;
        }

        return days + mContext.getString(TextUtil.isHourUnit(leaveAppMain.getEntitleTypeUom()) ?
                R.string.m18leaveessp_unit_hour : R.string.m18leaveessp_unit_day);
    }

    /**
     * Null becomes "", and CENSORED masks the value. HIDDEN leaves the text as is because convert
     * makes the view invisible.
     */
    public final String formatDeptDesc(ManLeaveApp empInfo) {
        String result = empInfo.getDeptDesc();
        result = result == null ? "" : result;
        switch (empIdRight()) {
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_expand) {
            toggleExpand(position);
        }
    }

    public final FieldRight empIdRight() {
        return fieldRightProvider.getFieldRight("leaveapp", "empId");
    }

    /**
     * Follows the same rules as formatDeptDesc and is also keyed on the empId right.
     */
    public final String formatEmpName(ManLeaveApp empInfo) {
        String result = empInfo.getEmpName();
        result = result == null ? "" : result;
        switch (empIdRight()) {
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

    /**
     * Follows the same null and mask rules, keyed on the leaveTypeId right; for HIDDEN, convert
     * hides the view.
     */
    public final String formatLeaveType(LeaveAppMain leaveAppMain) {
        String leaveTypeDesc = leaveAppMain.getLeaveTypeDesc();
        leaveTypeDesc = leaveTypeDesc == null ? "" : leaveTypeDesc;
        switch (leaveTypeIdRight()) {
            case CENSORED:
                leaveTypeDesc = FormatUtils.maskPassword(leaveTypeDesc);
                break;
            case READ_ONLY:
            case NORMAL:
                break;
            case HIDDEN:
                break;
        }
        return leaveTypeDesc;
    }

    public final FieldRight leaveTypeIdRight() {
        return fieldRightProvider.getFieldRight("leaveapp", "leaveTypeId");
    }

    /**
     * Headers are marked collapsed before the base class stores the list, so none arrives
     * expanded. A null list is passed through unchanged.
     */
    @Override
    public void setNewData(@Nullable List<MultiItemEntity> data) {
        if (data != null) {
            for (MultiItemEntity item : data) {
                if (item instanceof ManLeaveApp) {
                    ((ManLeaveApp) item).setExpanded(false);
                }
            }
        }
        super.setNewData(data);
    }

    public final String formatPositionDesc(ManLeaveApp empInfo) {
        String result = empInfo.getPositionDesc();
        result = result == null ? "" : result;
        switch (empIdRight()) {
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

    /**
     * Maps the status codes N, I, Y and R to localized strings; an empty or unknown code gives "".
     */
    public final String formatStatus(LeaveAppMain leaveAppMain) {
        if (!TextUtils.isEmpty(leaveAppMain.getStatus())) {
            switch (leaveAppMain.getStatus()) {
                case "N":
                    return mContext.getString(R.string.m18leaveessp_status_not_submitted);
                case "I":
                    return mContext.getString(R.string.m18leaveessp_status_approving);
                case "Y":
                    return mContext.getString(R.string.m18leaveessp_status_approved);
                case "R":
                    return mContext.getString(R.string.m18leaveessp_status_reject);
            }
        }
        return "";
    }

    /**
     * position must be the index in getData() of a ManLeaveApp header, or the cast fails. The
     * shown caller passes it from an iv_expand click, which is registered only on header rows.
     */
    public void toggleExpand(int position) {
        boolean expanded = ((ManLeaveApp) getData().get(position)).isExpanded();
        if (expanded) {
            collapse(position);
        } else {
            expand(position);
        }
    }
}

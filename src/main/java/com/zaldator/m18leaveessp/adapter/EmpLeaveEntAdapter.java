/*
 * Binds one leave entitlement per row into labelled horizontal fields. The host decides whether
 * the title and the forfeited annual leave field appear, and its balance settings format the
 * numeric values. Date-specific and period fields are shown or hidden from the entitlement's own
 * flags, and the period unit code is turned into a localised label.
 */
package com.zaldator.m18leaveessp.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.EmpLeaveEnt;
import com.zaldator.m18mobile.BalanceFieldSettings;
import com.zaldator.m18mobile.LeaveView;

import java.util.List;

public class EmpLeaveEntAdapter extends BaseQuickAdapter<EmpLeaveEnt, BaseViewHolder> {
    public LeaveView host;

    public EmpLeaveEntAdapter(@Nullable List<EmpLeaveEnt> data, LeaveView host) {
        super(R.layout.m18leaveessp_adapter_emp_leave_ent, data);
        this.host = host;
    }

    @Override
    public void convert(BaseViewHolder helper, EmpLeaveEnt item) {
        AppCompatTextView tvEntitleType = helper.getView(R.id.tv_entitle_type);
        CharTextFieldHorizontal ctfDateFrom = helper.getView(R.id.ctf_date_from);
        CharTextFieldHorizontal ctfDateTo = helper.getView(R.id.ctf_date_to);
        CharTextFieldHorizontal ctfEntDay = helper.getView(R.id.ctf_ent_day);
        CharTextFieldHorizontal ctfForfeitedAL = helper.getView(R.id.ctf_forfeited_al);
        CharTextFieldHorizontal ctfDateSpecEnt = helper.getView(R.id.ctf_date_spec_ent);
        CharTextFieldHorizontal ctfSpecDate = helper.getView(R.id.ctf_spec_date);
        CharTextFieldHorizontal ctfEntPeriod = helper.getView(R.id.ctf_ent_period);
        CharTextFieldHorizontal ctfEntPeriodUnit = helper.getView(R.id.ctf_ent_period_unit);

        // In editable mode the title names accrual or current-year entitlement, and only accrual
        // entitlements show the forfeited figure.
        if (host.isEditable()) {
            tvEntitleType.setVisibility(View.VISIBLE);
            tvEntitleType.setText(item.isAccrual() ? R.string.m18leaveessp_title_accrual_ent : R.string.m18leaveessp_title_cur_year_ent);
            ctfForfeitedAL.setVisibility(item.isAccrual() ? View.VISIBLE : View.GONE);
        } else {
            tvEntitleType.setVisibility(View.GONE);
            ctfForfeitedAL.setVisibility(View.GONE);
        }

        // Hour-based entitlements take the hours label, other units the days label; both are set on
        // every bind, so a recycled row does not keep the label of the entitlement it showed before.
        if ("h".equals(item.getUom())) {
            ctfEntDay.setLabel(R.string.m18leaveessp_label_ent_hours);
        } else {
            ctfEntDay.setLabel(R.string.m18leaveessp_label_ent_day);
        }

        // Dates are set as given, with no formatting.
        ctfDateFrom.setValue(item.getDateFrom());
        ctfDateTo.setValue(item.getDateTo());
        // Both numeric values go through the host settings' formatter.
        ctfEntDay.setValue(getConfig().formatValue(item.getEntDay()));
        ctfForfeitedAL.setValue(getConfig().formatValue(item.getForfeitedAL()));
        ctfDateSpecEnt.setVisibility(item.isDateSpecent() ? View.VISIBLE : View.GONE);
        ctfSpecDate.setVisibility(item.isDateSpecent() ? View.VISIBLE : View.GONE);
        // Period fields hide only when the entitlement is not date-specific and its unit is
        // userdefined; for example a date-specific entitlement shows them whatever its unit.
        ctfEntPeriod.setVisibility(item.isDateSpecent() || !isUserDefined(item.getEntPeriodUnit()) ? View.VISIBLE : View.GONE);
        ctfEntPeriodUnit.setVisibility(item.isDateSpecent() || !isUserDefined(item.getEntPeriodUnit()) ? View.VISIBLE : View.GONE);

        // The yes or no value is passed as a string resource id.
        ctfDateSpecEnt.setValue(item.isDateSpecent() ? R.string.m18leaveessp_btn_yes : R.string.m18leaveessp_btn_no);
        ctfSpecDate.setValue(item.getSpecificDate());
        // The period is shown as plain number text, with no config formatting.
        ctfEntPeriod.setValue(String.valueOf(item.getEntPeriod()));
        // No string resource (0) for a missing or unknown unit shows an empty value.
        int periodUnitRes = getPeriodUnitRes(item.getEntPeriodUnit());
        ctfEntPeriodUnit.setValue(periodUnitRes == 0 ? "" : mContext.getString(periodUnitRes));
    }

    /**
     * Values are formatted by the host's settings, read again on each call.
     */
    public final BalanceFieldSettings getConfig() {
        return host.getConfig();
    }


    @StringRes
    public final int getPeriodUnitRes(@Nullable String value) {
        // Null and any unrecognised code return 0, which the caller treats as no label.
        if (value == null) return 0;
        switch (value) {
            case "day":
                return R.string.m18leaveessp_period_unit_day;
            case "month":
                return R.string.m18leaveessp_period_unit_month;
            case "year":
                return R.string.m18leaveessp_period_unit_year;
            case "week":
                return R.string.m18leaveessp_period_unit_week;
            case "userdefined":
                return R.string.m18leaveessp_period_unit_user_defined;
            default:
                return 0;
        }
    }

    /**
     * Comparing from the constant makes a null unit count as not user-defined, so for
     * non-date-specific rows the period fields stay visible.
     */
    public final boolean isUserDefined(@Nullable String value) {
        return "userdefined".equals(value);
    }
}

package com.zaldator.m18mobile;

import android.text.TextUtils;

import com.zaldator.m18leaveessp.model.CompLeaveEnt;
import com.zaldator.m18leaveessp.model.CompLeaveSetup;
import com.zaldator.m18leaveessp.model.EmployeeLeaveInfo;

/**
 * Reads a leave entitlement's unit of measure ("h" is hours, "d" is days) and works out a
 * compensation leave entitlement's amount from its time span.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isHourUnit(String uom) {
        return "h".equals(uom);
    }

    public static boolean isDayUom(String uom) {
        return "d".equals(uom);
    }

    public static String formatAmount(double amount) {
        return FormatUtils.formatDecimal(amount, 4);
    }

    /**
     * Sets the entitlement's amount from its start to its end: hours for an hourly unit, else days
     * (a span one minute short of whole days counts as those days, any other span is its hours over
     * the employee's hours per day). The setup's rounding ("up", "down", "to" a multiple of its
     * rounding number) applies. Nothing changes while a date or time is missing.
     */
    public static void calculate(EmployeeLeaveInfo info, CompLeaveSetup setup, CompLeaveEnt ent) {
        if (ent == null || TextUtils.isEmpty(ent.getStartDate()) || TextUtils.isEmpty(ent.getStartTime())
                || TextUtils.isEmpty(ent.getEndDate()) || TextUtils.isEmpty(ent.getEndTime())) {
            return;
        }
        long span = DateUtil.parseMillis(ent.getEndDate() + " " + ent.getEndTime(), "yyyy-MM-dd HH:mm")
                - DateUtil.parseMillis(ent.getStartDate() + " " + ent.getStartTime(), "yyyy-MM-dd HH:mm");
        double amount = span / 1000.0 / 60.0 / 60.0;
        if (!isHourUnit(ent.getEntitleTypeUom())) {
            if ((span + 60000) % 86400000L == 0) {
                amount = (span + 60000) / 86400000L;
            } else if (info != null && info.getHDRatio() != 0) {
                amount = amount / info.getHDRatio();
            }
        }
        double step = setup == null ? 0 : setup.getRoundingNum();
        if (step != 0 && setup.getRoundMethod() != null) {
            switch (setup.getRoundMethod()) {
                case "up":
                    amount = Math.ceil(amount / step) * step;
                    break;
                case "down":
                    amount = Math.floor(amount / step) * step;
                    break;
                case "to":
                    amount = Math.round(amount / step) * step;
                    break;
                default:
                    break;
            }
        }
        ent.setAmount(amount);
    }
}

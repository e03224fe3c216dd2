/*
 * Holds display settings for a leave balance view: a date string, a flag for showing details, and
 * a shared way to format amounts.
 */
package com.zaldator.m18leaveessp.config;

import com.zaldator.m18base.base.m18.M18ModuleConfig;
import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.FormatUtils;

public class EmpLeaveBalanceModuleConfig extends M18ModuleConfig {

    /**
     * Date Display Format
     **/
    public String dateFormat = DateUtil.formatNow("yyyy-MM-dd");
    public boolean showDetail = false;

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    /**
     * Every amount goes through FormatUtils.formatDecimal with 4 as its decimal argument, so all
     * amounts shown from this config use the same precision.
     */
    public String formatAmount(double amount) {
        return FormatUtils.formatDecimal(amount, 4);
    }
}

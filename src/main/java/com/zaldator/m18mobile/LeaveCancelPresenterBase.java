package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;
import com.zaldator.m18leaveessp.model.LeaveCancel;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;
import com.zaldator.m18leaveessp.model.LeaveCancelMain;

import java.util.List;

/**
 * What the leave-cancel form and the leave-cancel detail presenters share: the cancellation, its
 * header, its footers and the "leavecancel" field rights of the leave module's settings.
 */
public abstract class LeaveCancelPresenterBase {
    @NonNull
    public LeaveCancel leaveCancel;

    protected LeaveCancelPresenterBase(@NonNull LeaveCancel leaveCancel) {
        this.leaveCancel = leaveCancel;
    }

    /** The leave module's settings, as the presenter's view hands them. */
    protected abstract LeaveAppModuleConfig getModuleConfig();

    public final LeaveCancelMain getOrderMain() {
        if (leaveCancel.getOrderMain() == null) {
            leaveCancel.setOrderMain(new LeaveCancelMain());
        }
        return leaveCancel.getOrderMain();
    }

    public final FieldRight getFieldRight(String fieldName) {
        return getModuleConfig().getFieldRight("leavecancel", fieldName);
    }

    protected final List<LeaveCancelFooter> getFooters() {
        return leaveCancel.getOrderFooter();
    }

    /** The leave type as "description (code)". */
    protected final String getLeaveTypeLabel() {
        return AmountFormatter.appendParenthesized(getOrderMain().getLeaveTypeDesc(), getOrderMain().getLeaveTypeCode());
    }

    /** The total days (or hours), rounded to four decimals. */
    protected final String getTotalLabel() {
        return LeaveUtils.roundToFourDecimals(getOrderMain().getDays());
    }

    protected final boolean isHourUom() {
        return TextUtil.isHourUnit(getOrderMain().getEntitleTypeUom());
    }
}

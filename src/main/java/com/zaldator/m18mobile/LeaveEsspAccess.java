package com.zaldator.m18mobile;

import com.zaldator.m18base.model.M18App;

/**
 * Enabled checks of the leave ESSP modules.
 */
public final class LeaveEsspAccess {

    private LeaveEsspAccess() {
    }

    public static boolean isLeaveEsspAvailable() {
        return M18CoreService.getInstance().hasApp(M18App.CH01_LEAVEESSP.getCode());
    }

    /**
     * Compensation leave entitlement application needs the compensation leave ESSP app.
     */
    public static boolean isCompLeaveEntAvailable() {
        return M18CoreService.getInstance().hasApp(M18App.CH01_COMPLEAVEESSP.getCode());
    }
}

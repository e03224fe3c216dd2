package com.zaldator.m18mobile;

import com.zaldator.m18base.model.M18App;

/**
 * Enabled check of the attendance ESSP modules (OT application, punch cards).
 */
public final class AttEsspAccess {

    private AttEsspAccess() {
    }

    public static boolean isAvailable() {
        return M18CoreService.getInstance().hasApp(M18App.CH01_ATTESSP.getCode());
    }
}

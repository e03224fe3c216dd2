package com.zaldator.m18mobile;

import com.zaldator.m18base.model.M18App;

/**
 * Enabled check of the claim ESSP module, which the ESSP app serves.
 */
public final class ClaimEsspModuleChecker {

    private ClaimEsspModuleChecker() {
    }

    public static boolean isEnabled() {
        return M18CoreService.getInstance().hasApp(M18App.CH01_ESSP.getCode());
    }
}

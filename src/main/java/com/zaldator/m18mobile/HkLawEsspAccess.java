package com.zaldator.m18mobile;

import com.zaldator.m18base.model.M18App;

/**
 * Enabled check of the Hong Kong law ESSP module (IR56B form).
 */
public final class HkLawEsspAccess {

    private HkLawEsspAccess() {
    }

    public static boolean isAvailable() {
        return M18CoreService.getInstance().hasApp(M18App.CH01_HKLAWESSP.getCode());
    }
}

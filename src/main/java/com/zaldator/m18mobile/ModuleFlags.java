package com.zaldator.m18mobile;

import com.zaldator.m18base.model.M18App;

/**
 * Enabled checks of the top-level module groups: each group needs its server app (from the
 * version map loaded at login).
 */
public final class ModuleFlags {

    private ModuleFlags() {
    }

    /**
     * ERP modules need the ERP core app on the server.
     */
    public static boolean isErpEnabled() {
        return M18CoreService.getInstance().hasApp(M18App.CE01_CORE.getCode());
    }

    /**
     * Both ESSP groups (employee and manager) need the ESSP app on the server.
     */
    public static boolean isEsspEnabled() {
        return M18CoreService.getInstance().hasApp(M18App.CH01_ESSP.getCode());
    }

    /**
     * Punch card modules belong to the attendance ESSP app.
     */
    public static boolean isPunchCardEnabled() {
        return M18CoreService.getInstance().hasApp(M18App.CH01_ATTESSP.getCode());
    }
}

package com.zaldator.m18mobile;

import com.zaldator.m18base.model.M18App;

/**
 * Enabled check of the telescope (record search) module, which the core platform app (caw)
 * serves under jsf/rfws/telescope.
 */
public final class TelescopeSettings {

    private TelescopeSettings() {
    }

    public static boolean isEnabled() {
        return M18CoreService.getInstance().hasApp(M18App.CAW.getCode());
    }
}

package com.zaldator.m18mobile;

import com.zaldator.m18base.model.M18App;

/**
 * Enabled check of the document management module: the server runs the DMS app.
 */
public final class DmsModuleChecker {

    private DmsModuleChecker() {
    }

    public static boolean isEnabled() {
        return M18CoreService.getInstance().hasApp(M18App.MAC_DMS.getCode());
    }
}

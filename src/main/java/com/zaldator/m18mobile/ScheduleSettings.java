package com.zaldator.m18mobile;

import com.zaldator.m18base.model.M18App;

/**
 * Enabled check of the schedule module: the server runs the schedule app.
 */
public final class ScheduleSettings {

    private ScheduleSettings() {
    }

    public static boolean isEnabled() {
        return M18CoreService.getInstance().hasApp(M18App.MAC_SCH.getCode());
    }
}

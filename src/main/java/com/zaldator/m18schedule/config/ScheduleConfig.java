/*
 * Holds one ModuleRight for the schedule module, stored and read through a plain getter and
 * setter.
 */
package com.zaldator.m18schedule.config;

import com.zaldator.m18base.base.m18.M18ModuleConfig;
import com.zaldator.m18base.model.ModuleRight;

public class ScheduleConfig extends M18ModuleConfig {
    public ModuleRight moduleRight;

    public ModuleRight getModuleRight() {
        return moduleRight;
    }

    public void setModuleRight(ModuleRight moduleRight) {
        this.moduleRight = moduleRight;
    }

    /**
     * Neither this callback nor the next one changes moduleRight; only setModuleRight replaces it.
     */
    public void onModuleRightChanged(ModuleRight moduleRight) {
    }

    public void onModuleRightRefreshed(ModuleRight moduleRight) {
    }
}

/*
 * Holds a list of ModuleSetting entries and an enabled flag, with lookups by the entity id each
 * setting carries.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.erp.ModuleSetting;

import java.util.ArrayList;
import java.util.List;

public class ModuleSettingState extends BaseViewModel {

    public List<ModuleSetting> moduleSettings;
    public boolean enabled = false;

    /**
     * Returns a new list of ids in list order, duplicates kept. It is empty when moduleSettings is
     * null.
     */
    public List<Long> getBeIds() {
        List<Long> ids = new ArrayList<>();
        if (this.moduleSettings != null) {
            for (ModuleSetting setting : this.moduleSettings) {
                ids.add(setting.getBeId());
            }
        }

        return ids;
    }

    /**
     * Returns the first setting whose id matches. It returns null when there is no match or when
     * the list is unset.
     */
    public ModuleSetting findModuleSetting(long beId) {
        if (this.moduleSettings != null) {
            for (ModuleSetting setting : this.moduleSettings) {
                if (setting.getBeId() == beId) {
                    return setting;
                }
            }
        }
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setModuleSettings(List<ModuleSetting> moduleSettings) {
        this.moduleSettings = moduleSettings;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

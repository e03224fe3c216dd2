/*
 * Holds the product module's per-business-entity settings and answers two lookups over them: the
 * list of their entity ids, and the setting for one entity.
 */
package com.zaldator.m18erpcore.config;

import com.zaldator.m18base.base.m18.M18ModuleConfig;
import com.zaldator.m18base.model.erp.ModuleSetting;

import java.util.ArrayList;
import java.util.List;

public class ProductConfig extends M18ModuleConfig {
    public List<ModuleSetting> moduleSettings;

    public void setModuleSettings(List<ModuleSetting> moduleSettings) {
        this.moduleSettings = moduleSettings;
    }

    /**
     * Never null. An unset list gives an empty result, and ids keep list order.
     */
    public List<Long> getModuleSettingIds() {
        List<Long> bes = new ArrayList<>();
        if (moduleSettings != null) {
            for (ModuleSetting moduleSetting : moduleSettings) {
                bes.add(moduleSetting.getBeId());
            }
        }
        return bes;
    }

    /**
     * The first match wins. Returns null when the list is unset or no entity matches.
     */
    public ModuleSetting findModuleSetting(long beId) {
        if (moduleSettings != null) {
            for (ModuleSetting moduleSetting : moduleSettings) {
                if (moduleSetting.getBeId() == beId) {
                    return moduleSetting;
                }
            }
        }
        return null;
    }
}

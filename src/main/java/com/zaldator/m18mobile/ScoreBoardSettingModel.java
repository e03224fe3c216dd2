package com.zaldator.m18mobile;

import com.zaldator.m18common.model.ScoreBoardSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The score board screen's key parameters, kept by its activity: the detail loads them, the setting screen edits
 * them in place, and the detail renders the board with them.
 */
public class ScoreBoardSettingModel extends BaseViewModel {

    private List<ScoreBoardSetting> settings = new ArrayList<>();

    public List<ScoreBoardSetting> getSettings() {
        return settings;
    }

    public void setSettings(List<ScoreBoardSetting> settings) {
        this.settings = settings;
    }

    /** True when every key parameter has a value. */
    public boolean isComplete() {
        for (ScoreBoardSetting setting : settings) {
            if (setting.getValue() == null || setting.getValue().isEmpty()) {
                return false;
            }
        }
        return true;
    }
}

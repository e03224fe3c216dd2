package com.zaldator.m18mobile;

import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;

import java.util.List;

/**
 * Settings and file store; clearOlderThan takes a cutoff timestamp in milliseconds.
 */
public interface AppSettingStore {
    void deleteKey(String key);

    void saveContent(String filename, Content content, String key);

    void saveFile(final String key, final byte[] data, final String filename);

    void clearOlderThan(long tsMillis);

    AppSettingHeader getSettingHeader();

    List<AppSettingFooter> getSettingFooters();

    AppSettingFooter getSettingFooter(String name);

    /**
     * Takes the raw value and a separate display text for the same setting.
     */
    void setSettingValue(AppSettingFooter setting, Object data, CharSequence humanValue);

    void addSetting(AppSettingFooter setting);

    void removeSetting(AppSettingFooter setting);

    void addListener(LookupEvent listener);

}

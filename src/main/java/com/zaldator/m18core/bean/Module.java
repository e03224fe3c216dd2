package com.zaldator.m18core.bean;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * The type Module.
 */
public class Module {

    @NonNull
    public String module = "";

    /**
     * fastjson reads and writes this field under the key "moduleMessCode", and moduleMessZh under
     * "moduleMessTw". Renaming the Java fields leaves these JSON keys unchanged; changing the name
     * attribute changes them.
     */
    @JSONField(name = "moduleMessCode")
    public String moduleMessEn = "";
    @JSONField(name = "moduleMessTw")
    public String moduleMessZh = "";
    @JSONField(name = "moduleMessCn")
    public String moduleMessCn = "";
    /**
     * True for the no-arg constructor. Module(String, DefaultModule) overwrites it with the
     * default's flag, which is false unless setEnable(true) was called on that default.
     */
    public boolean enable = true;

    @DrawableRes
    public int iconEnableId;
    @DrawableRes
    public int iconDisableId;
    /**
     * False for the no-arg constructor; only the DefaultModule constructor sets it true.
     */
    public boolean visible;

    public boolean openInOther;
    public String urlScheme;

    /**
     * Omitted when serializing to JSON, as is appIcon. An instance parsed from that JSON keeps 0
     * here and null in appIcon unless they are set afterwards.
     */
    @JSONField(serialize = false)
    @StringRes
    public int disableReason;

    public int count;
    public String simpleIcon;
    public int order;

    public String appCode;
    public String appDesc;
    public String appPackage;
    @JSONField(serialize = false)
    public Drawable appIcon;
    public String fashionIcon;

    public Map<String, String> extras;

    /**
     * Instantiates a new Module.
     */
    public Module() {

    }

    /**
     * Instantiates a new Module.
     *
     * @param module         the module
     * @param defaultModule  the default module
     */
    public Module(@NonNull String module,
                  @NonNull DefaultModule defaultModule) {
        // Values are copied out of the default at construction, so later changes to that
        // DefaultModule do not reach this Module. moduleMess is not carried over; the display name
        // comes only from the three text fields. visible is forced true and openInOther false,
        // whatever the defaults were.
        this.module = module;
        this.moduleMessEn = defaultModule.getModuleMessEn();
        this.moduleMessZh = defaultModule.getModuleMessZh();
        this.moduleMessCn = defaultModule.getModuleMessCn();
        this.iconEnableId = defaultModule.getIconEnableId();
        this.iconDisableId = defaultModule.getIconDisableId();
        this.visible = true;
        this.openInOther = false;
        this.enable = defaultModule.isEnable();
        this.disableReason = defaultModule.getDisableReason();

    }

    /**
     * Gets app code.
     *
     * @return the app code
     */
    public String getAppCode() {
        return appCode;
    }

    /**
     * Gets app desc.
     *
     * @return the app desc
     */
    public String getAppDesc() {
        return appDesc;
    }

    /**
     * Gets app icon.
     *
     * @return the app icon
     */
    public Drawable getAppIcon() {
        return appIcon;
    }

    /**
     * Gets app package.
     *
     * @return the app package
     */
    public String getAppPackage() {
        return appPackage;
    }


    /**
     * Gets count.
     *
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * Gets disable reason.
     *
     * @return the disable reason
     */
    public int getDisableReason() {
        return disableReason;
    }

    /**
     * Gets extras.
     *
     * @return the extras
     */
    public Map<String, String> getExtras() {
        // Returns the stored map itself, not a copy. It is null when no extras were set.
        return extras;
    }

    /**
     * Gets fashion icon.
     *
     * @return the fashion icon
     */
    public String getFashionIcon() {
        return fashionIcon;
    }

    /**
     * Gets icon disable id.
     *
     * @return the icon disable id
     */
    public int getIconDisableId() {
        return iconDisableId;
    }

    /**
     * Gets icon enable id.
     *
     * @return the icon enable id
     */
    public int getIconEnableId() {
        return iconEnableId;
    }

    /**
     * Gets module.
     *
     * @return the module
     */
    @NonNull
    public String getModule() {
        return module;
    }

    /**
     * Gets module mess cn.
     *
     * @return the module mess cn
     */
    public String getModuleMessCn() {
        return moduleMessCn;
    }

    /**
     * Gets module mess en.
     *
     * @return the module mess en
     */
    public String getModuleMessEn() {
        return moduleMessEn;
    }

    /**
     * Gets module mess zh.
     *
     * @return the module mess zh
     */
    public String getModuleMessZh() {
        return moduleMessZh;
    }

    /**
     * Gets order.
     *
     * @return the order
     */
    public int getOrder() {
        return order;
    }

    /**
     * Gets simple icon.
     *
     * @return the simple icon
     */
    public String getSimpleIcon() {
        return simpleIcon;
    }

    /**
     * Is enable boolean.
     *
     * @return the boolean
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * Is open in other boolean.
     *
     * @return the boolean
     */
    public boolean isOpenInOther() {
        return openInOther;
    }

    /**
     * Is visible boolean.
     *
     * @return the boolean
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets app code.
     *
     * @param appCode the app code
     */
    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    /**
     * Sets app desc.
     *
     * @param appDesc the app desc
     */
    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    /**
     * Sets app icon.
     *
     * @param appIcon the app icon
     */
    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * Sets app package.
     *
     * @param appPackage the app package
     */
    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    /**
     * Sets count.
     *
     * @param count the count
     */
    public void setCount(int count) {
        this.count = count;
    }


    /**
     * Sets disable reason.
     *
     * @param disableReason the disable reason
     */
    public void setDisableReason(int disableReason) {
        this.disableReason = disableReason;
    }

    /**
     * Sets enable.
     *
     * @param enable the enable
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Sets extras.
     *
     * @param extras the extras
     */
    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    /**
     * Sets fashion icon.
     *
     * @param fashionIcon the fashion icon
     */
    public void setFashionIcon(String fashionIcon) {
        this.fashionIcon = fashionIcon;
    }

    /**
     * Sets icon disable id.
     *
     * @param iconDisableId the icon disable id
     */
    public void setIconDisableId(int iconDisableId) {
        this.iconDisableId = iconDisableId;
    }

    /**
     * Sets icon enable id.
     *
     * @param iconEnableId the icon enable id
     */
    public void setIconEnableId(int iconEnableId) {
        this.iconEnableId = iconEnableId;
    }

    /**
     * Sets module.
     *
     * @param module the module
     */
    public void setModule(@NonNull String module) {
        this.module = module;
    }

    /**
     * Sets module mess cn.
     *
     * @param moduleMessCn the module mess cn
     */
    public void setModuleMessCn(String moduleMessCn) {
        this.moduleMessCn = moduleMessCn;
    }

    /**
     * Sets module mess en.
     *
     * @param moduleMessEn the module mess en
     */
    public void setModuleMessEn(String moduleMessEn) {
        this.moduleMessEn = moduleMessEn;
    }

    /**
     * Sets module mess zh.
     *
     * @param moduleMessZh the module mess zh
     */
    public void setModuleMessZh(String moduleMessZh) {
        this.moduleMessZh = moduleMessZh;
    }

    /**
     * Sets open in other.
     *
     * @param openInOther the open in other
     */
    public void setOpenInOther(boolean openInOther) {
        this.openInOther = openInOther;
    }


    /**
     * Sets order.
     *
     * @param order the order
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Sets simple icon.
     *
     * @param simpleIcon the simple icon
     */
    public void setSimpleIcon(String simpleIcon) {
        this.simpleIcon = simpleIcon;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public void setUrlScheme(String urlScheme) {
        this.urlScheme = urlScheme;
    }

    /**
     * Sets visible.
     *
     * @param visible the visible
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}

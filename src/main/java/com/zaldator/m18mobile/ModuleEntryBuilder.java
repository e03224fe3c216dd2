package com.zaldator.m18mobile;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.PathType;
import com.zaldator.m18core.R;
import com.zaldator.m18core.model.Module;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

/**
 * One module entry as a hook registers it with ModuleRegistry: code, name, icons, parent node,
 * route and the check that tells whether the module is enabled. An entry without a route is a
 * dummy: a group node (ERP, ESSP, punch card) that only holds other modules.
 */
public class ModuleEntryBuilder {

    private final String code;
    @StringRes
    private int nameRes;
    @DrawableRes
    private int iconRes;
    @DrawableRes
    private int disabledIconRes;
    private String parentCode;
    private String route;
    private PathType pathType = PathType.A_ROUTER;
    private boolean visible = true;
    private boolean isDefault;
    private boolean pinned;
    private Function0<Boolean> enabledCheck;

    public ModuleEntryBuilder(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The registry matches server module settings by this name, which is the entry's code.
     */
    public String getModuleName() {
        return code;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(@StringRes int nameRes) {
        this.nameRes = nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    public int getDisabledIconRes() {
        return disabledIconRes;
    }

    public void setDisabledIconRes(@DrawableRes int disabledIconRes) {
        this.disabledIconRes = disabledIconRes;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public PathType getPathType() {
        return pathType;
    }

    public void setPathType(PathType pathType) {
        this.pathType = pathType;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean getPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public Function0<Boolean> getEnabledCheck() {
        return enabledCheck;
    }

    public void setEnabledCheck(Function0<Boolean> enabledCheck) {
        this.enabledCheck = enabledCheck;
    }

    /**
     * No route was set: the entry is a group node, not a module that opens a screen.
     */
    public boolean isDummy() {
        return route == null;
    }

    /**
     * Runs the check each time; an entry without a check is always enabled.
     */
    public boolean isEnabled() {
        return enabledCheck == null || enabledCheck.invoke();
    }

    /**
     * Builds the module shown on the home screens. A disabled entry keeps its place but shows its
     * disabled icon (or its icon when it has none) and is marked unsupported, so opening it only
     * tells the user the module is not available.
     */
    public Module toModule(Context context) {
        Module module = new Module(code);
        boolean enabled = isEnabled();
        module.setIcon(enabled || disabledIconRes == 0 ? iconRes : disabledIconRes);
        module.setAppSupported(enabled);
        if (!enabled) {
            module.setAppUnsupportedReason(R.string.m18core_message_module_not_available);
        }
        module.setVisible(visible);
        module.setPath(route);
        module.setPathType(pathType);
        module.setParentNode(parentCode == null ? ModuleNode.ROOT.getCode() : parentCode);
        module.setBranch(isDummy());
        if (nameRes != 0) {
            module.setModuleMessEn(getString(context, Locale.ENGLISH));
            module.setModuleMessCn(getString(context, Locale.SIMPLIFIED_CHINESE));
            module.setModuleMessZh(getString(context, Locale.TRADITIONAL_CHINESE));
        }
        return module;
    }

    private String getString(Context context, Locale locale) {
        Resources resources = ModuleRegistry.INSTANCE.getResources();
        if (resources == null) {
            resources = context.getResources();
        }
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getResources().getString(nameRes);
    }
}

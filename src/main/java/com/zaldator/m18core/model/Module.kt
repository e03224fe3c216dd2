/*
 * Describes one module entry as shown in the app: icon and name resources, where tapping leads
 * (pathType plus path), its parent node, and its support and badge state. A module starts from the
 * defaults below, under the root node and reached by route, and injectSetting can then overwrite
 * parts of it from a MobileModuleSetting. MobileModuleSetting.toModule builds one from a setting
 * alone.
 */
package com.zaldator.m18core.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18base.model.PathType

class Module() {
    @DrawableRes
    var icon: Int = 0
    @StringRes
    var appUnsupportedReason: Int? = null
    var path: String? = null
    var appPackage: String? = null
    var simpleIcon: String? = null
    var fashionIcon: String? = null
    var isBeConfigSupported: Boolean = false
    var badge: Int = 0
    var order: Int = 0
    var isAppSupported: Boolean = true
    var isBranch: Boolean = false
    var appIcon: Drawable? = null
    var appName: String? = null
    var extras: Map<String, String>? = null
    var module: String = ""
    var isVisible: Boolean = true
    var moduleMessEn: String = ""
    var moduleMessZh: String = ""
    var moduleMessCn: String = ""
    /**
     * Decides how path is read: A_ROUTER by default, switched to URL_SCHEME only by a setting
     * opened in another app.
     */
    var pathType: PathType = PathType.A_ROUTER
    /**
     * Defaults to the root node's code, so a module given no parent sits at the top level.
     */
    var parentNode: String = ModuleNode.ROOT.code

    constructor (module: String) : this() {
        this.module = module
    }

    /**
     * Layers the server's setting for this module over the registered module: order, visibility,
     * icons, extras, the names the setting gives, and for a module opened in another app its URL
     * scheme and package.
     */
    fun injectSetting(context: Context, setting: MobileModuleSetting) {
        // Order and visibility always take the setting's values, while each field below keeps its
        // current value when the setting's value is null or empty; for example, a setting with an
        // empty moduleMessTw leaves moduleMessZh as registered.
        order = setting.order
        isVisible = setting.isVisible
        if (!setting.simpleIcon.isNullOrEmpty()) simpleIcon = setting.simpleIcon
        if (!setting.fashionIcon.isNullOrEmpty()) fashionIcon = setting.fashionIcon
        if (setting.extras != null) extras = setting.extras
        if (setting.moduleMessCode.isNotEmpty()) moduleMessEn = setting.moduleMessCode
        if (setting.moduleMessTw.isNotEmpty()) moduleMessZh = setting.moduleMessTw
        if (setting.moduleMessCn.isNotEmpty()) moduleMessCn = setting.moduleMessCn
        // A setting not opened in another app leaves path, pathType, appPackage and appName
        // untouched, even if it carries a URL scheme.
        if (setting.isOpenInOther) {
            pathType = PathType.URL_SCHEME
            path = setting.urlScheme
            appPackage = setting.appPackage
            appName = setting.appDesc
        }
    }
}

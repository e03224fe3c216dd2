/*
 * Holds one module's setting as the server sends it and turns it into a Module: toModule builds a
 * new one, while Module.injectSetting lays it over a registered one. The field names differ from
 * Module's, so moduleMessCode feeds moduleMessEn, moduleMessTw feeds moduleMessZh and appDesc
 * becomes appName.
 */
package com.zaldator.m18core.model

import android.content.Context
import com.zaldator.m18base.model.PathType

class MobileModuleSetting {
    var appCode: String? = null
    var appPackage: String? = null
    var urlScheme: String? = null
    var simpleIcon: String? = null
    var fashionIcon: String? = null
    /**
     * Only when this is true is urlScheme used as the path and pathType switched; otherwise
     * urlScheme is ignored.
     */
    var isOpenInOther: Boolean = false
    var order: Int = 0
    var extras: Map<String, String>? = null
    var appDesc: String? = null
    var module: String = ""
    var isVisible: Boolean = true
    var moduleMessCode: String = ""
    var moduleMessTw: String = ""
    var moduleMessCn: String = ""

    /**
     * A module built from this server setting alone: a setting opened in another app starts
     * through its URL scheme, any other through the app's own route.
     */
    fun toModule(context: Context): Module {
        // Kept as a named reference because inside apply the receiver is the new Module, whose
        // same-named fields would otherwise shadow these.
        val setting = this
        return Module(module).apply {
            order = setting.order
            isVisible = setting.isVisible
            simpleIcon = setting.simpleIcon
            fashionIcon = setting.fashionIcon
            extras = setting.extras
            appPackage = setting.appPackage
            appName = setting.appDesc
            moduleMessEn = setting.moduleMessCode
            moduleMessZh = setting.moduleMessTw
            moduleMessCn = setting.moduleMessCn
            // Without this branch the module keeps Module's defaults, pathType A_ROUTER and a null
            // path.
            if (setting.isOpenInOther) {
                pathType = PathType.URL_SCHEME
                path = setting.urlScheme
            }
        }
    }
}

package com.zaldator.m18core.model

/**
 * Plain mutable holder. Nullable fields start as null, and module and the three message texts
 * start empty.
 */
class MobileModuleSetting {
    var appCode: String? = null
    var appPackage: String? = null
    var urlScheme: String? = null
    var simpleIcon: String? = null
    var fashionIcon: String? = null
    var isOpenInOther: Boolean = false
    var order: Int = 0
    var extras: Map<String, String>? = null
    var appDesc: String? = null
    var module: String = ""
    var isVisible: Boolean = true
    var moduleMessCode: String = ""
    var moduleMessTw: String = ""
    var moduleMessCn: String = ""
}

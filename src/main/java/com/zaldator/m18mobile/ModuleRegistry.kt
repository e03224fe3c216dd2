package com.zaldator.m18mobile

import android.content.Context
import android.content.res.Resources
import com.zaldator.m18core.model.Module

/**
 * Every module entry the hooks register, keyed by code in registration order (the order of
 * R.array.m18_app_configs). A second registration of a code replaces the first in place.
 */
object ModuleRegistry {

    /**
     * Where the module list at login comes from: the server's mobile module settings, or (for
     * servers without them) the registered entries.
     */
    enum class ModuleSource {
        MODULE_CONFIG,
        MOBILE_MODULE_SETTING
    }

    private val entries = LinkedHashMap<String, ModuleEntryBuilder>()

    private var source = ModuleSource.MOBILE_MODULE_SETTING

    /**
     * The app resources the entries' names are read from; set by M18BaseAppConfig.
     */
    @JvmStatic
    var resources: Resources? = null
        private set

    @JvmStatic
    fun initResources(resources: Resources) {
        this.resources = resources
    }

    @JvmStatic
    fun register(entry: ModuleEntryBuilder) {
        entries[entry.code] = entry
    }

    @JvmStatic
    fun findByCode(code: String?): ModuleEntryBuilder? {
        return entries[code]
    }

    @JvmStatic
    fun getAll(): List<ModuleEntryBuilder> {
        return ArrayList(entries.values)
    }

    @JvmStatic
    fun setModuleSource(source: ModuleSource) {
        this.source = source
    }

    @JvmStatic
    fun getModuleSource(): ModuleSource = source
}

/**
 * Layers a registered entry onto a module built from a server module setting: the entry gives
 * the icon, the enabled state, the parent node and (when the setting names no path of its own)
 * the route; names the setting leaves empty come from the entry too.
 */
fun Module.injectRegistry(context: Context, entry: ModuleEntryBuilder) {
    val registered = entry.toModule(context)
    icon = registered.icon
    isAppSupported = registered.isAppSupported
    appUnsupportedReason = registered.appUnsupportedReason
    parentNode = registered.parentNode
    isBranch = registered.isBranch
    if (path.isNullOrEmpty()) {
        path = registered.path
        pathType = registered.pathType
    }
    if (moduleMessEn.isEmpty()) moduleMessEn = registered.moduleMessEn
    if (moduleMessCn.isEmpty()) moduleMessCn = registered.moduleMessCn
    if (moduleMessZh.isEmpty()) moduleMessZh = registered.moduleMessZh
}

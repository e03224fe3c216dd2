package com.zaldator.m18mobile

import com.zaldator.m18core.bean.Account
import com.zaldator.m18core.bean.AppLocale
import com.zaldator.m18core.bean.AppTheme
import com.zaldator.m18core.bean.BusinessEntity
import com.zaldator.m18core.bean.Server
import com.zaldator.m18core.bean.User
import com.zaldator.m18core.model.Module

/**
 * In-memory state of the session: the chosen server, the account and its user, the modules
 * built for the user, the server's app versions, business entities, locale and theme.
 * LoginPrefs / M18Preferences (through AccountStore) keep the persisted copies.
 */
object AccountStateHolder {

    private var account: Account = Account()
    private var server: Server = Server()
    private var user: User? = null
    private var domainLogin: Boolean = false
    private var appTheme: AppTheme = AppTheme(AppTheme.FASHION_THEME)
    private var appLocale: AppLocale = AppLocale()
    private var versionMap: Map<String, String> = emptyMap()
    private var moduleList: List<Module> = emptyList()
    private var moduleMap: MutableMap<String, MutableList<Module>> = mutableMapOf()
    private var businessEntities: List<BusinessEntity> = emptyList()

    fun getAccount(): Account = account

    fun setAccount(account: Account) {
        this.account = account
    }

    fun getServer(): Server = server

    fun setServer(server: Server) {
        this.server = server
    }

    fun getUser(): User? = user

    fun getCurrentUser(): User? = user

    fun setUser(user: User) {
        this.user = user
    }

    /** Whether the login screen is set to domain (Windows account) login. */
    fun isDomainLogin(): Boolean = domainLogin

    fun setDomainLogin(domainLogin: Boolean) {
        this.domainLogin = domainLogin
    }

    fun getAppTheme(): AppTheme = appTheme

    fun setAppTheme(appTheme: AppTheme) {
        this.appTheme = appTheme
    }

    fun getAppLocale(): AppLocale = appLocale

    fun setAppLocale(appLocale: AppLocale) {
        this.appLocale = appLocale
    }

    /** Version of each server app by its code (mobileAppSetting/getAllAppInfo). */
    fun getVersionMap(): Map<String, String> = versionMap

    fun setVersionMap(versionMap: Map<String, String>) {
        this.versionMap = versionMap
    }

    fun getModuleList(): List<Module> = moduleList

    fun setModuleList(moduleList: List<Module>) {
        this.moduleList = moduleList
    }

    /** The user's modules grouped by their parent node code (ROOT, essp_employee, ...). */
    fun getModuleMap(): MutableMap<String, MutableList<Module>> = moduleMap

    fun setModuleMap(moduleMap: MutableMap<String, MutableList<Module>>) {
        this.moduleMap = moduleMap
    }

    fun getBusinessEntities(): List<BusinessEntity> = businessEntities

    fun getCurrentState(): List<BusinessEntity> = businessEntities

    fun setBusinessEntities(businessEntities: List<BusinessEntity>) {
        this.businessEntities = businessEntities
    }
}

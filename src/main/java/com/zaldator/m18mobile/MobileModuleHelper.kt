/*
 * Turns server data into the list and tree of mobile modules the user can open, and opens a chosen
 * module by in-app route, URL scheme or package. loadSessionAndModules runs the whole chain in
 * order: the user detail, then the version map, then the module settings, then building and
 * storing the modules. Parse, merge and save steps are small function objects used as Rx map and
 * flatMap operators. They write into AccountStateHolder and AccountStore, which getVisibleModules
 * and addModuleToTree later read. buildModuleList depends on the source that ModuleRegistry
 * reports, and the fallback branch of getModuleSettingsObservable sets that source.
 */
package com.zaldator.m18mobile

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.android.arouter.launcher.ARouter
import com.zaldator.m18base.model.M18App
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18base.model.PathType
import com.zaldator.m18core.R
import com.zaldator.m18core.bean.Account
import com.zaldator.m18core.bean.App
import com.zaldator.m18core.bean.M18Info
import com.zaldator.m18core.bean.User
import com.zaldator.m18core.model.MobileModuleSetting
import com.zaldator.m18core.model.Module
import io.reactivex.Observable
import io.reactivex.ObservableSource

object MobileModuleHelper {

  @SuppressLint("CheckResult")
  fun getModuleSettingsObservable(
      context: Context,
      account: Account
  ): Observable<List<MobileModuleSetting>> {
    // When the CAW version check against "6.07" passes, the settings come from the server.
    // Otherwise an empty list is returned and the registry source is switched to MODULE_CONFIG.
    val moduleSettingObservable = if (M18CoreService.getInstance().checkAppVersion(M18App.CAW.code, "6.07")) {
      // parse app info
      val appinfoObservable = AuthApiClient.getAdditionalAppModule().map(ParseAppsAction)
      // parse moduleSettingInfo
      val settingObservable = AuthApiClient.getMobileModuleSetting()
          .map(ParseModuleSettingsAction)
      // merge appInfo & moduleSettingInfo
      Observable.combineLatest(appinfoObservable, settingObservable, MergeAppInfoAction)
    } else {
      Observable.just(true).map(ModuleConfigFallbackAction)
    }

    // Both branches end in the same save step, so whatever list is emitted is persisted for this
    // account before it reaches subscribers.
    return moduleSettingObservable.map(SaveUserModulesAction(context, account))
  }

  fun openModule(context: Context, module: Module, bundle: Bundle?) {
    // Unsupported modules never open. The dialog shows the localized name and the reason instead.
    if (!module.isAppSupported) {
      ConfirmDialog(context).apply {
        title(null, getLocalizedName(module))
        message(module.appUnsupportedReason)
        positiveButton(R.string.m18base_btn_close)
      }.show()
    } else {
      // Path types other than A_ROUTER and URL_SCHEME are ignored without any feedback.
      when (module.pathType) {
        PathType.A_ROUTER -> {
          openARouterModule(context, module, bundle)
        }
        PathType.URL_SCHEME -> {
          openUrlSchemeModule(context, module, bundle)
        }
        else -> {
        }
      }
    }
  }


  fun openUrlSchemeModule(context: Context, module: Module, bundle: Bundle?) {
    // A module without an app package cannot be launched externally, so a toast names the module
    // and nothing opens.
    if (TextUtils.isEmpty(module.appPackage)) {
      Toast.makeText(
          context,
          context.getString(R.string.m18core_error_app_code_not_setup, getLocalizedName(module)),
          Toast.LENGTH_SHORT
      )
          .show()
      return
    }
    if (!module.path.isNullOrEmpty()) {
      // A bundle passed in by the caller is filled in place and is not copied; only a null bundle
      // gets a fresh one.
      val bundle = bundle ?: Bundle()
      val accountPrefs = LoginPrefs.getInstance(context)
      bundle.apply {
        putString("account", JSON.toJSONString(AccountProvider.getAccount()))
        putString("server", JSON.toJSONString(accountPrefs.server))
        // newClientId takes precedence and clientId is used only when newClientId is empty.
        putString(
            "clientId",
            if (AppConfig.getInstance().newClientId.isEmpty()) AppConfig.getInstance().clientId
            else AppConfig.getInstance().newClientId
        )
        putString(
            "packageName",
            context.packageName
        )
        putString(
            "module",
            module.module
        )
        putString(
            "moduleMessEn",
            module.moduleMessEn
        )
        putString(
            "moduleMessCN",
            module.moduleMessCn
        )
        putString(
            "moduleMessHK",
            module.moduleMessZh
        )
      }
      // A non-empty path is treated as a URL scheme. The else branch below fills the same keys and
      // launches by package instead.
      module.path?.let { AppInstallChecker.openByUrlScheme(context, it, bundle) }
    } else {
      val bundle = bundle ?: Bundle()
      val accountPrefs = LoginPrefs.getInstance(context)
      bundle.apply {
        putString("account", JSON.toJSONString(AccountProvider.getAccount()))
        putString("server", JSON.toJSONString(accountPrefs.server))
        putString(
            "clientId",
            if (AppConfig.getInstance().newClientId.isEmpty()) AppConfig.getInstance().clientId
            else AppConfig.getInstance().newClientId
        )
        putString(
            "packageName",
            context.packageName
        )
        putString(
            "module",
            module.module
        )
        putString(
            "moduleMessEn",
            module.moduleMessEn
        )
        putString(
            "moduleMessCN",
            module.moduleMessCn
        )
        putString(
            "moduleMessHK",
            module.moduleMessZh
        )
      }
      AppInstallChecker.openByPackage(context, module.appPackage, bundle)
    }
  }

  fun openARouterModule(context: Context, module: Module, bundle: Bundle?) {
    // An empty or null path makes this a silent no-op.
    if (!module.path.isNullOrEmpty()) {
      ARouter.getInstance()
          .build(module.path)
          .with(bundle ?: Bundle())
          .withString("moduleName", getLocalizedName(module))
          .navigation(context)
    }
  }

  fun loadUserSession(context: Context, account: Account): Observable<Boolean> {
    val setDefaultUserObservable = Observable.just(true).map(SaveDefaultUserAction(account, context))

    // The second argument is true when the host package name contains "m18".
    return AuthApiClient.getUserDetail(account.uid, context.packageName.contains("m18"))
        .map(SaveUserAction(account, context))
        .onErrorResumeNext(setDefaultUserObservable)
  }

  fun addModuleToTree(context: Context, map: MutableMap<String, MutableList<Module>>, module: Module) {
    // ROOT always gets a list, so every module has at least one bucket to land in.
    if (!map.containsKey(ModuleNode.ROOT.code)) {
      map[ModuleNode.ROOT.code] = ArrayList()
    }

    when {
      // A module is appended to its parent's list only if that key already exists. Keys are
      // created only for ROOT and for dummy parents found in the registry.
      map.containsKey(module.parentNode) -> map[module.parentNode]?.add(module)
      else -> {
        // Example: if parentNode is "X" and the registry marks X as a dummy, X becomes a module
        // under its own parent, and then map["X"] = [module]. Any parent that is unknown or not a
        // dummy sends the module to ROOT.
        val moduleRegistry = ModuleRegistry.findByCode(module.parentNode)
        if (moduleRegistry != null && moduleRegistry.isDummy) {
          // the parent node is only known from the registry: add it first, then start its list
          addModuleToTree(context, map, moduleRegistry.toModule(context))
          map[module.parentNode] = arrayListOf(module)
        } else {
          // This rewrites the module's own parentNode, so the change is visible to any later
          // reader of this module.
          module.parentNode = ModuleNode.ROOT.code
          map[ModuleNode.ROOT.code]?.add(module)
        }
      }
    }
  }

  fun loadM18Info(context: Context): Observable<Boolean> {
    return AuthApiClient.getVersionMap().map(SaveM18InfoAction(context))
  }

  fun getLocalizedName(module: Module): String {
    // Only "zh-CN" and "zh-TW" choose the Chinese texts. Every other language, including an
    // unknown one, falls back to English.
    return when (ApiErrorParser.currentLanguage()) {
      "zh-CN" -> module.moduleMessCn
      "zh-TW" -> module.moduleMessZh
      else -> module.moduleMessEn
    }
  }

  private object ParseAppsAction : (JSONArray) -> List<App> {
    override fun invoke(array: JSONArray): List<App> {
      return toAppList(array)
    }
  }

  private object ParseModuleSettingsAction : (JSONArray) -> List<MobileModuleSetting> {
    /**
     * Fields are copied from setting.android to the top level so that the typed parse can read
     * them directly. Example: {"openInOther":true,"setting":{"android":{"activityName":"a"}}}
     * gains "urlScheme":"a".
     */
    override fun invoke(array: JSONArray): List<MobileModuleSetting> {
      val size = array.size
      for (i in 0 until size) {
        val json = array.getJSONObject(i)
        val openInOther = json.getBoolean("openInOther")
        // getBoolean can return null, and the comparison with true treats null as false.
        if (openInOther == true) {
          val settingJson = json.getJSONObject("setting")
          if (settingJson.containsKey("android")) {
            val andoidJson = settingJson.getJSONObject("android")

            if (andoidJson.containsKey("appCode")) {
              json.put("appCode", andoidJson.getString("appCode"))
            }
            if (andoidJson.containsKey("activityName")) {
              json.put("urlScheme", andoidJson.getString("activityName"))
            }
            if (andoidJson.containsKey("footer")) {
              json.put("extras", andoidJson.getJSONObject("footer"))
            }
          }
        }
        // The element is modified in place, so writing it back is only a reassignment. The parse
        // below re-serializes the whole array.
        array[i] = json
      }

      return toModuleSettingList(array)
    }
  }

  private object MergeAppInfoAction :
      (List<App>?, List<MobileModuleSetting>) -> List<MobileModuleSetting> {
    override fun invoke(
        appList: List<App>?,
        moduleSettingList: List<MobileModuleSetting>
    ): List<MobileModuleSetting> {
      moduleSettingList.forEach { moduleSetting ->
        if (appList != null && moduleSetting.isOpenInOther) {
          val appCode = moduleSetting.appCode
          if (!TextUtils.isEmpty(appCode)) {
            for (app in appList) {
              if (appCode == app.appCode) {
                moduleSetting.appDesc = app.appDesc
                moduleSetting.appPackage = app.androidPackage
                break
              }
            }
          }
        }
      }
      return moduleSettingList
    }
  }

  private object ModuleConfigFallbackAction : (Boolean) -> List<MobileModuleSetting> {
    override fun invoke(success: Boolean): List<MobileModuleSetting> {
      // This sets the source that buildModuleList later reads, so it must run before
      // StoreModulesAction. The incoming value is ignored.
      ModuleRegistry.setModuleSource(ModuleRegistry.ModuleSource.MODULE_CONFIG)
      return arrayListOf()
    }
  }

  private class SaveUserModulesAction(
      private val context: Context,
      private val account: Account
  ) : (List<MobileModuleSetting>) -> List<MobileModuleSetting> {

    override fun invoke(moduleSettingList: List<MobileModuleSetting>): List<MobileModuleSetting> {
      AccountStore.saveModuleSettings(context, account, moduleSettingList)
      return moduleSettingList
    }
  }

  private class SaveUserAction(
      private val account: Account,
      private val context: Context
  ) : (JSONObject) -> Boolean {
    override fun invoke(json: JSONObject): Boolean {
      // The JSON is round-tripped into a User, and the account's url then overrides any url that
      // came from the server.
      val user = JSON.parseObject(json.toJSONString(), User::class.java).apply {
        url = account.url
      }
      AccountStateHolder.setUser(user)
      AccountStore.saveUser(context, user)
      return true
    }
  }

  private class SaveDefaultUserAction(
      private val account: Account,
      private val context: Context
  ) : (Boolean) -> Boolean {
    override fun invoke(success: Boolean): Boolean {
      // The fallback user carries only the account's url and uid.
      val defaultUser = User().apply {
        url = account.url
        id = account.uid
      }
      AccountStateHolder.setUser(defaultUser)
      AccountStore.saveUser(context, defaultUser)
      return true
    }
  }

  private class SaveM18InfoAction(private val context: Context) : (Map<String, String>) -> Boolean {
    override fun invoke(versionMap: Map<String, String>): Boolean {
      AccountStateHolder.setVersionMap(versionMap)
      // The version map is paired with the current server before it is persisted.
      val m18Info = M18Info(AccountProvider.getCurrentServer(), versionMap)
      AccountStore.saveM18Info(context, m18Info)
      return true
    }
  }

  private class LoadAppsSessionAction(private val context: Context) : (Boolean) -> ObservableSource<out Boolean> {
    /**
     * Both flatMap steps ignore the incoming Boolean; they serve only to order the calls.
     */
    override fun invoke(success: Boolean): ObservableSource<out Boolean> = loadM18Info(context)
  }

  private class LoadModuleSettingsAction(
      private val context: Context,
      private val account: Account
  ) : (Boolean) -> ObservableSource<out List<MobileModuleSetting>> {
    override fun invoke(success: Boolean): ObservableSource<out List<MobileModuleSetting>> =
        getModuleSettingsObservable(context, account)
  }

  private class StoreModulesAction(private val context: Context) :
      (List<MobileModuleSetting>) -> Boolean {
    override fun invoke(moduleSettingList: List<MobileModuleSetting>): Boolean {
      // The flat list and the node map are built from the same modules, so both views agree.
      val moduleList = buildModuleList(context, moduleSettingList)
      AccountStateHolder.setModuleList(moduleList)
      AccountStateHolder.setModuleMap(groupModulesByNode(context, moduleList))
      return true
    }
  }

  fun groupModulesByNode(
      context: Context,
      moduleList: List<Module>
  ): MutableMap<String, MutableList<Module>> {
    val moduleMap = mutableMapOf<String, MutableList<Module>>()
    // The modules are added in list order, which is the sorted order when they come from
    // buildModuleList.
    moduleList.forEach { module -> addModuleToTree(context, moduleMap, module) }
    return moduleMap
  }

  fun buildModuleList(
      context: Context,
      moduleSettings: List<MobileModuleSetting>
  ): List<Module> {
    val moduleList = ArrayList<Module>()
    when (ModuleRegistry.getModuleSource()) {
      ModuleRegistry.ModuleSource.MODULE_CONFIG -> {
        val moduleRegistries = ModuleRegistry.getAll()
        var IsSalesOrderPath = false
        var IsPurchasePath = false
        var IsSalesQuotationPath = false
        // one path shared by all three jump targets; the last matching setting wins
        var OpenWithPath = ""
        moduleSettings.forEach {
          if (it.extras?.get("SalesOrder-Default") == "true") {
            OpenWithPath = "${it.urlScheme}"
            IsSalesOrderPath = true
          }
          if (it.extras?.get("PurchaseOrder-Default") == "true") {
            OpenWithPath = "${it.urlScheme}"
            IsPurchasePath = true
          }
          if (it.extras?.get("SalesQuotation-Default") == "true") {
            OpenWithPath = "${it.urlScheme}"
            IsSalesQuotationPath = true
          }
        }
        // Only registry entries that are not dummies become modules. Every setting with the same
        // module name is injected into that module.
        moduleRegistries.forEach { moduleRegistry ->
          if (!moduleRegistry.isDummy) {
            val module = moduleRegistry.toModule(context)
            moduleSettings.forEach {
              if (it.module == module.module) {
                module.injectSetting(context, it)
              }
              val map = mutableMapOf<String, String>()
              if (IsSalesOrderPath !== false)
                if (module.module=="Customer"){
                  map["jumpSalesOrder"]="Y"
                  map["path"]=OpenWithPath
                }
              if (IsPurchasePath !== false)
                if (module.module=="Vendor"){
                  map["jumpPurchase"]="Y"
                  map["path"]=OpenWithPath
                }
              if (IsSalesQuotationPath !== false)
                if (module.module=="SalesQuotation"){
                  map["jumpQuotation"]="Y"
                  map["path"]=OpenWithPath
                }
              // The map depends only on the flags and the module name, so each reassignment gives
              // the same result. With no settings at all, extras keep whatever toModule set.
              module.extras=map
            }
            moduleList.add(module)
          }
        }
      }
      ModuleRegistry.ModuleSource.MOBILE_MODULE_SETTING -> {
        val moduleRegistries = ModuleRegistry.getAll()
        var IsSalesOrderPath = false
        var IsPurchasePath = false
        var IsSalesQuotationPath = false
        // one path shared by all three jump targets; the last matching setting wins
        var OpenWithPath = ""
        moduleSettings.forEach {
          if (it.extras?.get("SalesOrder-Default") == "true") {
            OpenWithPath = "${it.urlScheme}"
            IsSalesOrderPath = true
          }
          if (it.extras?.get("PurchaseOrder-Default") == "true") {
            OpenWithPath = "${it.urlScheme}"
            IsPurchasePath = true
          }
          if (it.extras?.get("SalesQuotation-Default") == "true") {
            OpenWithPath = "${it.urlScheme}"
            IsSalesQuotationPath = true
          }
        }
        // In this source each setting creates its own module, and the registry only supplements
        // it.
        moduleSettings.forEach { moduleSetting ->
          val module = moduleSetting.toModule(context)

          // Modules opened in another app are always kept, get no jump extras, and have any
          // matching registry injected.
          if (moduleSetting.isOpenInOther) {
            moduleRegistries.forEach { moduleRegistry ->
              if (moduleRegistry.moduleName == module.module) {
                module.injectRegistry(context, moduleRegistry)
              }
            }

            moduleList.add(module)
          } else {
            // Other modules are kept only when a registry entry with the same name exists, and
            // they are added once for each such entry. A setting with no match is dropped.
            moduleRegistries.forEach { moduleRegistry ->
              if (moduleRegistry.moduleName == module.module) {
                module.injectRegistry(context, moduleRegistry)

                val map = mutableMapOf<String, String>()
                if (IsSalesOrderPath !== false)
                  if (module.module=="Customer"){
                    map["jumpSalesOrder"]="Y"
                    map["path"]=OpenWithPath
                  }
                if (IsPurchasePath !== false)
                  if (module.module=="Vendor"){
                    map["jumpPurchase"]="Y"
                    map["path"]=OpenWithPath
                  }
                if (IsSalesQuotationPath !== false)
                  if (module.module=="SalesQuotation"){
                    map["jumpQuotation"]="Y"
                    map["path"]=OpenWithPath
                  }
                module.extras=map
                moduleList.add(module)
              }
            }

          }
        }
      }
    }

    // Modules are ordered by their order field; a list with fewer than two items is left as is.
    if (moduleList.size > 1) moduleList.sortWith(ModuleOrderComparator)
    return moduleList
  }

  fun getVisibleModules(node: String): List<Module> {
    val moduleList = ArrayList<Module>()
    AccountStateHolder.getModuleMap()[node]?.forEach { module ->
      if (module.isAppSupported && module.isVisible) {
        // A branch module under ESSP_EMPLOYEE is shown only when the PUNCH_CARD node holds at
        // least one supported and visible module. A missing or empty PUNCH_CARD list hides it.
        if (module.isBranch && node == ModuleNode.ESSP_EMPLOYEE.code) {

          val isPunchCardVisible = AccountStateHolder.getModuleMap()[ModuleNode.PUNCH_CARD.code].let {
            if (it != null && it.isEmpty()) false
            else AccountStateHolder.getModuleMap()[ModuleNode.PUNCH_CARD.code]
                ?.any { punchCard -> punchCard.isAppSupported && punchCard.isVisible }
                ?: false
          }
          if (isPunchCardVisible) {
            moduleList.add(module)
          }
        } else {
          moduleList.add(module)
        }
      }
    }
    // A node that has no list yields an empty result.
    return moduleList
  }

  private fun toAppList(array: JSONArray): List<App> =
      JSON.parseArray(array.toJSONString(), App::class.java)

  private fun toModuleSettingList(array: JSONArray): List<MobileModuleSetting> =
      JSON.parseArray(array.toJSONString(), MobileModuleSetting::class.java)

  private object ModuleOrderComparator : Comparator<Module> {
    override fun compare(o1: Module, o2: Module): Int {
      return compareValues(o1.order, o2.order)
    }
  }

  fun loadSessionAndModules(mContext: Context, account: Account): Observable<Boolean> =
      loadUserSession(mContext, account)
          .flatMap(LoadAppsSessionAction(mContext))
          .flatMap(LoadModuleSettingsAction(mContext, account))
          .map(StoreModulesAction(mContext))
}

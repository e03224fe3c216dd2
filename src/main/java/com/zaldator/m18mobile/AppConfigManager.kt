package com.zaldator.m18mobile

/**
 * App-wide configuration the module hooks set up: the router that opens home, login or a module,
 * the core service (M18CoreAppConfig), the trading module's config (M18ErpTrdgAppConfig) and the
 * UI bridge (M18PushAppConfig).
 */
object AppConfigManager {

    private val router = AppRouter()

    private lateinit var coreService: M18CoreService

    private lateinit var config: ErpTrdgConfig

    private var uiBridge: ContextCallback? = null

    fun router(): AppRouter = router

    fun register(config: ErpTrdgConfig) {
        this.config = config
    }

    fun getConfig(): ErpTrdgConfig = config

    fun setCoreService(coreService: M18CoreService) {
        this.coreService = coreService
    }

    fun getCoreService(): M18CoreService = coreService

    fun setUiBridge(uiBridge: ContextCallback) {
        this.uiBridge = uiBridge
    }

    fun getUiBridge(): ContextCallback? = uiBridge
}

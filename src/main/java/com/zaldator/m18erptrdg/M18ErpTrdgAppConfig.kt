/*
 * Plugs the trading module into the host app's configuration lifecycle through the AppConfigHook
 * callbacks. onPreInit registers an ErpTrdgConfig built from the context with AppConfigManager.
 * registerModules then adds one ModuleEntryBuilder per feature to ModuleRegistry, all under the
 * ERP node's code. Each entry carries a name, icons, a route and an enabled-check lambda.
 * onAppStart and onPackageChanged have empty bodies, so only the first two callbacks change any
 * state.
 */
package com.zaldator.m18erptrdg

import android.content.Context
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.AppConfigManager
import com.zaldator.m18mobile.AppUtils
import com.zaldator.m18mobile.ErpTrdgConfig
import com.zaldator.m18mobile.ModuleAvailability
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry

class M18ErpTrdgAppConfig : AppConfigHook {

    /**
     * Runs before the module registration below. It hands AppConfigManager a config object built
     * from the given context, so that config is registered before any module code uses it.
     */
    override fun onPreInit(mContext: Context) {
        // AppConfig
        AppConfigManager.register(ErpTrdgConfig(mContext))
    }

    /**
     * No statements, so starting the app adds nothing beyond what onPreInit and registerModules
     * already registered.
     */
    override fun onAppStart(mContext: Context) {
        // Manual Module of ERP_TRDG Node
    }

    override fun registerModules(mContext: Context) {
        // Only a local alias for the ModuleRegistry object, so every register call below writes
        // into that one shared registry.
        val moduleGroup = ModuleRegistry
        // Supplies the parent code for every entry, which groups them all under the ERP node.
        val node = ModuleNode.ERP

        // Each entry follows the same pattern: build it with the ModuleNode code as its key,
        // configure it inside apply, then pass the configured builder to register.
        moduleGroup.register(
                ModuleEntryBuilder(ModuleNode.SALES_QUOTATION.code).apply {
                        setNameRes(R.string.m18erptrdg_name_sales_quotation)
                        setIconRes(R.drawable.m18erptrdg_ic_module_sales_quotation)
                        setDisabledIconRes(R.drawable.m18erptrdg_ic_module_sales_quotation_disable)
                        setParentCode(node.code)
                        setRoute("/m18erptrdg/SalesQuotationActivity")
                        // Passed as a lambda, so the trading flag is read each time the lambda is
                        // invoked, not once when the entry is registered.
                        setEnabledCheck { ModuleAvailability.isTradingEnabled() }
                })

        moduleGroup.register(
                ModuleEntryBuilder(ModuleNode.SALES_ORDER.code).apply {
                        setNameRes(R.string.m18erptrdg_name_sales_order)
                        setIconRes(R.drawable.m18erptrdg_ic_module_sales_order)
                        setDisabledIconRes(R.drawable.m18erptrdg_ic_module_purchase_order_disable)
                        setParentCode(node.code)
                        setRoute("/m18erptrdg/SalesOrderActivity")
                        setEnabledCheck { ModuleAvailability.isTradingEnabled() }
                })

        moduleGroup.register(
                ModuleEntryBuilder(ModuleNode.PURCHASE_ORDER.code).apply {
                        setNameRes(R.string.m18erptrdg_name_purchase_order)
                        setIconRes(R.drawable.m18erptrdg_ic_module_purchase_order)
                        setDisabledIconRes(R.drawable.m18erptrdg_ic_module_purchase_order_disable)
                        setParentCode(node.code)
                        setRoute("/m18erptrdg/PurchaseOrderActivity")
                        setEnabledCheck { ModuleAvailability.isTradingEnabled() }
                })

        moduleGroup.register(
                ModuleEntryBuilder(ModuleNode.STOCK_TAKE.code).apply {
                        setNameRes(R.string.m18erptrdg_name_stock_take)
                        setIconRes(R.drawable.m18erptrdg_ic_module_stock_take)
                        setDisabledIconRes(R.drawable.m18erptrdg_ic_module_stock_take_disable)
                        setParentCode(node.code)
                        setRoute("/m18erptrdg/StockTakeActivity")
                        setEnabledCheck { ModuleAvailability.isTradingEnabled() }
                })

        moduleGroup.register(
                ModuleEntryBuilder(ModuleNode.PICKING_LIST.code).apply {
                        setNameRes(R.string.m18erptrdg_name_picking_list)
                        setIconRes(R.drawable.m18erptrdg_ic_module_picking_list)
                        setDisabledIconRes(R.drawable.m18erptrdg_ic_module_picking_list_disable)
                        setParentCode(node.code)
                        // Unlike the trading entries, this route sits under the /m18erplsp/ path
                        // prefix, and the entry is gated by the picking-list flag instead of the
                        // trading flag.
                        setRoute("/m18erplsp/PickingListActivity")
                        setEnabledCheck { ModuleAvailability.isPickingListEnabled() }
                })

        moduleGroup.register(
                ModuleEntryBuilder(ModuleNode.WMS_DATA_CAPTURE.code).apply {
                        setNameRes(R.string.m18erptrdg_name_wms_data_capture_smart)
                        setIconRes(R.drawable.m18erptrdg_ic_module_wms_data_capture)
                        setDisabledIconRes(R.drawable.m18erptrdg_ic_module_wms_data_capture_disable)
                        setParentCode(node.code)
                        setRoute("/m18erptrdg/WmsDataCaptureActivity")
                        // This check is shared with the basic data-capture entry below, so the
                        // smart and basic variants are always enabled or disabled together.
                        setEnabledCheck { ModuleAvailability.isWmsEnabled() }
                })

        moduleGroup.register(
                ModuleEntryBuilder(ModuleNode.Basic_DATA_CAPTURE.code).apply {
                        setNameRes(R.string.m18erptrdg_name_wms_data_capture_basic)
                        setIconRes(R.drawable.m18erptrdg_ic_module_basic_mode)
                        setDisabledIconRes(R.drawable.m18erptrdg_ic_module_basic_mode_disable)
                        setParentCode(node.code)
                        setRoute("/m18erptrdg/BasicWmsDataCaptureActivity")
                        setEnabledCheck { ModuleAvailability.isWmsEnabled() }
                })
        moduleGroup.register(
                ModuleEntryBuilder(ModuleNode.POS_SCANNER.code).apply {
                        setNameRes(R.string.m18erptrdg_name_pos_scanner)
                        setIconRes(R.drawable.m18erptrdg_ic_module_pos)
                        setDisabledIconRes(R.drawable.m18erptrdg_ic_module_basic_mode_disable)
                        setParentCode(node.code)
                        setRoute("/m18erptrdg/PosScannerActivity")
                        // The constant lambda leaves the POS scanner enabled regardless of any
                        // availability flag.
                        setEnabledCheck { true }
                })

          moduleGroup.register(
                ModuleEntryBuilder(ModuleNode.TMS.code).apply {
                        setNameRes(R.string.m18erptrdg_name_tms)
                        setIconRes(R.drawable.m18erptrdg_ic_tms)
                        setParentCode(node.code)
                        setRoute("/m18erptrdg/TMSActivity")
                        // Enabled only when the running app's package name contains the substring
                        // "m25". The name is re-read on each invocation.
                        setEnabledCheck { AppUtils.getPackageName().contains("m25") }
                })
        moduleGroup.register(
                ModuleEntryBuilder(ModuleNode.AGST.code).apply {
                        setNameRes(R.string.m18erptrdg_name_tms)
                        setIconRes(R.drawable.m18erptrdg_ic_wms)
                        setParentCode(node.code)
                        setRoute("")
                        // Always enabled, like the POS scanner entry.
                        setEnabledCheck {true}
                })

    }

    /**
     * Empty body, so a package change leaves the registered config and modules as they are.
     */
    override fun onPackageChanged(mContext: Context, packageName: String) {
        // Services of ERP_TRDG Node
    }

}

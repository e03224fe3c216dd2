/*
 * Registers three ERP entries, customer, vendor and product, into ModuleRegistry when the host
 * calls registerModules; the other lifecycle hooks do nothing here. Each entry gets a name, an
 * enabled icon and a disabled icon, the ERP node as parent, a route path and a check that decides
 * whether it is enabled. Customer and vendor share the partner-module check, and product has its
 * own.
 */
package com.zaldator.m18erpcore

import android.content.Context
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.ErpModuleSupport
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry

class M18ErpCoreAppConfig : AppConfigHook {
    override fun onPreInit(mContext: Context) {
    }

    override fun onAppStart(mContext: Context) {
    }

    override fun registerModules(mContext: Context) {
        ModuleRegistry.register(ModuleEntryBuilder(ModuleNode.CUSTOMER.code).apply {
            setNameRes(R.string.m18erpcore_name_customer)
            setIconRes(R.drawable.m18erpcore_ic_module_customer)
            setDisabledIconRes(R.drawable.m18erpcore_ic_module_customer_disable)
            // Setting the ERP node as parent groups these three entries under ERP instead of at
            // the top level.
            setParentCode(ModuleNode.ERP.code)
            setRoute("/m18erpcore/CustomerActivity")
            // Passed as a lambda, so the support state is read each time the check is invoked, not
            // fixed at registration.
            setEnabledCheck { ErpModuleSupport.isPartnerModuleSupported() }
        })
        ModuleRegistry.register(ModuleEntryBuilder(ModuleNode.VENDOR.code).apply {
            setNameRes(R.string.m18erpcore_name_vendor)
            setIconRes(R.drawable.m18erpcore_ic_module_vendor)
            setDisabledIconRes(R.drawable.m18erpcore_ic_module_vendor_disable)
            setParentCode(ModuleNode.ERP.code)
            setRoute("/m18erpcore/VendorActivity")
            setEnabledCheck { ErpModuleSupport.isPartnerModuleSupported() }
        })
        ModuleRegistry.register(ModuleEntryBuilder(ModuleNode.PRODUCT.code).apply {
            setNameRes(R.string.m18erpcore_name_product)
            setIconRes(R.drawable.m18erpcore_ic_module_product)
            setDisabledIconRes(R.drawable.m18erpcore_ic_module_product_disable)
            setParentCode(ModuleNode.ERP.code)
            setRoute("/m18erpcore/ProductActivity")
            // Because product has its own check, it can be enabled while customer and vendor are
            // not, or the other way round.
            setEnabledCheck { ErpModuleSupport.isProductModuleSupported() }
        })
    }

    override fun onPackageChanged(mContext: Context, packageName: String) {
    }
}

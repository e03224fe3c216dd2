/*
 * Registers the app's module entries with ModuleRegistry at start-up. The other AppConfig hooks
 * are empty, so this config acts only through registerModules. Each entry is keyed by a ModuleNode
 * code and carries its label and icon resources. Each also gets a visibleProvider lambda that asks
 * ModuleAccess when it is invoked, not when the entry is registered.
 */
package com.zaldator.m18mobile

import android.content.Context
import com.zaldator.m18base.model.ModuleNode

class M18AppConfig : AppConfig {
    override fun onAppStart(mContext: Context) {
    }

    override fun onLauncherStart(mContext: Context) {
    }

    override fun registerModules(mContext: Context) {
        // ERP is the only entry here that needs login and is shown at the main menu.
        ModuleRegistry.register(ModuleItem(ModuleNode.ERP.code).apply {
            groupNameRes = R.string.basModuleNodeErp
            drawableRes = R.drawable.base_erp_bg
            drawableSmallRes = R.drawable.base_erp_bg
            visible = true
            isNeedLogin = true
            showAtMainMemu = true
            visibleProvider = {
                ModuleAccess.hasErp()
            }
        })

        ModuleRegistry.register(ModuleItem(ModuleNode.ESSP_EMPLOYEE.code).apply {
            groupNameRes = R.string.basModuleNodeEspEmployee
            drawableRes = R.drawable.base_esspemployee_bg
            drawableSmallRes = R.drawable.icon_essp_employee
            visible = true
            isNeedLogin = false
            showAtMainMemu = false
            // Both ESSP entries share the hasEssp check, so they appear or disappear together.
            visibleProvider = {
                ModuleAccess.hasEssp()
            }
        })

        ModuleRegistry.register(ModuleItem(ModuleNode.ESSP_MANAGER.code).apply {
            groupNameRes = R.string.basModuleNodeEspManager
            drawableRes = R.drawable.base_esspmanager_bg
            drawableSmallRes = R.drawable.icon_essp_manager
            visible = true
            isNeedLogin = false
            showAtMainMemu = false
            visibleProvider = {
                ModuleAccess.hasEssp()
            }
        })

        ModuleRegistry.register(ModuleItem(ModuleNode.PUNCH_CARD.code).apply {
            groupNameRes = R.string.base_punch_card
            drawableRes = R.drawable.base_punch_card_bg
            drawableSmallRes = R.drawable.base_punch_card_small_bg
            // Punch card is nested under the ESSP employee entry through that entry's code, and it
            // has its own hasPunchCard check.
            parentModule = ModuleNode.ESSP_EMPLOYEE.code
            visible = true
            isNeedLogin = false
            showAtMainMemu = false
            visibleProvider = {
                ModuleAccess.hasPunchCard()
            }
        })
    }

    override fun onRedirect(mContext: Context, packageName: String) {

    }
}

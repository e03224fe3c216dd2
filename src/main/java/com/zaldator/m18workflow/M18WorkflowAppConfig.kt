/*
 * Registers the workflow and data capture modules, in that order, each with a route but no
 * enabledCheck; the remaining hooks have empty bodies.
 */
package com.zaldator.m18workflow

import android.content.Context
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry

class M18WorkflowAppConfig : AppConfigHook {
    override fun onPreInit(context: Context) {
    }

    override fun onAppStart(context: Context) {

    }

    override fun registerModules(context: Context) {
        ModuleEntryBuilder(ModuleNode.WORKFLOW.code).apply {
            nameRes = R.string.m18workflow_name_workflow
            iconRes = R.drawable.m18workflow_ic_module_workflow
            // Points to the same drawable as iconRes, so the normal and disabled states use one
            // image.
            disabledIconRes = R.drawable.m18workflow_ic_module_workflow
            route = "/m18workflow/WorkflowActivity"
        }.also { ModuleRegistry.register(it) }
        // Data capture follows the same pattern and also reuses its normal icon as the disabled
        // icon.
        ModuleEntryBuilder(ModuleNode.DATA_CAPTURE.code).apply {
            nameRes = R.string.m18workflow_name_data_capture
            iconRes = R.drawable.m18workflow_ic_module_data_capture
            disabledIconRes = R.drawable.m18workflow_ic_module_data_capture
            route = "/m18workflow/DataCaptureActivity"
        }.also { ModuleRegistry.register(it) }
    }

    override fun onPackageChanged(context: Context, packageName: String) {

    }

}

/*
 * Registers nine module entries for leave and attendance ESSP screens through the shared
 * ModuleRegistry object, each with a name, icons, a parent node, a route and an enabled check.
 * Entries whose code begins with E_ go under ESSP_EMPLOYEE, and those beginning with M_ go under
 * ESSP_MANAGER. Most checks ask LeaveEsspAccess whether leave ESSP is available. Compensation
 * leave has its own check, and both attendance entries also require a version check on the
 * attendance ESSP app. The remaining hooks have empty bodies, so all the work happens in
 * registerModules.
 */
package com.zaldator.m18leaveessp

import android.content.Context
import com.zaldator.m18base.model.M18App
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.AppConfigManager
import com.zaldator.m18mobile.LeaveEsspAccess
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry

class M18LeaveEsspAppConfig : AppConfigHook {

    /**
     * Each register call gets a fresh ModuleEntryBuilder that is configured inside an apply block,
     * so the builder passed in already carries every setting.
     */
    override fun registerModules(mContext: Context) {
        // The registry is fetched once and reused for all nine registrations.
        val moduleRegistry = ModuleRegistry
        // This entry and the next two employee leave entries use the same isLeaveEsspAvailable()
        // check as their enabled condition.
        moduleRegistry.register(
            ModuleEntryBuilder(ModuleNode.E_LEAVE_APP.code).apply {
                setNameRes(R.string.m18leaveessp_e_leave_application)
                setIconRes(R.drawable.m18leaveessp_ic_module_e_leave_app)
                setDisabledIconRes(R.drawable.m18leaveessp_ic_module_e_leave_app_disable)
                setParentCode(ModuleNode.ESSP_EMPLOYEE.code)
                setRoute("/m18leaveessp/ELeaveAppActivity")
                setEnabledCheck { LeaveEsspAccess.isLeaveEsspAvailable() }
            }
        )

        moduleRegistry.register(
            ModuleEntryBuilder(ModuleNode.E_LEAVE_ENQUIRY.code).apply {
                setNameRes(R.string.m18leaveessp_e_leave_enquiry)
                setIconRes(R.drawable.m18leaveessp_ic_module_e_leave_enquiry)
                setDisabledIconRes(R.drawable.m18leaveessp_ic_module_e_leave_enquiry_disable)
                setParentCode(ModuleNode.ESSP_EMPLOYEE.code)
                setRoute("/m18leaveessp/ELeaveEnquiryActivity")
                setEnabledCheck { LeaveEsspAccess.isLeaveEsspAvailable() }
            }
        )

        moduleRegistry.register(
            ModuleEntryBuilder(ModuleNode.E_LEAVE_BALANCE.code).apply {
                setNameRes(R.string.m18leaveessp_e_Leave_balance)
                setIconRes(R.drawable.m18leaveessp_ic_module_e_leave_balance)
                setDisabledIconRes(R.drawable.m18leaveessp_ic_module_e_leave_balance_disable)
                setParentCode(ModuleNode.ESSP_EMPLOYEE.code)
                setRoute("/m18leaveessp/ELeaveBalanceActivity")
                setEnabledCheck { LeaveEsspAccess.isLeaveEsspAvailable() }
            }
        )

        // Compensation leave entitlement takes its icons from the m18core resources and is gated
        // by isCompLeaveEntAvailable(), separately from the other leave entries.
        moduleRegistry.register(
            ModuleEntryBuilder(ModuleNode.E_COMP_LEAVE_ENT_APP.code).apply {
                setNameRes(R.string.m18leaveessp_name_e_comp_leave_ent_app)
                setIconRes(R.drawable.m18core_ic_module_e_comp_leave_ent_app)
                setDisabledIconRes(R.drawable.m18core_ic_module_e_comp_leave_ent_app_disable)
                setParentCode(ModuleNode.ESSP_EMPLOYEE.code)
                setRoute("/m18leaveessp/EmpCompLaveEntActivity")
                setEnabledCheck { LeaveEsspAccess.isCompLeaveEntAvailable() }
            }
        )

        // This entry and the next two use ESSP_MANAGER as their parent, so they sit under a
        // different node from the employee entries.
        moduleRegistry.register(
            ModuleEntryBuilder(ModuleNode.M_LEAVE_APP_EUNQUIRY.code).apply {
                setNameRes(R.string.m18leaveessp_m_leave_enquiry)
                setIconRes(R.drawable.m18leaveessp_ic_module_m_leave_enquiry)
                setDisabledIconRes(R.drawable.m18leaveessp_ic_module_m_leave_enquiry_disable)
                setParentCode(ModuleNode.ESSP_MANAGER.code)
                setRoute("/m18leaveessp/MLeaveAppEnquiryActivity")
                setEnabledCheck { LeaveEsspAccess.isLeaveEsspAvailable() }
            }
        )

        moduleRegistry.register(
            ModuleEntryBuilder(ModuleNode.M_LEAVE_CANCEL_ENQUIRY.code).apply {
                setNameRes(R.string.m18leaveessp_m_leave_cancellation_enquiry)
                setIconRes(R.drawable.m18leaveessp_ic_module_m_leave_cancel_enquiry)
                setDisabledIconRes(R.drawable.m18leaveessp_ic_module_m_leave_cancel_enquiry_disable)
                setParentCode(ModuleNode.ESSP_MANAGER.code)
                setRoute("/m18leaveessp/MLeaveCancelEnquiryActivity")
                setEnabledCheck { LeaveEsspAccess.isLeaveEsspAvailable() }
            }
        )

        moduleRegistry.register(
            ModuleEntryBuilder(ModuleNode.M_LEAVE_BALANCE.code).apply {
                setNameRes(R.string.m18leaveessp_m_leave_balance)
                setIconRes(R.drawable.m18leaveessp_ic_module_m_leave_balance)
                setDisabledIconRes(R.drawable.m18leaveessp_ic_module_m_leave_balance_disable)
                setParentCode(ModuleNode.ESSP_MANAGER.code)
                setRoute("/m18leaveessp/MLeaveBalanceActivity")
                setEnabledCheck { LeaveEsspAccess.isLeaveEsspAvailable() }
            }
        )

        moduleRegistry.register(
            ModuleEntryBuilder(ModuleNode.E_ATTENDANCE_RESULT.code).apply {
                setNameRes(R.string.m18leaveessp_e_attendance_result)
                setIconRes(R.drawable.m18leaveessp_ic_module_e_attendance)
                // Unlike every other entry in this method, no disabled icon is set for this one.
                setParentCode(ModuleNode.ESSP_EMPLOYEE.code)
                setRoute("/m18leaveessp/EmpAttendanceResultActivity")
                // attendance results also depend on the version of the attendance ESSP app
                setEnabledCheck {
                    // Both conditions must hold. Because && short-circuits, checkAppVersion is
                    // only called when isLeaveEsspAvailable() returns true; if it returns false,
                    // the entry counts as disabled without any version lookup.
                    LeaveEsspAccess.isLeaveEsspAvailable() &&
                        AppConfigManager.getCoreService().checkAppVersion(M18App.CH01_ATTESSP.code, "6.039.101")
                }
            }
        )

        moduleRegistry.register(
            ModuleEntryBuilder(ModuleNode.M_ATTENDANCE_RESULT.code).apply {
                setNameRes(R.string.m18leaveessp_m_attendance_result)
                setIconRes(R.drawable.m18leaveessp_ic_module_m_attendance)
                setDisabledIconRes(R.drawable.m18leaveessp_ic_module_m_leave_balance_disable)
                setParentCode(ModuleNode.ESSP_MANAGER.code)
                setRoute("/m18leaveessp/ManAttendanceResultActivity")
                // This is the same combined check as the employee attendance entry, with the same
                // app code and version string, so changing the required version means editing both
                // places.
                setEnabledCheck {
                    LeaveEsspAccess.isLeaveEsspAvailable() &&
                        AppConfigManager.getCoreService().checkAppVersion(M18App.CH01_ATTESSP.code, "6.039.101")
                }
            }
        )
    }

    /**
     * Left empty; all setup for this module happens in registerModules.
     */
    override fun onPreInit(mContext: Context) {

    }

    /**
     * Nothing to do once the app is ready, since registerModules keeps no state in this class.
     */
    override fun onAppStart(mContext: Context) {

    }

    /**
     * The body is empty, so a package change neither re-runs nor undoes the registrations above
     * from within this hook.
     */
    override fun onPackageChanged(mContext: Context, packageName: String) {
    }


}

/*
 * Registers six module entries with ModuleRegistry in a fixed order: DMS, dashboard, announcement,
 * AI square, score board and doc radar. Each entry gets a name, an icon and a route. All entries
 * except the dashboard also get a function object that decides whether the module is enabled. Only
 * DMS, dashboard and announcement get a disabled icon. These checks are singleton objects, except
 * ScoreBoardVisibility, which is built per call and keeps the Context passed to registerModules.
 * The remaining hook callbacks are empty.
 */
package com.zaldator.m18common

import android.content.Context
import com.zaldator.m18base.model.M18App
import com.zaldator.m18base.model.ModuleNode
import com.zaldator.m18common.R
import com.zaldator.m18mobile.AppConfigHook
import com.zaldator.m18mobile.AppConfigManager
import com.zaldator.m18mobile.DmsModuleChecker
import com.zaldator.m18mobile.ModuleEntryBuilder
import com.zaldator.m18mobile.ModuleRegistry

class M18CommonAppConfig : AppConfigHook {

    override fun registerModules(mContext: Context) {
        ModuleRegistry.register(
            ModuleEntryBuilder(ModuleNode.DMS.code).apply {
                setNameRes(R.string.m18common_name_dms)
                setIconRes(R.drawable.m18common_ic_module_dms)
                setDisabledIconRes(R.drawable.m18common_ic_module_dms_disable)
                setRoute("/m18common/DmsActivity")
                setEnabledCheck(DmsVisibility)
            }
        )

        // No setEnabledCheck is given here, so the dashboard entry relies on whatever default
        // ModuleEntryBuilder applies.
        ModuleRegistry.register(
            ModuleEntryBuilder(ModuleNode.DASHBOARD.code).apply {
                setNameRes(R.string.m18common_name_dashboard)
                setIconRes(R.drawable.m18common_ic_module_dashboard)
                // This is the same drawable as the enabled icon, so a disabled dashboard entry
                // looks no different.
                setDisabledIconRes(R.drawable.m18common_ic_module_dashboard)
                setRoute("/m18common/DashboardActivity")
            }
        )

        ModuleRegistry.register(
            ModuleEntryBuilder(ModuleNode.Announcement.code).apply {
                setNameRes(R.string.m18common_name_announcement)
                setIconRes(R.drawable.m18common_ic_module_annoucement)
                setDisabledIconRes(R.drawable.m18common_ic_module_annoucement)
                setRoute("/m18common/AnnouncementActivity")
                setEnabledCheck(AnnouncementVisibility)
            }
        )

        ModuleRegistry.register(
            ModuleEntryBuilder(ModuleNode.AISquare.code).apply {
                setNameRes(R.string.m18common_aisquare)
                setIconRes(R.drawable.ai)
                setRoute("/m18common/AiSquareActivity")
                setEnabledCheck(AiSquareVisibility)
            }
        )

        ModuleRegistry.register(
            ModuleEntryBuilder(ModuleNode.ScoreBoard.code).apply {
                setNameRes(R.string.m18common_score_board)
                setIconRes(R.drawable.m18common_ic_scoreboard)
                setRoute("/m18common/ScoreBoardActivity")
                // A new ScoreBoardVisibility holds mContext, so the package-name test can run
                // later, each time the check is invoked.
                setEnabledCheck(ScoreBoardVisibility(mContext))
            }
        )

        ModuleRegistry.register(
            ModuleEntryBuilder(ModuleNode.DocRadar.code).apply {
                setNameRes(R.string.m18common_doc_radar)
                setIconRes(R.drawable.m18common_ic_doc)
                setRoute("/m18common/DocRadarActivity")
                setEnabledCheck(DocRadarVisibility)
            }
        )
    }

    override fun onPreInit(mContext: Context) {
    }

    override fun onPackageChanged(mContext: Context, packageName: String) {
    }

    override fun onAppStart(mContext: Context) {
    }

    /**
     * The check is evaluated on each invoke, so the result follows DmsModuleChecker at call time
     * rather than at registration.
     */
    object DmsVisibility: () -> Boolean {
        override fun invoke(): Boolean {
            return DmsModuleChecker.isEnabled()
        }
    }

    object AnnouncementVisibility : () -> Boolean {
        override fun invoke(): Boolean {
            // Visible only when checkAppVersion accepts the CAW app at "6.39.6019". It calls the
            // core service that M18CoreAppConfig sets in onAppStart.
            return AppConfigManager.getCoreService().checkAppVersion(M18App.CAW.code, "6.39.6019")
        }
    }

    /**
     * Always returns true, so this check never disables the AI square entry.
     */
    object AiSquareVisibility: () -> Boolean {
        override fun invoke(): Boolean {
            return true
        }
    }

    /**
     * Enabled only when the app's package name contains the substring "m25" anywhere. A name with
     * only "M25" fails, because contains is case-sensitive by default.
     */
    class ScoreBoardVisibility(private val mContext: Context) : () -> Boolean {
        override fun invoke(): Boolean {
            val packageName: String = mContext.packageName
            return packageName.contains("m25")
        }
    }

    /**
     * Always returns true, so the doc radar entry is never disabled by this check.
     */
    object DocRadarVisibility : () -> Boolean {
        override fun invoke(): Boolean {
            return true
        }
    }
}

/*
 * Maps an integer index to an object and acts as a zero-argument function, so callers can put off
 * building it until invoke. Each index from 0 to 28 picks a fixed type and argument, built from
 * the stored context. Several indices share a type and differ only in the integer they pass.
 */
package app.toggle

import android.content.Context
import androidx.appcompat.view.SupportMenuInflater
import app.caution.MelvoTiaHandler
import app.selnetia.BackgroundRunningAppFactory
import app.util.PkgUtils
import app.battery3.BatterySettingItem
import app.battery3.PowerModeItem
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout
import cpu.usage.HighCpuUsageDao
import welratia.features.AppShortcutItem
import welratia.features.MelvoTiaItem
import welratia.features.PerformanceOptimizationItem
import lowpower.PowerSettings
import reboot.history.RebootHistorySharedPref
import performance.PerformanceOptimization
import app.ebs2.BackgroundDrainDao
import app.ebs2.SuspensionManager
import app.ebs2.WorkProfileState

/**
 * Creates the component selected by [index] on demand.
 */
class LazyServiceFactory(
    val context: Context,
    val index: Int,
) : () -> Any? {
    /**
     * Constructor branches build a new object on every call, while getInstance branches return
     * whatever those factories hand back. Any index outside 0–28, including negatives, falls to
     * the else branch, which passes false to BackgroundRunningAppFactory, unlike indices 19 and
     * 21.
     */
    override fun invoke(): Any? =
        when (index) {
            // PowerModeItem is reused at indices 0, 1, 12, 13 and 14, each with a different
            // integer argument.
            0 -> PowerModeItem(context, 0)
            1 -> PowerModeItem(context, 3)
            // BatterySettingItem appears at indices 2–5, 8, 9 and 11 with arguments 0 through 6,
            // each used once.
            2 -> BatterySettingItem(context, 6)
            3 -> BatterySettingItem(context, 3)
            4 -> BatterySettingItem(context, 5)
            5 -> BatterySettingItem(context, 2)
            6 -> PerformanceOptimizationItem(context = context, performanceOptimization = PerformanceOptimization(context = context))

            7 -> MelvoTiaItem(context = context, melvoTiaSettings = MelvoTiaHandler(2))
            8 -> BatterySettingItem(context, 0)
            9 -> BatterySettingItem(context, 1)

            10 -> AppShortcutItem(context)
            11 -> BatterySettingItem(context, 4)

            12 -> PowerModeItem(context, 1)
            13 -> PowerModeItem(context, 2)
            14 -> PowerModeItem(context, 4)

            // Indices 15, 17, 20 and 26 all return the application context rather than building
            // anything.
            15 -> context.applicationContext

            16 -> PkgUtils(context)
            17 -> context.applicationContext

            18 -> HighCpuUsageDao(context)
            19 -> BackgroundRunningAppFactory(context)

            20 -> context.applicationContext
            21 -> BackgroundRunningAppFactory(context)

            22 -> {
                DividerButtonLayout.x
                SupportMenuInflater(context)
            }
            23 -> WorkProfileState.getInstance(context)

            24 -> PowerSettings.getInstance(context)
            // The application context is passed here, while the getInstance calls at 23, 24, 27
            // and 28 receive the stored context as given.
            25 -> SuspensionManager.getInstance(context = context.applicationContext)

            26 -> context.applicationContext

            27 -> RebootHistorySharedPref.getInstance(context)
            28 -> BackgroundDrainDao.getInstance(context = context)
            else -> BackgroundRunningAppFactory(context, false)
        }
}

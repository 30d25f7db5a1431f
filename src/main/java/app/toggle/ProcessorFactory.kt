/*
 * A zero-argument function that returns one object chosen by a fixed caseIndex. The object is a
 * power-mode or battery setting item with a fixed type number, another helper built from the
 * context, the application context, or a process-wide singleton created on first use. Constructing
 * branches build a new object on every invoke, while the singleton branches return the stored
 * instance after the first call. Any caseIndex not listed falls through to the MarsPolicyManager
 * singleton.
 */
package app.toggle

import android.content.Context
import androidx.appcompat.view.SupportMenuInflater
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout
import app.analytics.util.AppLabelProvider
import app.analytics.util.LowHeatModeSupport
import app.automation.settings.MelvoTiaPrefs
import cpu.usage.HighCpuUsageDao
import app.battery3.BatterySettingItem
import app.battery3.PowerModeItem
import app.datausage.DefaultFilter
import app.lowpower.LowPowerManager
import app.optimization.AppScreenShortcutItem
import app.optimization.MelvoTiaSwitchItem
import app.optimization.PerformanceProfileProcessor
import app.powersave.EbsAppListFetcher
import app.powersave.SuspensionManager
import dc.policy.MarsPolicyManager

class ProcessorFactory(@JvmField val context: Context, @JvmField val caseIndex: Int) : () -> Any? {
    /**
     * Declared to return Any instead of the interface's Any?, and every branch gives a non-null
     * value.
     */
    override fun invoke(): Any {
        val ctx = context
        return when (caseIndex) {
            0 -> PowerModeItem(ctx, 0)
            1 -> PowerModeItem(ctx, 4)
            2 -> PowerModeItem(ctx, 3)
            3 -> BatterySettingItem(ctx, 6)
            4 -> BatterySettingItem(ctx, 3)
            5 -> BatterySettingItem(ctx, 5)
            6 -> BatterySettingItem(ctx, 2)
            7 -> PerformanceProfileProcessor(ctx, LowHeatModeSupport(ctx))
            8 -> MelvoTiaSwitchItem(ctx, DefaultFilter(2))
            9 -> BatterySettingItem(ctx, 0)
            10 -> BatterySettingItem(ctx, 1)
            11 -> AppScreenShortcutItem(ctx)
            12 -> BatterySettingItem(ctx, 7)
            13 -> BatterySettingItem(ctx, 4)
            14 -> PowerModeItem(ctx, 1)
            15 -> PowerModeItem(ctx, 2)
            // Cases 16, 18, 21 and 27 all return the application context, not ctx itself.
            16 -> ctx.applicationContext
            17 -> AppLabelProvider(ctx)
            18 -> ctx.applicationContext
            19 -> HighCpuUsageDao(ctx)
            20 -> MelvoTiaPrefs(ctx)
            21 -> ctx.applicationContext
            22 -> MelvoTiaPrefs(ctx)
            23 -> {
                // The value read here is discarded; the case returns the new SupportMenuInflater.
                DividerButtonLayout.x
                SupportMenuInflater(ctx)
            }
            24 -> SuspensionManager.getInstance(ctx)
            25 -> {
                // Both the null check and the creation run while holding the lock; the inner
                // synchronized re-enters the same monitor. The first caller stores the new
                // LowPowerManager and later callers get that instance.
                val lock = LowPowerManager.lock
                synchronized(lock) {
                    LowPowerManager.instance ?: synchronized(lock) {
                        val applicationContext = ctx.applicationContext
                        LowPowerManager(applicationContext).also { LowPowerManager.instance = it }
                    }
                }
            }
            26 -> {
                val lock = EbsAppListFetcher.lock
                val appCtx = ctx.applicationContext
                // The null check runs outside the lock and again inside it, so two threads racing
                // here still create only one EbsAppListFetcher. The stored instance holds the
                // application context, not ctx.
                EbsAppListFetcher.instance ?: synchronized(lock) {
                    val applicationContext = appCtx.applicationContext
                    EbsAppListFetcher.instance
                        ?: EbsAppListFetcher(applicationContext).also { EbsAppListFetcher.instance = it }
                }
            }
            27 -> ctx.applicationContext
            else -> {
                // Every caseIndex other than 0–27, negatives included, reaches this default and
                // gets the shared MarsPolicyManager, created with the same check-lock-check steps.
                val lock = MarsPolicyManager.lock
                MarsPolicyManager.instance ?: synchronized(lock) {
                    val applicationContext = ctx.applicationContext
                    MarsPolicyManager.instance
                        ?: MarsPolicyManager(applicationContext).also { MarsPolicyManager.instance = it }
                }
            }
        }
    }
}

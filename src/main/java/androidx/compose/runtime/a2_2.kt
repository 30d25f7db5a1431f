/*
 * A single function object that stands in for many different one-argument lambdas: `kind` picks
 * which body runs, and `lambda0` and `lambda1` hold the values that body captured. Each branch
 * casts those captured values and `p1` to the types it needs and then runs on its own; no state is
 * shared between branches. Kind 1 records a shutdown cause on a recomposer under its lock. Kind 7
 * keeps a keyed cache of view data current. Kind 12 saves a changed widget usage option.
 */
package androidx.compose.runtime

import androidx.picker.controller.strategy.AllSelectStrategy
import androidx.picker.controller.strategy.AppItemStrategy
import androidx.picker.controller.strategy.LimitedSelectStrategy
import androidx.picker.controller.strategy.SingleSelectStrategy
import androidx.picker.features.composable.title.ComposableTitleViewHolder
import androidx.picker.loader.select.AppDataSelectableItem
import androidx.picker.loader.select.SelectableItem
import androidx.picker.model.AppInfo
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import app.widget2.GlanceSettingsFragment

/**
 * `kind` must match the types stored in `lambda0` and `lambda1`, because every branch casts them
 * without checking; a mismatch throws `ClassCastException` when the function is invoked.
 */
class a2_2(@JvmField val kind: Int, @JvmField val lambda0: Any?, @JvmField val lambda1: Any?) :
    (Any?) -> Any? {

    /**
     * Fixes kind 7, so `cache` becomes `lambda0` and the view data factory becomes `lambda1`.
     */
    constructor(cache: k4.b_2, createViewData: Function1<*, *>) : this(7, cache, createViewData)

    /**
     * Fixes kind 8, pairing the create and bind functions as `lambda0` and `lambda1`.
     */
    constructor(createViewData: Function1<*, *>, bindViewData: Function2<*, *, *>) :
        this(8, createViewData, bindViewData)

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                (lambda0 as d0_2).v(p1)
                (lambda1 as o.d0_2?)?.a(p1)
                Unit
            }
            1 -> {
                val recomposer = lambda0 as h2_2
                val cause = lambda1 as Throwable?
                val runnerCause = p1 as Throwable?
                synchronized(recomposer.d) {
                    // A runner failure is attached to `cause` as suppressed only when both exist
                    // and the runner failure is not a cancellation. A plain cancellation is
                    // dropped rather than recorded.
                    if (cause != null && runnerCause != null && runnerCause !is CancellationException) {
                        cause.addSuppressed(runnerCause)
                    }
                    // Both writes happen inside the same `synchronized` block on `recomposer.d`,
                    // so a reader holding that lock sees the cause set whenever the state is
                    // `ShutDown`.
                    recomposer.f = cause
                    recomposer.w.value = c2_2.ShutDown
                }
                Unit
            }
            2 ->
                ComposableTitleViewHolder.f(
                    lambda0 as a5.h,
                    lambda1 as ComposableTitleViewHolder,
                    p1 as Boolean?,
                )
            3 ->
                AllSelectStrategy.a(lambda0 as AllSelectStrategy, lambda1 as Comparator<*>?, p1 as List<*>?)
            4 ->
                AppItemStrategy.a(lambda0 as AppItemStrategy, lambda1 as Comparator<*>?, p1 as List<*>?)
            5 ->
                LimitedSelectStrategy.b(
                    lambda0 as LimitedSelectStrategy,
                    lambda1 as Comparator<*>?,
                    p1 as List<*>?,
                )
            6 ->
                SingleSelectStrategy.a(
                    lambda0 as SingleSelectStrategy,
                    lambda1 as Comparator<*>?,
                    p1 as List<*>?,
                )
            7 -> {
                val cache = lambda0 as k4.b_2
                val createViewData = lambda1 as (Any?) -> Any?
                val appInfoData = p1 as y4.b_2
                val viewDatas = cache.a
                // Looks up any earlier view data under the same key that the entry is stored under
                // at the end of this branch.
                var viewData = viewDatas[appInfoData.g()] as a5.c_2?
                if (viewData != null) {
                    val previous = viewData.a
                    // If it is the same instance, the cached view data is reused unchanged.
                    if (previous !== appInfoData) {
                        // An equal but distinct entry discards the cached view data, so a new one
                        // is built through `createViewData`.
                        if (previous == appInfoData) {
                            viewData = null
                        } else {
                            // Carries the missing icon and text over from the previous entry.
                            appInfoData.icon = appInfoData.icon ?: previous.icon
                            appInfoData.p(appInfoData.d() ?: previous.d())
                            (viewData.c as? AppDataSelectableItem)?.updateBase(appInfoData)
                            viewData.f.update(appInfoData)
                            val loader = viewData.b
                            loader.a.a = appInfoData
                            // Rebuilds the view data around the new entry but keeps the existing
                            // loader (now pointed at the new entry) and the `c`, `d` and `e`
                            // parts.
                            viewData = a5.c_2(appInfoData, loader, viewData.c, viewData.d, viewData.e)
                        }
                    }
                    if (viewData == null) {
                        viewData = createViewData(appInfoData) as a5.c_2
                    }
                } else {
                    viewData = createViewData(appInfoData) as a5.c_2
                }
                // Writes back under the key, replacing any stale entry, so the next call for this
                // key finds this view data.
                viewDatas.put(appInfoData.g(), viewData)
                viewData
            }
            8 -> {
                val createViewData = lambda0 as (Any?) -> Any?
                val bindViewData = lambda1 as (Any?, Any?) -> Any?
                val createAppInfoViewDatas = p1 as (Any?) -> Any?
                k4.e_2(createAppInfoViewDatas, createViewData, bindViewData)
            }
            9 -> {
                val selectableItem = lambda0 as SelectableItem
                val selected = lambda1 as Ref.ObjectRef<*>
                // Gives true when the item does not equal the element the ref holds at call time,
                // so it tracks later changes to the ref.
                selectableItem != selected.element
            }
            10 -> {
                l6.z_2.d(lambda0 as l7.c_2, lambda1 as l6.z_2, p1 as List<*>?)
                Unit
            }
            11 -> {
                val owner = lambda0 as x4.g_2
                val data = lambda1 as z4.a_2
                if (owner.a != null) {
                    val appInfo: AppInfo = data.a
                }
                Unit
            }
            12 -> {
                val config = lambda0 as WidgetConfig
                val listener = lambda1 as GlanceSettingsFragment
                val selected = p1 as Int
                app.analytics.ValueUtils.logInfo(
                    selected,
                    config.usageOption,
                    "usage option selected : ",
                    ", current pos : ",
                    "SmWidget.Glance.Settings",
                )
                val current = listener.getConfigProvider().config
                // The log call runs on every selection, but the config is saved only on a real
                // change. For example, a current option of 2 and a selection of 2 cause no save.
                if (current.usageOption != selected) {
                    current.usageOption = selected
                    listener.saveConfig(current)
                }
                Unit
            }
            else -> {
                // Catches kind 13 and every other value not matched above, and removes the pending
                // `block` from the handler's callbacks.
                val handlerContext = lambda0 as yo.c_2
                val block = lambda1 as cp.g_2
                handlerContext.c.removeCallbacks(block)
                Unit
            }
        }
}

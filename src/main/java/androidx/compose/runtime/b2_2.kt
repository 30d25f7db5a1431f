/*
 * Adapts several unrelated callbacks to one single-argument function. The mode in a selects a
 * branch, b and c hold the values captured at construction, and the invoke argument supplies the
 * value for each call. Each branch casts b, c and the argument to the types it needs, so a mode
 * must be paired with values of those types or invoke throws a ClassCastException.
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

/** Runs one of several callbacks, chosen by [a], on the captured values [b] and [c]. */
class b2_2 : (Any?) -> Any? {
    /**
     * Mode selector: 0 to 12 have their own branches, and any other value falls to the last
     * branch.
     */
    @JvmField
    val a: Int

    @JvmField
    val b: Any?

    @JvmField
    val c: Any?

    constructor(id: Int, first: Any?, second: Any?) {
        a = id
        b = first
        c = second
    }

    override fun invoke(p1: Any?): Any? {
        return when (a) {
            0 -> {
                val target = b as d0_2
                val extra = c as o.d0_2?
                target.v(p1)
                extra?.a(p1)
                Unit
            }
            1 -> {
                val recomposer = b as h2_2
                val cause = c as Throwable?
                val other = p1 as Throwable?
                synchronized(recomposer.d) {
                    // A cancellation is not kept as a suppressed exception of the cause.
                    if (cause != null && other != null && other !is CancellationException) {
                        cause.addSuppressed(other)
                    }
                    recomposer.f = cause
                    recomposer.w.l(null, c2_2.ShutDown)
                }
                Unit
            }
            2 -> ComposableTitleViewHolder.f(b as a5.h, c as ComposableTitleViewHolder, p1 as Boolean)
            // Modes 3 to 6 pass the strategy, the comparator from c and the incoming list to that
            // strategy's static a or b, and return its result.
            3 -> AllSelectStrategy.a(
                b as AllSelectStrategy,
                c as Comparator<SelectableItem>,
                p1 as List<SelectableItem>
            )
            4 -> AppItemStrategy.a(
                b as AppItemStrategy,
                c as Comparator<SelectableItem>,
                p1 as List<SelectableItem>
            )
            5 -> LimitedSelectStrategy.b(
                b as LimitedSelectStrategy,
                c as Comparator<SelectableItem>,
                p1 as List<SelectableItem>
            )
            6 -> SingleSelectStrategy.a(
                b as SingleSelectStrategy,
                c as Comparator<SelectableItem>,
                p1 as List<SelectableItem>
            )
            // Reuses cached view data keyed by appInfoData.g(). The very same object keeps the
            // cached entry, and an equal but distinct object gets fresh data from the factory.
            // Different data is merged into a new entry built on the old holder, and with no
            // cached entry the factory builds one. The result, which may be a null from the
            // factory, is stored back under the key and returned.
            7 -> {
                val cache = b as k4.b_2
                val factory = c as (Any?) -> Any?
                val appInfoData = p1 as y4.b_2
                val entries = cache.a
                var viewData = entries[appInfoData.g()] as a5.c_2?
                if (viewData != null) {
                    val old = viewData.a
                    if (old !== appInfoData) {
                        if (old == appInfoData) {
                            viewData = null
                        } else {
                            // Keep the old icon and label where the new data has none.
                            val icon = appInfoData.icon
                            // For example, a new item with a null icon takes old.icon, while a
                            // non-null icon stays as it is; the label is filled the same way.
                            appInfoData.icon = icon ?: old.icon
                            val label = appInfoData.d()
                            appInfoData.p(label ?: old.d())
                            (viewData.c as? AppDataSelectableItem)?.updateBase(appInfoData)
                            viewData.f.update(appInfoData)
                            // The holder is reused and pointed at the new data, while c, d and e
                            // carry over from the old entry.
                            val holder = viewData.b
                            holder.a.a = appInfoData
                            viewData = a5.c_2(appInfoData, holder, viewData.c, viewData.d, viewData.e)
                        }
                    }
                    if (viewData == null) {
                        viewData = factory(appInfoData) as a5.c_2?
                    }
                } else {
                    viewData = factory(appInfoData) as a5.c_2?
                }
                entries.put(appInfoData.g(), viewData)
                viewData
            }
            // Passes the incoming function together with both captured functions to k4.e_2 and
            // returns its result.
            8 -> {
                val first = b as (Any?) -> Any?
                val second = c as (Any?, Any?) -> Any?
                val createAppInfoViewDatas = p1 as (Any?) -> Any?
                k4.e_2(createAppInfoViewDatas, first, second)
            }
            // Returns true when the captured item is not equal to ref.element, so a null item
            // against a null element gives false; the Boolean argument is only cast.
            9 -> {
                val item = b as SelectableItem?
                val ref = c as Ref.ObjectRef<*>
                p1 as Boolean
                item != ref.element
            }
            10 -> {
                l6.z_2.d(b as l7.d_2, c as l6.z_2, p1 as List<*>)
                Unit
            }
            11 -> {
                val config = b as WidgetConfig
                val viewModel = c as GlanceSettingsFragment
                val position = p1 as Int
                app.analytics.ValueUtils.logInfo(
                    position,
                    config.usageOption,
                    "usage option selected : ",
                    ", current pos : ",
                    "SmWidget.Glance.Settings"
                )
                val current = viewModel.getConfigProvider().config
                // Saves only when the position differs, so picking the current option again writes
                // nothing.
                if (current.usageOption != position) {
                    current.usageOption = position
                    viewModel.saveConfig(current)
                }
                Unit
            }
            12 -> {
                // The block is removed for any Throwable argument, including null.
                val dispatcher = b as wo.c_2
                val block = c as ap.g_2
                p1 as Throwable?
                dispatcher.c.removeCallbacks(block)
                Unit
            }
            else -> {
                val decorator = b as x4.f_2
                val item = c as z4.a_2
                p1 as Boolean
                if (decorator.a != null) {
                    val info: AppInfo = item.a
                }
                Unit
            }
        }
    }

    /**
     * Fixes mode 7, with b as the cache and c as the factory.
     */
    constructor(cache: k4.b_2?, factory: ((Any?) -> Any?)?) {
        a = 7
        b = cache
        c = factory
    }

    /**
     * Fixes mode 8 with the two captured functions.
     */
    constructor(first: ((Any?) -> Any?)?, second: ((Any?, Any?) -> Any?)?) {
        a = 8
        b = first
        c = second
    }
}

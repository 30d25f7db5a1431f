/*
 * Packs several unrelated two-argument callbacks into one function type: kind chooses the branch,
 * and target holds the object that branch works on. Branches 2, 3, 4 and 8 take a composer and an
 * Int mask and emit widget or preview content. The other branches handle change sets, a coroutine
 * context check, file errors and layout inflation. The branch never changes after construction,
 * and both secondary constructors fix it at 4 while keeping only the receiver.
 */
package androidx.compose.runtime

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.samsung.android.sm.score.ui.WidgetLauncherActivity

import app.compat.DcFeatureConfig
import app.color.ColorPalettes
import app.widget.WidgetContentLambda2
import app.widget2.GlancePreviewFragment
import androidx.picker3.widget.WidgetConfigManager
import app.widget.WidgetContent
import app.widget.WidgetTheme
import app.preview.AppWidgetSizeHelper
import preview.PreviewLocals
import app.preview.WidgetSizeUtils
import app.preview.SizeLists

import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

class WidgetContentLambda(
    val kind: Int,
    val target: Any?
) : (Any?, Any?) -> Any? {

    /**
     * ctx is discarded, so the instance is identical to one built from receiver alone with kind 4.
     */
    constructor(receiver: WidgetConfigManager, ctx: WidgetConfigManager) : this(4, receiver)

    /** The widget's content (kind 4) as a glance widget provides it: the widget itself is not kept. */
    constructor(receiver: WidgetConfigManager, widget: Any) : this(4, receiver)

    /**
     * Each branch casts target, p1 and p2 to its own types, so an argument that does not match the
     * kind throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val recomposerOwner = target as b0.l_2
            val scope = p1 as Int
            val recomposer = p2
            // The three type checks are independent ifs, so a p2 that matches more than one type
            // runs every matching step.
            if (recomposer is n_2) {
                var scopeSet = recomposerOwner.i as o.d0_2?
                if (scopeSet == null) {
                    scopeSet = o.d0_2()
                    recomposerOwner.i = scopeSet
                }
                scopeSet.i(recomposer)
                recomposerOwner.d.b(recomposer)
            }
            if (recomposer is k2_2) {
                recomposerOwner.g(recomposer)
            }
            if (recomposer is ScopeState) {
                // A ScopeState passed here loses its composition, anchor, tracker and block.
                recomposer.release()
            }
            Unit
        }
        1 -> {
            val owner = target as h2_2
            val changed = p1 as Set<Any?>
            val snapshot = p2 as g0.f_2
            var continuation: Any? = null
            // Everything that reads or fills owner.i happens under owner.d; any state ordered
            // before c2_2.Idle ignores the change set entirely.
            synchronized(owner.d) {
                val currentState = owner.w.value as c2_2
                if (currentState.compareTo(c2_2.Idle) >= 0) {
                    val recomposeSet = owner.i
                    // v.h sets are walked through their raw control and value arrays; any other
                    // Set is iterated normally with the same filter.
                    if (changed is v.h) {
                        val values = changed.a.b
                        val ctrl = changed.a.a
                        val last = ctrl.size - 2
                        // A control array shorter than two words makes last negative, and then no
                        // element is added.
                        if (last >= 0) {
                            var index = 0
                            // Each metadata word covers eight slots; a byte below 0x80 marks an occupied slot.
                            while (true) {
                                var base = ctrl[index]
                                // When this test fails, the whole word is skipped, though the
                                // index == last check still ends the loop.
                                val matches = (base.inv().shl(7).and(base) and -9187201950435737472L) != -9187201950435737472L
                                if (matches) {
                                    // For index below last the shifted value is 0 and used is 8;
                                    // at index == last, (0).inv() is -1, ushr 31 gives 1, and only
                                    // 7 slots are read before the loop breaks.
                                    val used = 8 - ((index - last).inv().ushr(31))
                                    for (slot in 0 until used) {
                                        val value = base and 0xFF
                                        if (value < 128) {
                                            // A slot's position is the word index times eight plus
                                            // the slot: word 2, slot 3 reads values[19].
                                            val v = values[(index shl 3) + slot]
                                            // Entries that are g0.u_2 are kept only when b(1)
                                            // returns true; every other value is added.
                                            if (v !is g0.u_2 || v.b(1)) {
                                                recomposeSet.a(v)
                                            }
                                        }
                                        base = base shr 8
                                    }
                                    if (used != 8) break
                                }
                                if (index == last) break
                                index++
                            }
                        }
                    } else {
                        for (element in changed) {
                            if (element is g0.u_2 && !element.b(1)) continue
                            recomposeSet.a(element)
                        }
                    }
                    // x() is called under the lock, but the continuation it returns is resumed
                    // only after the lock is released, and a null result resumes nothing.
                    continuation = owner.x()
                }
            }
            if (continuation != null) {
                (continuation as kotlinx.coroutines.CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
            }
            Unit
        }
        2 -> {
            val dashboard = target as WidgetContent
            val composer = p1 as v_2
            val flags = p2 as Int
            // Content is emitted only when N returns true for the mask's low bit and for whether
            // its low two bits differ from 2; otherwise Q is the only call. Kinds 3, 4 and 8
            // repeat this check.
            if (composer.N(flags and 1, (flags and 3) != 2)) {
                // The tablet string is chosen when the feature config reports screen.res.tablet
                // enabled, and the phone string otherwise.
                val screenTypeKey = if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) com.samsung.android.lool.R.string.optimize_your_tablet else com.samsung.android.lool.R.string.optimize_your_phone
                val titleText = dashboard.context.getString(screenTypeKey)
                util.common.CommonUtils.ComposeLabel(titleText, z2.l_2.a, composer, 48)
            } else {
                composer.Q()
            }
            Unit
        }
        3 -> {
            val dashboard = target as WidgetContent
            val composer = p1 as v_2
            val mask = p2 as Int
            if (composer.N(mask and 1, (mask and 3) != 2)) {
                // The label text comes from the dashboard's context, while its size and color are
                // read through composer.i.
                val sizeHelper = composer.i(PreviewLocals.LocalSizeHelper) as AppWidgetSizeHelper
                val label = dashboard.context.getString(com.samsung.android.lool.R.string.widget_optimize_button)
                val onPrimary = composer.i(z2.h.e) as k3.a_2
                val shape = hk.b_2.X(w6.f_2.x(z2.l_2.a), 0.0f, 6, 11)
                val onPrimaryColor = onPrimary.r
                val labelStyle = sizeHelper.getFontSize(12)
                val fontWeight = s3.b_2(600)
                val fontFamily = l.n_2("sec", 2)
                nl.a_2.e(label, shape, s3.g_2(onPrimaryColor, labelStyle, fontWeight, fontFamily), 1, composer, 3072, 0)
            } else {
                composer.Q()
            }
            Unit
        }
        4 -> {
            val widget = target as WidgetConfigManager
            val composer = p1 as v_2
            val mask = p2 as Int
            if (composer.N(mask and 1, (mask and 3) != 2)) {
                Log.i("SmWidget.Glance.WelraTiaAppWidget", "--------------------provideGlance")
                // The widget config is loaded on every call that passes the N check and is used
                // later for the dark-mode test and the primary color.
                val widgetConfig = widget.loadWidgetConfig()
                val statusKey = WidgetConfigManager.widgetStatusKey
                // Each preference read sits inside two X calls and two p(false) calls; the
                // observedKey read below repeats the same bracket.
                composer.X(1333953144)
                composer.X(-534706435)
                val prefs = composer.i(z2.h.c) as s2.b_2
                composer.p(false)
                var modeValue = prefs.c(statusKey) as Int?
                composer.p(false)
                // A missing status value becomes 1 before it is logged and passed to
                // WidgetContentLambda2.
                if (modeValue == null) modeValue = 1
                com.samsung.android.rubin.sdk.module.fence.a_2.p(modeValue, "widgetStatus :  ", "SmWidget.Glance.WelraTiaAppWidget")
                val observedKey = WidgetConfigManager.observedKey
                composer.X(1333953144)
                composer.X(-534706435)
                val preferences = composer.i(z2.h.c) as s2.b_2
                composer.p(false)
                preferences.c(observedKey)
                composer.p(false)
                val context = composer.i(z2.h.b) as Context
                val options = composer.i(b3.l0_2.a) as Bundle
                val widgetSizeCode = WidgetSizeUtils.resolveSizeMode(context, options)
                val glanceId = composer.i(z2.h.d) as b3.p_2
                // appWidgetId is the a field of the glance id, while the log line prints the whole
                // object fetched again from the same source.
                val appWidgetId = glanceId.a
                val sizeName = SizeLists.sizeDescribe(widgetSizeCode)
                val loggedGlanceId = composer.i(z2.h.d)
                val hostCode = WidgetSizeUtils.getHostType(options)
                // Host codes are matched exactly, so a code of 8, or a combined value such as 3,
                // is logged as Unknown.
                val hostLabel = when (hostCode) {
                    1 -> "Home"
                    2 -> "LockAndAOD"
                    4 -> "Cover"
                    16 -> "DexHome"
                    else -> "Unknown"
                }
                Log.i("SmWidget.Glance.WelraTiaAppWidget", "getViewBySize() widgetId : " + appWidgetId + ", widgetSize : " + sizeName + ", glanceId : " + loggedGlanceId + ", host : " + hostLabel)
                // Size codes map to WidgetContent's third argument as 1→3, 2→2, 4→4, 8→1 and 16→0.
                // Unknown codes get 2, the same as code 2.
                val content = when (widgetSizeCode) {
                    1 -> WidgetContent(context, appWidgetId, 3)
                    2 -> WidgetContent(context, appWidgetId, 2)
                    4 -> WidgetContent(context, appWidgetId, 4)
                    8 -> WidgetContent(context, appWidgetId, 1)
                    16 -> WidgetContent(context, appWidgetId, 0)
                    else -> WidgetContent(context, appWidgetId, 2)
                }
                composer.W(1602289552)
                composer.W(-212960947)
                // Host code 4 opens WidgetLauncherActivity through an explicit intent. Every other
                // host uses an action keyed by WidgetContent.actionKey.
                val launchDestination: a3.g_2 = if (WidgetSizeUtils.getHostType(composer.i(b3.l0_2.a) as Bundle) == 4) {
                    composer.W(-652604912)
                    val intent = Intent("com.samsung.android.sm.WIDGET_LAUNCHER")
                    intent.setPackage((composer.i(z2.h.b) as Context).packageName)
                    intent.setClass(composer.i(z2.h.b) as Context, WidgetLauncherActivity::class.java)
                    // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK
                    // clears any existing task before the launch.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    val pairs = el.c_2.R()
                    val action = c3.g_2(intent, pairs)
                    composer.p(false)
                    composer.p(false)
                    action
                } else {
                    composer.W(-652187559)
                    // The other hosts wrap WidgetContent.fromWidgetKey in a3.d_2, pass it to
                    // el.c_2.R and pair the result with an empty Bundle.
                    val pair = a3.d_2(WidgetContent.fromWidgetKey)
                    val action = a3.h(el.c_2.R(pair), Bundle())
                    composer.p(false)
                    composer.p(false)
                    action
                }
                val styleOptions = composer.i(b3.l0_2.a) as Bundle
                val colorMode = WidgetSizeUtils.getWidgetStyle(styleOptions)
                val contentContext = content.context
                val contentWidgetId = content.widgetId
                // The theme takes its context and id from content, so it follows the WidgetContent
                // chosen by size above.
                var theme = WidgetTheme(contentContext, contentWidgetId, colorMode)
                composer.W(-1731721484)
                // isDarkBg picks between the dark and light resources for the title, sub text and
                // button colors, and it is passed to primaryColor and accentColor.
                val isDarkBg = theme.k(widgetConfig)
                Log.i("SmWidget.Glance.BaseThemeProvider", "getColorProviders of " + contentWidgetId + ", isDarkBgMode : " + isDarkBg)
                // Only color mode 1 builds a palette from the dark and light resources. Any other
                // mode uses ColorPalettes.colorfulPalette and ignores isDarkBg.
                val colorProviders = if (colorMode == 1) {
                    val baseScheme = app.theme.d_2.B
                    val primaryPalette = theme.primaryColor(isDarkBg, widgetConfig)
                    val primary = t3.g_2(primaryPalette)
                    val titleColor = if (isDarkBg) p0.m_2.b(contentContext.getColor(com.samsung.android.lool.R.color.widget_title_text_color_dark)) else p0.m_2.b(contentContext.getColor(com.samsung.android.lool.R.color.widget_title_text_color_light))
                    val titleProvider = t3.g_2(titleColor)
                    val secondaryPalette = p0.m_2.b(contentContext.getColor(com.samsung.android.lool.R.color.widget_progress_content_color))
                    val onSecondary = t3.g_2(secondaryPalette)
                    val tertiaryPalette = theme.accentColor(isDarkBg)
                    val onSecondaryContainer = t3.g_2(tertiaryPalette)
                    val tertiaryColor = if (isDarkBg) p0.m_2.b(contentContext.getColor(com.samsung.android.lool.R.color.widget_progress_sub_text_color_dark)) else p0.m_2.b(contentContext.getColor(com.samsung.android.lool.R.color.widget_progress_sub_text_color_light))
                    val containerProvider = t3.g_2(tertiaryColor)
                    val errorPalette = if (isDarkBg) p0.m_2.b(contentContext.getColor(com.samsung.android.lool.R.color.widget_button_background_color_dark)) else p0.m_2.b(contentContext.getColor(com.samsung.android.lool.R.color.widget_button_background_color_light))
                    val errorProvider = t3.g_2(errorPalette)
                    // The first entry and the last four come from app.theme.d_2.B;
                    // the six between them are built above.
                    val palette = ColorPalettes.createPalette(
                        baseScheme.a,
                        onSecondary,
                        onSecondaryContainer,
                        containerProvider,
                        primary,
                        titleProvider,
                        errorProvider,
                        baseScheme.t,
                        baseScheme.v,
                        baseScheme.x,
                        baseScheme.y,
                    )
                    // Each palette branch ends with one p(false), after the single W call made
                    // before the dark-mode test.
                    composer.p(false)
                    palette
                } else {
                    val defaultTheme = ColorPalettes.colorfulPalette
                    composer.p(false)
                    defaultTheme
                }
                // The theme, config, content, status value and launch destination all go into
                // WidgetContentLambda2, which is wrapped by b0.g_2.d under a fixed key and handed
                // to nm.h.b with the chosen palette and 48.
                nm.h.b(colorProviders, b0.g_2.d(-712080967, WidgetContentLambda2(theme, widgetConfig, content, modeValue, launchDestination), composer), composer, 48)
                composer.p(false)
            } else {
                composer.Q()
            }
            Unit
        }
        5 -> {
            // Checks that the emission comes from the coroutine that collects the flow.
            val scope = target as zo.u_2
            // index is a running count: each matching element adds one, and a mismatch replaces it
            // with Int.MIN_VALUE.
            var index = p1 as Int
            val element = p2 as ml.f_2
            val key = element.key
            // walked is whatever scope.u.d returns for the element's key.
            val walked = scope.u.d(key)
            if (key === vo.w_2.b) {
                val expectedParent = walked as vo.b1_2?
                var job = element as vo.b1_2?
                var actualParent: vo.b1_2? = null
                // Climbs parents past ap.r_2 instances until it reaches expectedParent or a job of
                // another type.
                while (job != null) {
                    if (job === expectedParent || job !is ap.r_2) {
                        actualParent = job
                        break
                    }
                    // A missing handle sets job to null, which ends the climb with actualParent
                    // null and throws whenever expectedParent is non-null.
                    val handle = vo.j1_2.b.get(job)
                    job = handle?.parent
                }
                if (actualParent !== expectedParent) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of " + actualParent + ", expected child of " + expectedParent + ".\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // A job element adds one only when expectedParent is non-null; when both are null,
                // index is left unchanged.
                if (expectedParent != null) index++
            } else if (element !== walked) {
                // A non-job element must be the very same instance as walked, so an equal but
                // distinct object counts as a mismatch.
                index = Int.MIN_VALUE
            } else {
                index++
            }
            index
        }
        6 -> {
            val notifier = target as androidx.preference.b0_2
            val changed = p1 as Set<Any?>
            val snapshot = p2 as g0.f_2
            // pending gathers change sets without locking: null becomes the set itself, a single
            // Set becomes a two-element list, and a List gains the new set as one more element.
            val pending = notifier.d as AtomicReference<Any?>
            while (true) {
                val current = pending.get()
                val next = if (current == null) {
                    changed
                } else if (current is Set<*>) {
                    listOf(current, changed)
                } else if (current is List<*>) {
                    (current as Collection<Any?>) + listOf(changed)
                } else {
                    // Any other value in pending is reported through y_2.b, and then the branch
                    // throws.
                    y_2.b("Unexpected notification")
                    throw androidx.fragment.app.h0_2(0)
                }
                // If another thread replaced pending after get, the CAS fails and next is rebuilt
                // from the fresh value.
                if (pending.compareAndSet(current, next)) break
            }
            // The callback in notifier.c runs only when notifier.a() returns true, after this set
            // has been queued.
            if (notifier.a()) {
                (notifier.c as (Any?) -> Any?).invoke(app.factories.SwitchInvoker(3, notifier))
            }
            Unit
        }
        7 -> {
            val onError = target as (Any?, Any?) -> Any?
            val file = p1 as File
            val exception = p2 as IOException
            // A TERMINATE result throws tl.s_2 for the file; any other result, such as SKIP,
            // returns Unit normally.
            val result = onError.invoke(file, exception)
            if (result == OnErrorAction.TERMINATE) {
                throw tl.s_2(file, null, null)
            }
            Unit
        }
        8 -> {
            val fragment = target as GlancePreviewFragment
            val composer = p1 as v_2
            val mask = p2 as Int
            if (composer.N(mask and 1, (mask and 3) != 2)) {
                val data = fragment.viewModel
                // requireContext throws IllegalStateException when the fragment is not attached to
                // a context.
                val context = fragment.requireContext()
                fragment.provideComposeView(data, context)
            } else {
                composer.Q()
            }
            Unit
        }
        else -> {
            val sizeRef = target as kotlin.jvm.internal.w_2
            val context = p1 as android.content.Context
            val container = p2 as android.widget.FrameLayout
            val inflater = android.view.LayoutInflater.from(context)
            val widgetSize = sizeRef.a
            // Size codes 2, 4, 8 and 16 pick the small, wide small, medium and large preview
            // layouts; any other code falls back to small.
            val layoutRes = when (widgetSize) {
                2 -> com.samsung.android.lool.R.layout.unified_widget_preview_small_layout
                4 -> com.samsung.android.lool.R.layout.unified_widget_preview_wide_small_layout
                8 -> com.samsung.android.lool.R.layout.unified_widget_preview_medium_layout
                16 -> com.samsung.android.lool.R.layout.unified_widget_preview_large_layout
                else -> com.samsung.android.lool.R.layout.unified_widget_preview_small_layout
            }
            // attachToRoot is false, so container supplies layout params but the inflated view is
            // returned without being added to it.
            inflater.inflate(layoutRes, container, false)
        }
    }
}

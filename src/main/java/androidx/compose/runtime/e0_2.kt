/*
 * Adapts several composable bodies to one two-argument function that takes a composer and an Int
 * flag. The mode in a picks the branch, c and d hold the captured value and content, and b is an
 * Int passed on either as changed flags or as a first argument. Modes 0 to 2 forward a captured
 * lambda, mode 3 renders a model and mode 4 a config section through WidgetContent, and mode 5
 * logs the widget's size and host before it renders a WidgetView whose click action depends on the
 * host. Modes 4 and 5 run only when composer.O returns true and call composer.R otherwise.
 */
package androidx.compose.runtime

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.samsung.android.sm.score.ui.WidgetLauncherActivity
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import widget.progress.AnimationProgressData
import widget.EmptyWidgetItem
import widget.ThemeProvider
import widget.WidgetView
import widget.GlanceWidget
import widgetcontent.WidgetContent
import preview.PreviewLocals
import widgetutil.SizeLocals
import preview.PreviewDefaults
import app.preview.AppWidgetSizeHelper
import app.preview.WidgetSizeUtils
import app.preview.SizeFlag
import app.preview.SizeLists

/** Composable body that runs one of several contents, chosen by [a], with the captured [c], [d] and [b]. */
class e0_2 : (Any?, Any?) -> Any? {
    /**
     * Mode selector: 0 to 4 have their own branches, and any other value runs the widget rendering
     * branch.
     */
    @JvmField
    val a: Int

    /**
     * Captured content: a lambda in modes 0 to 2, the model in mode 3, the config in mode 4 and
     * the theme in mode 5.
     */
    @JvmField
    val d: Any?

    @JvmField
    val c: Any?

    @JvmField
    val b: Int

    constructor(content: b0.e_2?, value: Any?, changed: Int) {
        a = 2
        d = content
        c = value
        b = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val changed = b
        val value = c
        val content = d
        when (a) {
            0 -> {
                val provided = value as w1_2
                val lambda = content as b0.e_2
                val composer = p1 as v_2
                p2 as Int
                // Bit 0 is set on changed before m_2.v; for example, changed 4 becomes 5.
                m_2.a(provided, lambda, composer, m_2.v(changed or 1))
            }
            1 -> {
                val provided = value as Array<w1_2>
                val lambda = content as (Any?, Any?) -> Any?
                val composer = p1 as v_2
                p2 as Int
                m_2.a(provided, lambda, composer, m_2.v(changed or 1))
            }
            2 -> {
                val lambda = content as b0.e_2
                val composer = p1 as v_2
                p2 as Int
                // Unlike modes 0 and 1, bit 0 is set on the result of m_2.v rather than on changed
                // itself.
                lambda.invoke(value, composer, m_2.v(changed) or 1)
            }
            3 -> {
                val item = value as ThemeProvider
                val widgetModel = content as AnimationProgressData
                val composer = p1 as v_2
                p2 as Int
                // Here changed goes in as a plain argument between item and model, and m_2.v gets
                // the constant 1.
                WidgetContent.modelContent(item, changed, widgetModel, composer, m_2.v(1))
            }
            4 -> {
                val item = value as androidx.datastore.preferences.protobuf.j_2?
                val config = content as WidgetConfig
                val composer = p1 as v_2
                val flags = p2 as Int
                // Bit 0 of flags is the first argument; for example, flags 2 makes (flags and 3)
                // != 2 false, and flags 3 makes it true.
                if (composer.O(flags and 1, (flags and 3) != 2)) {
                    // An EmptyWidgetItem renders nothing, but both branches call X with their own
                    // constant and share the single q(false) that follows.
                    if (item !is EmptyWidgetItem) {
                        composer.X(1524427296)
                        // The size helper's font size for 17 is passed on as the section's
                        // dimension.
                        val dimension = (composer.j(PreviewLocals.LocalSizeHelper) as AppWidgetSizeHelper).getFontSize(17)
                        WidgetContent.configContent(this.b, config, item, dimension, composer, 0)
                    } else {
                        composer.X(1520732747)
                    }
                    composer.q(false)
                } else {
                    composer.R()
                }
            }
            else -> {
                val config = value as WidgetConfig
                val state = content as ThemeProvider
                val composer = p1 as v_2
                val flags = p2 as Int
                if (composer.O(flags and 1, (flags and 3) != 2)) {
                    val localContext = z2.h.b
                    val context = composer.j(localContext) as Context
                    val localOptions = b3.m0_2.a
                    val options = composer.j(localOptions) as Bundle
                    val size = (composer.j(SizeLocals.localSize) as SizeFlag).value
                    val localGlanceId = z2.h.d
                    val widgetId = (composer.j(localGlanceId) as b3.p_2).a
                    val sizeName = SizeLists.sizeDescribe(size)
                    val glanceId = composer.j(localGlanceId)
                    val hostType = WidgetSizeUtils.getHostType(options)
                    val constant = PreviewDefaults.value
                    // Host codes map to names only for the log line; for example, 4 gives Cover,
                    // and any code other than 1, 2, 4 or 16 gives Unknown.
                    val hostName = when (hostType) {
                        1 -> "Home"
                        2 -> "LockAndAOD"
                        4 -> "Cover"
                        16 -> "DexHome"
                        else -> "Unknown"
                    }
                    Log.i(
                        "SmWidget.Glance.WelraTiaAppWidget",
                        "getViewBySize() widgetId : $widgetId, widgetSize : $sizeName, glanceId : $glanceId, host : $hostName"
                    )
                    // Size flags map to WidgetView variants: 1 to 3, 2 to 2, 4 to 4, 8 to 1, 16 to
                    // 0, and any other flag falls back to 2.
                    val layout = when (size) {
                        1 -> WidgetView(context, 3)
                        2 -> WidgetView(context, 2)
                        4 -> WidgetView(context, 4)
                        8 -> WidgetView(context, 1)
                        16 -> WidgetView(context, 0)
                        else -> WidgetView(context, 2)
                    }
                    // Each path makes two X calls, this outer one and one in its branch, and each
                    // branch calls q(false) twice to match them.
                    composer.X(-212960947)
                    val action: a3.a_2
                    // On the cover screen the widget opens the launcher activity instead of running the action.
                    if (WidgetSizeUtils.getHostType(composer.j(localOptions) as Bundle) == 4) {
                        composer.X(-652604912)
                        val intent = Intent("com.samsung.android.sm.WIDGET_LAUNCHER")
                        intent.setPackage((composer.j(localContext) as Context).packageName)
                        intent.setClass(composer.j(localContext) as Context, WidgetLauncherActivity::class.java)
                        // The launcher activity starts in a new task and clears any existing one.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        val parameters = cl.d_2.i0(*arrayOf<a3.d_2>())
                        action = c3.g_2(intent, parameters)
                        composer.q(false)
                        composer.q(false)
                    } else {
                        composer.X(-652187559)
                        // The action carries one parameter keyed by WidgetView.actionKey and
                        // starts with an empty Bundle.
                        val parameters = cl.d_2.i0(*arrayOf(a3.d_2(WidgetView.fromWidgetKey)))
                        action = a3.h(parameters, Bundle())
                        composer.q(false)
                        composer.q(false)
                    }
                    // b goes in as the first argument to renderWidget, as it does to configContent
                    // in mode 4.
                    layout.renderWidget(this.b, config, state, action, composer, 0)
                } else {
                    composer.R()
                }
            }
        }
        return Unit
    }

    /**
     * General constructor: the caller chooses the mode, so value and content must suit that
     * branch's casts.
     */
    constructor(value: Any?, content: ((Any?, Any?) -> Any?)?, changed: Int, id: Int) {
        a = id
        c = value
        d = content
        b = changed
    }

    /**
     * Both mode 4 constructors store the item in c and the config in d.
     */
    constructor(item: ThemeProvider?, changed: Int, config: WidgetConfig?) {
        a = 4
        c = item
        b = changed
        d = config
    }

    /** The same section for a caller that holds the theme under its base type (mode 4 reads it as the theme). */
    constructor(item: androidx.datastore.preferences.protobuf.j_2?, changed: Int, config: WidgetConfig?) {
        a = 4
        c = item
        b = changed
        d = config
    }

    constructor(item: ThemeProvider?, changed: Int, widgetModel: AnimationProgressData?, flags: Int) {
        a = 3
        c = item
        b = changed
        d = widgetModel
    }

    /**
     * Sets mode 5, with config as the value and the theme as content.
     */
    constructor(owner: GlanceWidget?, changed: Int, config: WidgetConfig?, state: ThemeProvider?) {
        a = 5
        b = changed
        c = config
        d = state
    }
}

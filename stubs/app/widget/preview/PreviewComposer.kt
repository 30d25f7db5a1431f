// Stand-in for the glance widget support library's preview composition (seslComposeForPreview, also called as
// dm.renderPreviews and as app.widget.preview.DeviceInfo.seslComposeForPreview): for each orientation, the widget's
// preview content (providePreview for the home screen) is composed once for each of its sizes, with the context,
// that size and the glance id of no placed widget provided, and translated into RemoteViews by the program's glance translation; several sizes give one
// RemoteViews that holds a layout per size. A widget that provides no preview content gives no views. Under the same
// file, PlacedWidgetSession is the session of a placed widget that a widget's update hands its content to.
package app.widget.preview

import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.util.SizeF
import android.widget.RemoteViews
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.w1_2

object PreviewComposer {
    /** The views of [widget]'s preview for each orientation, composed for the packed dp sizes given for it. */
    suspend fun compose(context: Context, widget: app.dispatch2.g1_2, sizesByOrientation: Map<Int, Collection<Long>>): Map<Int, RemoteViews?> {
        el.c_2.content = null
        widget.d(context, AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN)
        @Suppress("UNCHECKED_CAST")
        val content = el.c_2.content as? Function2<Any?, Any?, Any?>
        return sizesByOrientation.mapValues { (_, sizes) ->
            if (content == null || sizes.isEmpty()) {
                null
            } else {
                val views = sizes.associate { packed ->
                    SizeF(v1.g_2.width(packed), v1.g_2.height(packed)) to composeOnce(context, widget, content, packed)
                }
                if (views.size == 1) views.values.first() else RemoteViews(views)
            }
        }
    }

    private fun composeOnce(context: Context, widget: app.dispatch2.g1_2, content: Function2<Any?, Any?, Any?>, packedSize: Long): RemoteViews {
        val root = app.dispatch2.z2_2(MAX_DEPTH)
        val composition = d0_2(null, z2.b_2(root))
        composition.setContent { composer: Any?, changed: Any? ->
            val runner = composer as v_2
            runner.startProviders(arrayOf(w1_2(z2.h.a, v1.g_2(packedSize)), w1_2(z2.h.b, context),
                w1_2(z2.h.d, b3.p_2(android.appwidget.AppWidgetManager.INVALID_APPWIDGET_ID))))
            content.invoke(runner, changed)
            runner.endProviders()
            kotlin.Unit
        }
        try {
            return glance.widget.util.createRemoteViews(
                context, 0, root, app.dispatch2.f2_2(), 0, ComponentName(context, widget.javaClass), w6.c_2()
            )
        } finally {
            // Disposing empties the tree, so it comes after the translation.
            composition.dispose()
        }
    }

    /** The deepest nesting of views a widget's layout may have. */
    private const val MAX_DEPTH = 10
}

/**
 * Glance's session for a placed widget, as the host's update sees it: the content the widget provided is composed
 * once at the widget's size, with the context, its glance id, its options and its state (an empty preferences store:
 * nothing is kept in a widget's state yet), translated into RemoteViews by the program's glance translation and handed
 * to the widget manager.
 */
object PlacedWidgetSession {
    fun draw(context: Context, widget: app.dispatch2.g1_2, id: b3.p_2) {
        @Suppress("UNCHECKED_CAST")
        val content = el.c_2.content as? Function2<Any?, Any?, Any?> ?: return
        val manager = android.appwidget.AppWidgetManager.getInstance(context)
        val options = manager.getAppWidgetOptions(id.a)
        val size = v1.g_2.pack(
            options.getInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH).toFloat(),
            options.getInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT).toFloat()
        )
        val state = object : s2.b_2() {
            override fun c(key: s2.e_2?): Any? = null
        }
        val root = app.dispatch2.z2_2(10)
        val composition = d0_2(null, z2.b_2(root))
        composition.setContent { composer: Any?, changed: Any? ->
            val runner = composer as v_2
            runner.startProviders(arrayOf(
                w1_2(z2.h.a, v1.g_2(size)), w1_2(z2.h.b, context), w1_2(z2.h.d, id),
                w1_2(b3.m0_2.a, options), w1_2(z2.h.c, state)
            ))
            content.invoke(runner, changed)
            runner.endProviders()
            kotlin.Unit
        }
        try {
            manager.updateAppWidget(id.a, glance.widget.util.createRemoteViews(
                context, id.a, root, app.dispatch2.f2_2(), 0, ComponentName(context, widget.javaClass), w6.c_2()
            ))
        } finally {
            composition.dispose()
        }
    }
}

object DeviceInfo {
    /** seslComposeForPreview: the preview views of each orientation, for its responsive sizes. */
    suspend fun app.dispatch2.g1_2.seslComposeForPreview(
        context: Context,
        sizes: Map<Int, androidx.glance.appwidget.SizeMode.Responsive>,
    ): Map<Int, RemoteViews?> = PreviewComposer.compose(
        context, this, sizes.mapValues { (_, mode) -> mode.sizes.map { v1.g_2.pack(it.width.value, it.height.value) } }
    )
}

package app.widget.preview

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import app.preview.WidgetSizeUtils

/** What the widget host says about a placed widget (size, window, category, host), read from its options. */
object TypeParams {
    /** The prefix of the glance widget log lines, as the size helper keeps it. */
    @JvmStatic
    var logPrefix: String
        get() = WidgetSizeUtils.logPrefix
        set(value) {
            WidgetSizeUtils.logPrefix = value
        }

    /** The widget's size flag. */
    @JvmStatic
    fun getSize(context: Context, options: Bundle): Int = WidgetSizeUtils.resolveSizeMode(context, options)

    /** The window the widget is shown in (the host's widget style: 1 or 2). */
    @JvmStatic
    fun getWindowType(options: Bundle): Int = WidgetSizeUtils.getWidgetStyle(options)

    /** The host category of the widget (home screen 1, keyguard 2, 4 the other host). */
    @JvmStatic
    fun getCategory(options: Bundle): Int =
        options.getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, android.appwidget.AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN)

    @JvmStatic
    fun getHostType(options: Bundle): Int = WidgetSizeUtils.getHostType(options)

    /** The key a category's preview is kept under: the category itself. */
    @JvmStatic
    fun previewKey(category: Int): Int = category
}

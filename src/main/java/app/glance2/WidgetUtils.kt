package app.glance2

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences

/** The analytics preference files, one set per process. */
object WidgetUtils {
    /** [name] with the process suffix (the part after ':') of a secondary process appended. */
    @JvmStatic
    fun getPrefName(name: String): String {
        val parts = Application.getProcessName().split(":", limit = 2)
        return if (parts.size == 2) name + "_" + parts[1] else name
    }

    /** The analytics preferences of this process. */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(getPrefName("SamsungAnalyticsPrefs"), Context.MODE_PRIVATE)
    }

    /** Ids of every widget placed from any of this package's widget providers. */
    @JvmStatic
    fun getAllWidgetIds(context: Context): IntArray {
        val manager = AppWidgetManager.getInstance(context) ?: return IntArray(0)
        return manager.getInstalledProvidersForPackage(context.packageName, null)
            .flatMap { manager.getAppWidgetIds(it.provider).asList() }
            .toIntArray()
    }

    /**
     * The memory widget's progress content: ProgressWidgetContent with the row's layout spec as its
     * progress style, under the name the memory widget source calls it by.
     */
    @JvmStatic
    fun ThemedWidgetContent(
        theme: androidx.datastore.preferences.protobuf.j_2,
        layoutRes: Int,
        titleRes: Int,
        icon: z2.a_2,
        data: widget.progress.AnimationProgressData,
        modifier: z2.n_2?,
        spec: widgetdata.WidgetData?,
        value: Float,
        composer: androidx.compose.runtime.v_2,
        changed: Int
    ) {
        app.monitor.ProgressWidgetContent.render(
            theme, layoutRes, titleRes, icon, data, modifier ?: z2.l_2.a,
            widget.progress.WidgetProgressStyle.of(spec!!), value, composer, changed
        )
    }
}

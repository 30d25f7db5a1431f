package widgetutils

import android.content.Context
import com.samsung.android.sm.widgetapp.data.WidgetConfig

/** Widget settings as the glance widgets draw them. */
object WidgetUtils {
    /** The background opacity of the widget in percent. */
    @JvmStatic
    fun getWidgetOpacity(context: Context, config: WidgetConfig): Int = config.bgOpacity
}

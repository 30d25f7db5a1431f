package widget

import androidx.compose.runtime.h3

/** The size of the widget being composed, in dp. */
data class WidgetSize(val width: Float, val height: Float)

/** The widget size of the composition; unknown (0 by 0) unless provided through [local]. */
object LocalWidgetSize {
    @JvmField
    val local: h3<Any> = h3 { WidgetSize(0f, 0f) }

    val current: WidgetSize
        get() = local.current as WidgetSize
}

// Stand-in names for Glance's composition locals as called under compose.WidgetLocals: localSize is LocalSize
// (z2.h.a), the size the widget's content is composed for.
package compose

object WidgetLocals {
    @JvmField
    val localSize: androidx.compose.runtime.h3<Any> = z2.h.a
}

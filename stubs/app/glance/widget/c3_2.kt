// Stand-in for the lambda Glance remembers in its exact size mode (short name c3_2): the widget's minimum size as
// a size value.
package app.glance.widget

class c3_2(private val minSize: Long) : () -> Any? {
    override fun invoke(): Any? = v1.g_2(minSize)
}

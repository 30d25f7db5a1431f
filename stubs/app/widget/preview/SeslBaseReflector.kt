// Stand-in for the SESL reflector of the launcher's widget host keys as called under the name SeslBaseReflector:
// hostKey lists the host keys the launcher reports; without that launcher there are none.
package app.widget.preview

object SeslBaseReflector {
    @JvmStatic
    fun hostKey(): List<Int> = emptyList()
}

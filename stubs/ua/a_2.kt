// Stand-in for okio's ResourceFileSystem path filter (short name a_2 in ua): class files are left out of a
// resource root.
package ua

object a_2 {
    @JvmStatic
    fun n(path: jp.o_2): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}

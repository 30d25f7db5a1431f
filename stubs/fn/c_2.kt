// Stand-in for Compose runtime's ComposeStackTraceBuilder (short name c_2, package fn): the frames of a
// composition stack trace (a), one added by h for each group from the innermost out.
package fn

open class c_2 {
    /** One frame: the group key, its object key, its source information and the data offset in the group. */
    data class Frame(val key: Int, val objectKey: Any?, val sourceInformation: Any?, val dataOffset: Any?)

    @JvmField
    val a = ArrayList<Frame>()

    fun h(key: Int, objectKey: Any?, sourceInformation: Any?, dataOffset: Any?) {
        a.add(Frame(key, objectKey, sourceInformation, dataOffset))
    }
}

// Stand-in for okio's Path (short name o_2; jp is okio's short package): a file system path, made from a File (b).
package jp

import java.io.File

class o_2(@JvmField val path: String) {
    val name: String
        get() = path.substringAfterLast('/')

    fun toFile(): File = File(path)

    /** The child path [child] under this one. */
    fun resolve(child: String): o_2 = o_2(if (path.endsWith("/")) path + child else "$path/$child")

    override fun equals(other: Any?): Boolean = other is o_2 && other.path == path
    override fun hashCode(): Int = path.hashCode()
    override fun toString(): String = path

    companion object {
        @JvmStatic
        fun b(file: File): o_2 = o_2(file.path)
    }
}

// Stand-in for okio's resource file system path filter: class files are left out of the resource index.
package resourcefilter

import java.nio.file.Path

object ResourcePaths {
    @JvmStatic
    fun keepPath(path: Path): Boolean = !(path.fileName?.toString() ?: "").endsWith(".class", ignoreCase = true)
}

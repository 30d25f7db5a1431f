// Stand-in for okio's File.toOkioPath(): the path of a file.
package pathio

import java.io.File
import java.nio.file.Path

object FsPaths {
    @JvmStatic
    fun fromFile(file: File): Path = file.toPath()
}

// Stand-in for okio's ResourceFileSystem root: the path every class path root is mounted at.
package zipindex

import java.nio.file.Path
import java.nio.file.Paths

object ClasspathRoots {
    @JvmField
    val ROOT: Path = Paths.get("/")
}

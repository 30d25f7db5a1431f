// Stand-in for okio's ZipFileSystem: a jar's entries by path, read from the jar in the file system that holds it.
package pathio

import java.nio.file.Path
import zipindex.ZipEntryInfo

class ZipArchiveFs(
    @JvmField val zipPath: Path,
    @JvmField val fileSystem: LocalFileSystem,
    @JvmField val entries: Map<Path, ZipEntryInfo>
)

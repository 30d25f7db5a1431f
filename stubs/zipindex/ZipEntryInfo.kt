// Stand-in for okio's zip entry: its path under the archive root and the offset of its local header.
package zipindex

import java.nio.file.Path

class ZipEntryInfo(@JvmField val canonicalPath: Path, @JvmField val offset: Long)

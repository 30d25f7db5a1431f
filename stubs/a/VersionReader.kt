// Stand-in for kotlin-reflect's BuiltInsBinaryVersion.readFrom (as a.VersionReader): reads the version header
// of a built-ins file, a count and then that many numbers.
package a

import hn.ProtoBinaryVersion
import java.io.DataInputStream
import java.io.InputStream

object VersionReader {
    @JvmStatic
    fun readFrom(stream: InputStream): ProtoBinaryVersion {
        val data = DataInputStream(stream)
        val count = data.readInt()
        return ProtoBinaryVersion(*IntArray(count) { data.readInt() })
    }
}

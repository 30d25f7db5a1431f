// Stand-in for a library I/O helper (short name g_2 in o7) that a posted task runs on a finished byte stream: b closes
// it, ignoring a failure to close.
package o7

import java.io.Closeable
import java.io.IOException

object g_2 {
    @JvmStatic
    fun b(stream: Closeable?) {
        try {
            stream?.close()
        } catch (e: IOException) {
        }
    }
}

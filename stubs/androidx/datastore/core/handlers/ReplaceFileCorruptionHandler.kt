// Stand-in for AndroidX DataStore ReplaceFileCorruptionHandler: replaces an unreadable file with new data.
package androidx.datastore.core.handlers

import java.io.IOException

class ReplaceFileCorruptionHandler<T>(private val produceNewData: (IOException) -> T) {
    fun handleCorruption(ex: IOException): T = produceNewData(ex)
}

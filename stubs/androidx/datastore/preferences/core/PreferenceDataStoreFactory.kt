// Stand-in for AndroidX DataStore PreferenceDataStoreFactory: builds a DataStore<Preferences> kept in memory and
// written to its file after each change.
package androidx.datastore.preferences.core

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object PreferenceDataStoreFactory {
    fun create(
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile: () -> File
    ): DataStore<Preferences> = FilePreferencesDataStore(produceFile, corruptionHandler, scope)
}

/** Values live in memory once read; every update rewrites the whole file. */
internal class FilePreferencesDataStore(
    private val produceFile: () -> File,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val scope: CoroutineScope
) : DataStore<Preferences> {
    private val state = MutableStateFlow<Preferences?>(null)
    private val mutex = Mutex()
    private val file by lazy { produceFile() }

    override val data: Flow<Preferences>
        get() = state.onStart { ensureLoaded() }.filterNotNull()

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        mutex.withLock {
            val current = loadLocked()
            val updated = transform(current)
            if (updated != current) {
                withContext(scope.coroutineContext + Dispatchers.IO) { write(updated) }
                state.value = updated
            }
            updated
        }

    private suspend fun ensureLoaded() {
        if (state.value == null) mutex.withLock { loadLocked() }
    }

    private suspend fun loadLocked(): Preferences {
        state.value?.let { return it }
        val loaded = withContext(Dispatchers.IO) { read() }
        state.value = loaded
        return loaded
    }

    private fun read(): Preferences {
        if (!file.exists()) return emptyPreferences()
        return try {
            ObjectInputStream(file.inputStream().buffered()).use { input ->
                @Suppress("UNCHECKED_CAST")
                val map = input.readObject() as Map<String, Any>
                val prefs = MutablePreferences()
                for ((name, value) in map) prefs.values[Preferences.Key<Any>(name)] = value
                prefs
            }
        } catch (e: Exception) {
            val ex = if (e is IOException) e else IOException("Unable to parse preferences file", e)
            val replacement = corruptionHandler?.handleCorruption(ex) ?: throw ex
            write(replacement)
            replacement
        }
    }

    private fun write(prefs: Preferences) {
        file.parentFile?.mkdirs()
        val map = HashMap<String, Any>()
        for ((key, value) in prefs.asMap()) map[key.name] = if (value is Set<*>) HashSet(value) else value
        val tmp = File(file.path + ".tmp")
        ObjectOutputStream(tmp.outputStream().buffered()).use { it.writeObject(map) }
        if (!tmp.renameTo(file)) throw IOException("Unable to rename $tmp to $file")
    }
}

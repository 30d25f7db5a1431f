/*
 * Supplies Glance preferences storage backed by Preferences DataStore, keeping one coroutine scope
 * per file key so that a store can be rebuilt without an older one running beside it.
 * getOrPutDataStore cancels and removes any scope registered for the key, creates a new IO scope,
 * and publishes it in both the shared scope field and the map. Only then does it call
 * createDataStore, which reads that field. createDataStore therefore uses whichever scope was set
 * last, or the factory's default scope while none has been set.
 */
package glance.state

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import app.powermode.InteractiveGuideStateManager
import crash.CrashUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import storage.StorageUtils

object DataStoreStateDefinition : StateDefinition<Preferences> {
    /**
     * Holds the scope most recently made by getOrPutDataStore, shared across all file keys.
     */
    var scope: CoroutineScope? = null
    /**
     * Maps each file key to the scope its current DataStore runs on.
     */
    val dataStores = ConcurrentHashMap<String, CoroutineScope>()

    // Cancels the scope registered for fileKey if it is still active, then drops it.
    @JvmStatic
    fun cancelDataStore(context: Context, fileKey: String) {
        // An unknown key leaves the map untouched.
        val existing = dataStores[fileKey]
        if (existing != null) {
            if (existing.isActive) {
                Log.i("GWT:GlanceStateDefinition", CrashUtils.glanceVersion +
                        " Cancel an already running DataStore coroutine.")
                existing.cancel(null)
            }
            Log.d("GWT:GlanceStateDefinition", CrashUtils.glanceVersion +
                    " Remove an already running DataStore coroutine.")
            // The entry is removed even when its scope had already finished.
            dataStores.remove(fileKey)
        }
    }

    override fun getFile(context: Context, fileKey: String): File {
        return StorageUtils.getFile(context, fileKey)
    }

    override fun createDataStore(context: Context, fileKey: String): DataStore<Preferences> {
        var prefix = "create PreferenceDataStore / $fileKey , $scope"
        Log.i("GWT:GlanceStateDefinition", CrashUtils.glanceVersion + " $prefix")
        // A corrupted file is replaced with empty preferences instead of failing the read.
        val handler = ReplaceFileCorruptionHandler { emptyPreferences() }
        val currentScope = scope
        return if (currentScope != null) {
            PreferenceDataStoreFactory.create(
                corruptionHandler = handler,
                scope = currentScope,
                produceFile = { StorageUtils.getFile(context, fileKey) }
            )
        } else {
            PreferenceDataStoreFactory.create(
                corruptionHandler = handler,
                produceFile = { StorageUtils.getFile(context, fileKey) }
            )
        }
    }

    override fun createDefaultData(): Preferences {
        return emptyPreferences()
    }

    // Registers a fresh scope for fileKey and builds the DataStore on it.
    @Synchronized
    fun getOrPutDataStore(
        context: Context, fileKey: String, instance: InteractiveGuideStateManager
    ) : DataStore<Preferences> {
        // Simply refresh an existing DataStore instance.
        // Proceed to cancel if DataStore is not supposed to exist.
        val fileExists = StorageUtils.getFile(context, fileKey).exists()
        val logPfx = "GlanceStateDefinition"
        Log.d("GWT:$logPfx", "${CrashUtils.glanceVersion} getOrPutDataStore / $fileKey / $fileExists / ${dataStores.containsKey(fileKey)}")
        // A registered scope is cancelled before its map entry is replaced below, so only one
        // DataStore stays active per file.
        if (dataStores.containsKey(fileKey)) cancelDataStore(context, fileKey)

        // SupervisorJob keeps one failed child coroutine from cancelling the rest of the scope;
        // this assignment must precede createDataStore.
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        dataStores[fileKey] = scope!!
        val mRetDataStore = createDataStore(context, fileKey)
        return mRetDataStore
    }
}

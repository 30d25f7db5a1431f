package app.ebs2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.runBlocking

/**
 * Keeps, while extreme battery saver runs, whether it put the work profile into quiet mode
 * (1) or left it as it was (0), so that turning the saver off can put the profile back.
 */
class WorkProfileState(context: Context) {
    private val appContext: Context = context.applicationContext

    /** The store the state is kept in. */
    val scheduler: DataStore<Preferences>
        get() = appContext.INTERNAL_STATE_DATA_STORE

    val record: DataStore<Preferences>
        get() = scheduler

    /** Keeps the work profile's state from before extreme battery saver. */
    fun handleEbs(backUpValue: Int) {
        runBlocking {
            scheduler.edit { it[BACKUP_VALUE_KEY] = backUpValue }
        }
    }

    /** The kept state, -1 when none is kept. */
    suspend fun getWorkProfileBackupState(): Int = StateCountSuspend(this).readState()

    suspend fun clear(): Preferences = StateCountSuspend(this).clearState()

    companion object {
        @JvmField
        val BACKUP_VALUE_KEY: Preferences.Key<Int> = intPreferencesKey("work_profile_backup_state")

        @Volatile
        private var instance: WorkProfileState? = null

        @JvmStatic
        fun getInstance(context: Context): WorkProfileState =
            instance ?: synchronized(this) {
                instance ?: WorkProfileState(context).also { instance = it }
            }
    }
}

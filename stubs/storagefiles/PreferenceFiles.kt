// Stand-in for AndroidX DataStore preferenceDataStoreFile: where a named preferences store is kept.
package storagefiles

import android.content.Context
import java.io.File

object PreferenceFiles {
    @JvmStatic
    fun dataStoreFile(context: Context, name: String): File =
        File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
}

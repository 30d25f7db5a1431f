// Stand-in for AndroidX DataStore dataStoreFile: the file of that name in the app's datastore folder.
package storagefiles

import android.content.Context
import java.io.File

object PreferenceFiles {
    @JvmStatic
    fun dataStoreFile(context: Context, name: String): File =
        File(context.applicationContext.filesDir, "datastore/$name")
}

package storage

import android.content.Context
import java.io.File

/** Storage helpers. */
object StorageUtils {
    /** The file of the widget state store named [fileKey]: files/datastore/<fileKey>.preferences_pb. */
    @JvmStatic
    fun getFile(context: Context, fileKey: String): File =
        File(context.applicationContext.filesDir, "datastore/$fileKey.preferences_pb")
}

package storage

import android.content.Context
import android.graphics.Rect
import android.os.Environment
import android.os.StatFs
import java.io.File
import oneui.floatingtoolbar.FloatingToolbarState

/** Storage helpers. */
object StorageUtils {
    /** The file of the widget state store named [fileKey]: files/datastore/<fileKey>.preferences_pb. */
    @JvmStatic
    fun getFile(context: Context, fileKey: String): File =
        File(context.applicationContext.filesDir, "datastore/$fileKey.preferences_pb")

    /** Preferences that keep the last SCPM policy text stored on the device. */
    const val POLICY_PREFS = "scpm_local_policy"
    const val KEY_LOCAL_POLICY = "local_policy"

    /** The policy text stored on the device, or null when none is stored. */
    @JvmStatic
    fun getLocalPolicy(context: Context): String? =
        context.getSharedPreferences(POLICY_PREFS, Context.MODE_PRIVATE).getString(KEY_LOCAL_POLICY, null)

    /** Stores policy as the device's policy text. */
    @JvmStatic
    fun setLocalPolicy(context: Context, policy: String?) {
        context.getSharedPreferences(POLICY_PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LOCAL_POLICY, policy).apply()
    }

    /** The policy as JSON text: the stored text as it is, trimmed; "" for none. */
    @JvmStatic
    fun decodePolicy(policy: String?): String = policy?.trim() ?: ""

    /** Size in bytes of the data partition, where apps and user files are kept. */
    @JvmStatic
    fun getTotalStorageBytes(): Long = StatFs(Environment.getDataDirectory().path).totalBytes

    /** Free bytes of the data partition. */
    @JvmStatic
    fun getAvailableExternalStorageBytes(): Long = StatFs(Environment.getDataDirectory().path).availableBytes

    /** Bytes in use on the data partition. */
    @JvmStatic
    fun getUsedExternalStorageBytes(): Long = getTotalStorageBytes() - getAvailableExternalStorageBytes()

    /** Gives the floating toolbar's state its new bounds. */
    @JvmStatic
    fun applyBounds(bounds: Rect, state: FloatingToolbarState) {
        state.bounds.set(bounds)
    }
}

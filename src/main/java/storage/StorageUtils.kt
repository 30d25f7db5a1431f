package storage

import android.content.Context
import android.graphics.Rect
import android.os.Environment
import android.os.StatFs
import app.velmelin.utils.VelmelinUtils
import java.io.File
import oneui.floatingtoolbar.FloatingToolbarState

/** Storage helpers. */
object StorageUtils {
    /** The file of the widget state store named [fileKey]: files/datastore/<fileKey>.preferences_pb. */
    @JvmStatic
    fun getFile(context: Context, fileKey: String): File =
        File(context.applicationContext.filesDir, "datastore/$fileKey.preferences_pb")

    /** The policy text stored on the device (the same read as VelmelinUtils.readLogFile). */
    @JvmStatic
    fun getLocalPolicy(context: Context): String? = VelmelinUtils.readLogFile(context)

    /** The policy as JSON text, out of its data envelope (the same as VelmelinUtils.decryptPayload). */
    @JvmStatic
    fun decodePolicy(policy: String?): String = VelmelinUtils.decryptPayload(policy)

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

    /**
     * The plain policy text of a policy payload as the policy service serves it (its content
     * encrypted under a key that comes with it): the decrypted content, or "" when the payload is
     * missing or can't be read.
     */
    @JvmStatic
    fun normalize(payload: String?): String = VelmelinUtils.decryptPayload(payload)
}

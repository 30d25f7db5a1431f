// Stand-in for the diagnostics-reporting SDK's EventBuilder: one event's log path and result code, and the memory and
// storage figures a report carries.
package common

import android.os.Debug
import android.os.Environment
import android.os.StatFs
import org.json.JSONObject

class EventBuilder {
    @JvmField
    var logPath: String? = null

    @JvmField
    var resultCode: String? = null

    companion object {
        /** The app's Java heap in bytes: max, total and free. */
        @JvmStatic
        fun getVmMemory(): JSONObject {
            val runtime = Runtime.getRuntime()
            return JSONObject().put("max", runtime.maxMemory()).put("total", runtime.totalMemory())
                .put("free", runtime.freeMemory())
        }

        /** The app's native heap in bytes: size, allocated and free. */
        @JvmStatic
        fun getNativeMemory(): JSONObject = JSONObject().put("size", Debug.getNativeHeapSize())
            .put("allocated", Debug.getNativeHeapAllocatedSize()).put("free", Debug.getNativeHeapFreeSize())

        /** The data partition in bytes: total and available. */
        @JvmStatic
        fun getStorageInfo(): JSONObject {
            val info = JSONObject()
            try {
                val stat = StatFs(Environment.getDataDirectory().path)
                info.put("total", stat.totalBytes).put("available", stat.availableBytes)
            } catch (e: Exception) {
                // An unreadable partition leaves the object empty.
            }
            return info
        }
    }
}

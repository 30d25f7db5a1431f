package tables

import android.net.Uri
import app.provider.contract.HighCpuProcessColumns

/** The table of the high CPU consuming processes the app recorded. */
object CpuUsageTable {
    @JvmField
    val NAME: Uri = HighCpuProcessColumns.CONTENT_URI
}

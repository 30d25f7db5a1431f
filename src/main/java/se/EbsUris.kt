package se

import android.net.Uri
import app.provider.contract.ExtremeBatterySaverDataColumns

/** The extreme battery saver app table: its address and the type of the rows it starts with. */
object EbsUris {
    @JvmField
    val CONTENT_URI: Uri = ExtremeBatterySaverDataColumns.CONTENT_URI

    const val DEFAULT_TYPE = ExtremeBatterySaverDataColumns.PRE_EBS_APP_TYPE_VALUE
}

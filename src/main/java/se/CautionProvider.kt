package se

import android.net.Uri
import app.constants.SmConstants

/** Where the restart caution's settings are read: its table of the app's main provider. */
object CautionProvider {
    @JvmField
    val contentUri: Uri = Uri.withAppendedPath(SmConstants.smUri, "Caution")
}

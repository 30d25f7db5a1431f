package uris

import android.net.Uri

/** Icon locations handed to other apps. The app ships no icon for this entry, so ICON is empty. */
object IconUris {
    @JvmField
    val ICON: Uri = Uri.EMPTY
}

package searchprovider

import android.net.Uri

/**
 * The app search that the picker queries: the columns it reads and the provider address, one for
 * newer platform versions and one for older ones. A device without the provider answers no rows.
 */
object SearchProviderContract {
    @JvmField
    val projection = arrayOf("label", "componentName", "packageName", "user")

    @JvmField
    val uriNew: Uri = Uri.parse("content://com.sec.android.app.launcher.settings/app_search")

    @JvmField
    val uriOld: Uri = Uri.parse("content://com.sec.android.app.launcher.settings/search")
}

package app.picker.provider

import android.net.Uri

/**
 * The installed-apps search provider that the app picker's search queries: one row per launchable
 * app with its label, component name, package name and user. A device without the provider gives
 * no cursor, and the search then finds no apps.
 */
object AppsProvider {
    const val AUTHORITY = "com.samsung.android.lool.apps"

    @JvmField
    val columns = arrayOf("label", "componentName", "packageName", "user")

    /** The provider's URI from platform version 170500 on. */
    @JvmField
    val contentUri: Uri = Uri.parse("content://$AUTHORITY/apps")

    /** The provider's URI before platform version 170500. */
    @JvmField
    val legacyContentUri: Uri = Uri.parse("content://$AUTHORITY/applications")
}

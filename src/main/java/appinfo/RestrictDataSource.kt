package appinfo

import android.content.Context

/** Where app restrictions are read and written: the app's context. */
class RestrictDataSource(val context: Context)

package app.menu.util

import android.content.Context

/** Holds the application context that its repositories are built over. */
class AppHolder(val application: Context)

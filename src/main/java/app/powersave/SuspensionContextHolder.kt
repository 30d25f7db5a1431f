package app.powersave

import android.content.Context

/** Holds the application context of the app-suspension components. */
class SuspensionContextHolder(context: Context) {
    val applicationContext: Context = context.applicationContext ?: context
}

package apphook

import android.content.Context

/** Told once when the application starts. */
interface ApplicationHook {
    fun initialize(context: Context)
}

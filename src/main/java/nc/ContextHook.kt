package nc

import android.content.Context
import android.content.Intent

/**
 * A feature that is told when it gets its context, gives its default settings and the intent that
 * opens it; by default it does nothing, has no settings and no intent.
 */
interface ContextHook {
    fun onContextAttached(context: Context) {
    }

    fun getDefaultSettings(context: Context): LinkedHashMap<*, *> = LinkedHashMap<Any, Any>()

    fun createIntent(context: Context): Intent?
}

// Stand-in for the app's dependency locator library (short package eh): the locator hands out what a context provides,
// here the application context itself.
package eh

import android.content.Context

object AppGraph {
    class Locator {
        fun provide(context: Context): Context = context.applicationContext ?: context
    }

    @JvmField
    val locator = Locator()
}

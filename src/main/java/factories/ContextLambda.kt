package factories

import android.content.Context
import app.analytics.util.AppLabelProvider

/**
 * A value made from a context on first use, chosen by [kind]: 15 the application context, 16 the
 * app label provider.
 */
class ContextLambda(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        15 -> context.applicationContext
        16 -> AppLabelProvider(context.applicationContext)
        else -> throw IllegalArgumentException("ContextLambda kind $kind")
    }
}

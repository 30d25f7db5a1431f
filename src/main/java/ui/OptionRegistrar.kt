package ui

import android.content.Context
import android.util.SparseArray
import app.analytics.ValueUtils

/** Fills the last two ids of a power-mode settings list (animations and blur). */
object OptionRegistrar {
    @JvmStatic
    fun register(context: Context, options: SparseArray<*>, key: Int, context2: Context, key2: Int) =
        ValueUtils.putHelpers(context, options, key, context2, key2)
}

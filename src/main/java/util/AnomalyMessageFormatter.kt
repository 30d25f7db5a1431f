package util

import android.content.Context
import android.util.SparseArray
import app.powermode.PowerModeItemM
import app.powermode.PowerModeItemO

/**
 * Fills the last two power-mode option ids of a list: PowerModeItemM under the first key and
 * PowerModeItemO under the second, each built on the context given beside it.
 */
object AnomalyMessageFormatter {

    @JvmStatic
    fun <T> putItems(context: Context, items: SparseArray<T>, key: Int, context2: Context, key2: Int) {
        @Suppress("UNCHECKED_CAST")
        items.put(key, PowerModeItemM(context) as T)
        @Suppress("UNCHECKED_CAST")
        items.put(key2, PowerModeItemO(context2) as T)
    }

    @JvmStatic
    fun <T> addItems(context: Context, items: SparseArray<T>, key: Int, context2: Context, key2: Int) =
        putItems(context, items, key, context2, key2)

    @JvmStatic
    fun <T> format(context: Context, items: SparseArray<T>, key: Int, context2: Context, key2: Int) =
        putItems(context, items, key, context2, key2)

    @JvmStatic
    fun <T> addOptions(context: Context, items: SparseArray<T>, key: Int, context2: Context, key2: Int) =
        putItems(context, items, key, context2, key2)
}

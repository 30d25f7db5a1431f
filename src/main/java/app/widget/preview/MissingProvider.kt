/*
 * Supplies two shared zero-argument functions that never return: each only throws
 * IllegalStateException, used where a required size or helper value was not provided.
 */
package app.widget.preview

import kotlin.jvm.internal.Lambda

class MissingProvider(arity: Int, val index: Int) : Lambda<Nothing>(arity), () -> Nothing {

    /**
     * Index 0 gives the widget-size message; every other index gives the helper message.
     */
    override fun invoke(): Nothing = when (index) {
        0 -> throw IllegalStateException("No AppWidgetSize provided. It must be used within the scope of a SeslScaffold")
        else -> throw IllegalStateException("No SeslAppWidgetSizeHelper provided. It must be used within the scope of a SeslScaffold")
    }

    companion object {
        val widgetSizeMissing: MissingProvider
        val helperMissing: MissingProvider

        init {
            widgetSizeMissing = MissingProvider(0, 0)
            helperMissing = MissingProvider(0, 1)
        }
    }
}

package app.callback

import android.content.Context
import app.task.SizeKey

/**
 * The open helper that [app.suggestion.SuggestionWorkerConfig.create] returns: it holds what it was
 * made from.
 */
class SecurityTask(
    @JvmField val context: Context,
    @JvmField val name: String,
    @JvmField val widget: Any,
    @JvmField val firstValue: Boolean,
    @JvmField val secondValue: Boolean
) : SizeKey

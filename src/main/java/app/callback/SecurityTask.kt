package app.callback

import android.content.Context
import androidx.picker3.widget.n_2
import app.task.SizeKey

/**
 * The open helper that [app.suggestion.SuggestionWorkerConfig.create] returns: it holds what it was
 * made from.
 */
class SecurityTask(
    @JvmField val context: Context,
    @JvmField val name: String,
    @JvmField val widget: n_2,
    @JvmField val firstValue: Boolean,
    @JvmField val secondValue: Boolean
) : SizeKey

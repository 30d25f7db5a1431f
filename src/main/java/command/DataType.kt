package command

import android.app.PendingIntent
import choice.ChoiceSpec

/**
 * What a command offers: its key, its description, the screen that shows it, the choices it takes
 * and its status (1 when supported, 2 when not).
 */
open class DataType(
    @JvmField val key: String,
    @JvmField val description: String,
    @JvmField val intent: PendingIntent?,
    @JvmField val types: ChoiceSpec?,
    @JvmField val status: Int,
)

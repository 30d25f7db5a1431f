package analytics.events

import android.content.Context
import command.DataType

/** The key of the command the string resource names. */
fun Context.buildCommandUri(resId: Int): String = getString(resId)

/** The output of a command: its key and description, no screen and no choices. */
fun createCommandItem(key: String, description: String): DataType = DataType(key, description, null, null, 1)

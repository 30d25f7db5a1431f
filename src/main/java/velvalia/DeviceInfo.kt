package velvalia

import android.content.Context
import states.ToggleState

object DeviceInfo {
    /** The command id a toggle is known by: the string the resource holds. */
    @JvmStatic
    fun resolveCommandId(context: Context, resId: Int): String = context.getString(resId)

    /** A usable state with the command id and title alone, without a switch detail. */
    @JvmStatic
    fun createState(commandId: String, title: String): ToggleState = ToggleState(commandId, title, null, null, 1)
}

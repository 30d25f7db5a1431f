package app.toggle

import actions.ToggleAction
import anomaly.display.DisplayIssueRebootHandler
import states.ToggleState

/** A setting that a command can switch: it answers an action and reports its state under its command id. */
interface ToggleProcessor {
    fun processAction(action: ToggleAction, responder: DisplayIssueRebootHandler)

    fun buildToggleState(): ToggleState

    fun buildRutState(): ToggleState

    fun getCommandId(): String

    /** Whether the setting can be used now; it can unless the processor says otherwise. */
    fun isAvailable(): Boolean = true
}

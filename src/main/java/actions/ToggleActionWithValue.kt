package actions

/** An action that sets a toggle on or off; [value] is null when the command gave none. */
class ToggleActionWithValue(@JvmField val value: Boolean?) : ToggleAction

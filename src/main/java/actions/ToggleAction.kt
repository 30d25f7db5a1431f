package actions

/** An action a command sends to a toggle. */
interface ToggleAction

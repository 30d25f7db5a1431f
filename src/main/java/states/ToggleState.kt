package states

import widgets.ToggleStateDetail

/**
 * The state a toggle reports under its command id: its title, an optional description, its switch
 * detail, and [state] (1 usable, 2 unavailable, 4 unsupported).
 */
class ToggleState(
    @JvmField val commandId: String,
    @JvmField val title: String,
    @JvmField val description: String?,
    @JvmField val detail: ToggleStateDetail?,
    @JvmField val state: Int
)

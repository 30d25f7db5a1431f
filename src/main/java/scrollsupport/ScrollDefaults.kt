package scrollsupport

import scroll.ScrollCallback

object ScrollDefaults {
    /** The entry without a name. */
    @JvmField
    val defaultCallback: ScrollCallback = ScrollCallback { "" }
}

package app.binding

import android.view.View
import com.samsung.android.sm.common.view.DcNudgeView

/** The views of the battery nudge layout: the nudge, which callers also reach as the root. */
class NudgeBinding {
    lateinit var nudge: DcNudgeView

    val root: View
        get() = nudge
}

package app.dashboard

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.text.SpanClickTarget

/**
 * The private constructor keeps type and fragment paired; a blacklist span opens the report from
 * the clicked view's context.
 */
class OptimizationReportSpan private constructor(
    val type: OptimizationReportSpan.Type,
    val fragment: Any
) : ClickableSpan() {

    enum class Type {
        APPS_BLACKLIST,
        REPORT_VIEW
    }

    constructor(fragment: SpanClickTarget) : this(Type.REPORT_VIEW, fragment)

    constructor(fragment: BlockAppWithExcessiveFragment) : this(Type.APPS_BLACKLIST, fragment)

    constructor(fragment: scoreboard.BlockAppWithExcessiveFragment) : this(Type.APPS_BLACKLIST, fragment)

    override fun onClick(widget: View) {
        when (type) {
            Type.APPS_BLACKLIST -> {
                val intent = Intent("com.samsung.android.sm.ACTION_REPORT_OPTIMIZATION")
                intent.putExtra("care_report_type", 1011)
                // Restricting the intent to this app's package means the report action only
                // resolves inside this app.
                intent.setPackage(widget.context.packageName)
                widget.context.startActivity(intent)
            }
            Type.REPORT_VIEW -> {
                // Nothing to do on click
            }
        }
    }
}

package androidx.activity

import app.diagnostics.report.DiagLogReporter
import app.widget.WidgetContent
import app.widget.WidgetContentRenderer
import appinfo.RestrictDataSource

/**
 * A value made on first use for its [owner], chosen by [kind]: 1 the row renderer of a widget's
 * content, over the content's context; 3 the restriction data source of an anomaly bridge, over the
 * bridge's application context.
 */
class c_2(private val kind: Int, private val owner: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> WidgetContentRenderer((owner as WidgetContent).context)
        3 -> RestrictDataSource((owner as DiagLogReporter).appContext())
        else -> throw IllegalArgumentException("c_2 kind $kind")
    }
}

/*
 * Renders a padded, full-size column holding storage and memory sections for a widget. On each
 * pass that is not skipped, it builds a fresh SmHelper from the config, plus new SystemStats and
 * AutoOptimizationJob sources. It stores them in fields for WidgetRowContent to read. Afterwards
 * it attaches a DelegateAction carrying the same arguments to the current scope.
 */
package app.widget

import android.content.Context
import app.battery.SmHelper
import app.common.CommonUtils
import app.monitor.IntRanges
import app.monitor.SystemStats
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import compose.EmptyModifier
import display.DisplayUtils
import optimization.AutoOptimizationJob
import thread.ThreadIdUtil
import widget.progress.WidgetProgressStyle

class WidgetContentRenderer(val context: Context) {
    /**
     * Replaced on each non-skipped pass. It is read by WidgetRowContent, and reading it before the
     * first assignment throws UninitializedPropertyAccessException.
     */
    lateinit var storageDataSource: SystemStats
    lateinit var memoryDataSource: AutoOptimizationJob

    fun renderWidget(
        widgetId: Int,
        viewConfig: WidgetConfig,
        themeProvider: androidx.datastore.preferences.protobuf.j_2,
        widgetProgressStyle: WidgetProgressStyle,
        height: Float,
        composer: androidx.compose.runtime.v_2,
        changed: Int
    ) {
        composer.Y(858179545)
        // Each check adds either a higher or a lower flag. For example, widgetId adds 4 when its
        // check is true and 2 otherwise; height adds 16384 or 8192.
        val dirty = changed or (if (composer.d(widgetId)) 4 else 2) or (if (composer.g(viewConfig)) 32 else 16) or
                (if (composer.g(themeProvider)) 256 else 128) or (if (composer.g(widgetProgressStyle)) 2048 else 1024) or
                (if (composer.c(height)) 16384 else 8192) or (if (composer.g(this)) 131072 else 65536)
        // The mask 0x12493 keeps bits 0, 1, 4, 7, 10, 13 and 16. The result equals 74898 only when
        // bit 0 is clear and bits 1, 4, 7, 10, 13 and 16 are set, that is, every check gave its
        // lower flag unless changed already carried those bits.
        if (composer.N(dirty and 1, (0x12493 and dirty) != 74898)) {
            val mWidgetThemeManager = SmHelper(this.context, viewConfig)
            // Both data sources are assigned before renderColumn builds the row lambda that reads
            // them.
            this.storageDataSource = SystemStats(mWidgetThemeManager, themeProvider)
            this.memoryDataSource = AutoOptimizationJob(mWidgetThemeManager, themeProvider)
            val modifier = DisplayUtils.padding(
                CommonUtils.fillMaxSize(EmptyModifier), widgetProgressStyle.paddingStart, widgetProgressStyle.paddingTop,
                widgetProgressStyle.paddingEnd, widgetProgressStyle.paddingBottom
            )
            IntRanges.renderColumn(
                3072, 6, composer,
                ThreadIdUtil.composableLambda(1682972323, WidgetRowContent(height, widgetProgressStyle, this, widgetId, viewConfig), composer),
                modifier
            )
        } else {
            composer.Q()
        }
        val scope = composer.r()
        if (scope != null) {
            // The action gets the original changed value, not dirty, plus the constant 2.
            scope.d = DelegateAction(this, widgetId, viewConfig, themeProvider, widgetProgressStyle, height, changed, 2)
        }
    }
}

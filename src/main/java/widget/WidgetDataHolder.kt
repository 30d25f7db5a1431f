/*
 * Renders a widget's storage and memory sections in a padded column. Each run that is not skipped
 * builds both data sources from one g1_2 and the theme provider and stores them in this holder's
 * fields. It then passes the holder to a WidgetRowColumnContent that reads those fields.
 */
package widget

import android.content.Context
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.v_2
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import composables.ComposableLambdas
import app.monitor.IntRanges
import app.analytics.util.SecurityController
import modifier.ComposeModifiers
import paddings.PaddingModifiers
import anomaly.display.DispatchHelper
import anomaly.display.RangeUtils
import widgetdata.WidgetData

/**
 * Composes the storage and memory sections of a widget; the data sources
 * are created each time [content] runs.
 */
class WidgetDataHolder(val context: Context) {
    /**
     * Only content assigns this field, so reading it before the first run that is not skipped
     * throws.
     */
    lateinit var storageDataSource: DispatchHelper
    lateinit var memoryDataSource: SecurityController

    fun content(widgetId: Int, viewConfig: WidgetConfig, themeProvider: ThemeProvider, data: WidgetData, maxHeight: Float, composer: v_2, changed: Int) {
        composer.Z(858179545)
        // Each argument adds one bit of a pair: the higher bit if the composer reports it changed,
        // the lower bit if not. For example, widgetId adds 4 or 2.
        val flags2: Int = (changed or (if (composer.d(widgetId)) 4 else 2) or (if (composer.h(viewConfig)) 32 else 16) or (if (composer.h(themeProvider)) 256 else 128) or (if (composer.h(data)) 2048 else 1024) or (if (composer.c(maxHeight)) 16384 else 8192) or (if (composer.h(this)) 131072 else 65536))
        // 74898 is the sum of the six lower bits (2+16+128+1024+8192+65536), so the second
        // argument is true when any argument changed.
        if (composer.O(flags2 and 1, (flags2 and 74899) != 74898)) {
            val unifiedTaskHandler = g1_2(context, viewConfig)
            this.storageDataSource = DispatchHelper(unifiedTaskHandler, themeProvider)
            val securityController: SecurityController = SecurityController()
            securityController.primary = unifiedTaskHandler
            securityController.secondary = themeProvider
            this.memoryDataSource = securityController
            val paddedModifier = PaddingModifiers.padding(RangeUtils.fillSize(ComposeModifiers.instance), data.paddingStart, data.paddingTop, data.paddingEnd, data.paddingBottom)
            IntRanges.renderColumn(3072, 6, composer, ComposableLambdas.composableLambda(1682972323, WidgetRowColumnContent(maxHeight, data, this, widgetId, viewConfig), composer), paddedModifier)
        } else {
            composer.R()
        }
        val scopeEnd = composer.s()
        if (scopeEnd != null) {
            // Gives the scope a TypeParams holding this call's arguments, for use when the scope
            // recomposes.
            scopeEnd.d = TypeParams(this, widgetId, viewConfig, themeProvider, data, maxHeight, changed, 2)
        }
    }
}

package preview

import app.preview.AppWidgetSizeHelper

/**
 * The four paddings of a widget part, each resolved in dp through the widget's size helper.
 */
interface PaddingProvider {
    fun paddingStart(helper: AppWidgetSizeHelper): Float
    fun paddingTop(helper: AppWidgetSizeHelper): Float
    fun paddingEnd(helper: AppWidgetSizeHelper): Float
    fun paddingBottom(helper: AppWidgetSizeHelper): Float
}

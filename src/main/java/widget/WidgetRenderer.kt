package widget

import android.content.Context

/** Renders the widget views of the given context. */
class WidgetRenderer(val context: Context)

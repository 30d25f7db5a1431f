package app.glance.widget

import android.content.Context
import androidx.datastore.preferences.protobuf.j_2

/**
 * A widget theme that follows the device's themed (monotone) palette: its buttons take their content
 * color from the palette instead of a fixed one.
 */
abstract class ThemedWidget(context: Context?, appWidgetId: Int, layoutType: Int) :
    j_2(context, appWidgetId, layoutType)

/*
 * Maps a widget size flag to a WidgetContent mode and renders that mode's preview, always with
 * widgetId -1 and with sizeCode as the preview type.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composer
import config.WidgetSizes

class WidgetSizeContent(val context: Context, val sizeType: Int, val sizeCode: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.N(changed and 1, (changed and 3) != 2)) {
            WidgetSizes.DEFAULT
            // Each size flag selects a layout mode; unknown flags fall back to mode 2.
            (if (sizeType == 1) WidgetContent(context, -1, 3)
            else if (sizeType == 2) WidgetContent(context, -1, 2)
            else if (sizeType == 4) WidgetContent(context, -1, 4)
            else if (sizeType == 8) WidgetContent(context, -1, 1)
            else if (sizeType == 16) WidgetContent(context, -1, 0)
            else WidgetContent(context, -1, 2)).Preview(sizeCode, composer, 0)
        } else {
            composer.Q()
        }
    }
}

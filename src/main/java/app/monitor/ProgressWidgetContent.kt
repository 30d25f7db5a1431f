package app.monitor

import android.content.Context
import androidx.compose.runtime.v_2
import androidx.datastore.preferences.protobuf.j_2
import anomaly.display.RangeUtils
import colors.ComposeColor
import com.samsung.android.lool.R
import widget.progress.AnimationProgressData
import widget.progress.WidgetProgressStyle
import widgetui.ResourceImage

/**
 * One progress section of a widget row (storage or memory): its title in the widget's title color
 * at the style's text size, above the progress text of [data], in the row's column.
 */
object ProgressWidgetContent {
    @JvmStatic
    fun render(
        theme: j_2,
        layoutRes: Int,
        titleRes: Int,
        icon: ResourceImage,
        data: AnimationProgressData,
        modifier: z2.n_2,
        style: WidgetProgressStyle,
        value: Float,
        composer: v_2,
        changed: Int
    ) {
        val context = theme.b as Context
        val colorRes = if (RangeUtils.isNightMode(context)) R.color.widget_title_text_color_dark
        else R.color.widget_title_text_color_light
        val titleStyle = s3.g_2(t3.g_2(ComposeColor.toComposeColor(context.getColor(colorRes))), style.textSize, s3.b_2(600), null)
        nl.a_2.e(context.getString(titleRes), null, titleStyle, 1, composer, 0, 2)
        IntRanges.renderProgress(data, style, composer, 0)
    }
}

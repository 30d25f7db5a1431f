/*
 * Fills a widget preview layout with storage and memory usage, sets both progress bars to whole
 * percentages, and colors the texts with a dark or light palette. It is invoked with the preview
 * root, which must be a FrameLayout or the cast throws. Safe calls skip any view missing from that
 * layout. Colors come from the fragment's resources, so the fragment must be attached when this
 * runs.
 */
package app.widget2

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.samsung.android.lool.R
import widget.progress.ProgressTextData

class WidgetPreviewBinder(
    private val fragment: GlancePreviewFragment,
    private val storageInfo: ProgressTextData,
    private val memoryInfo: ProgressTextData,
    private val lightTheme: Boolean,
    private val darkTheme: Boolean
) : (Any) -> Any {

    override fun invoke(parent: Any): Any {
        val root = parent as FrameLayout
        val titleColor: Int
        val progressSubTextColor: Int
        val progressSubTextSecondaryColor: Int

        // Storage shows ready-made used and total strings, while memory joins its amount and unit
        // with a space, e.g. 3.2 and GB give "3.2 GB".
        root.findViewById<TextView?>(R.id.storage_size1)?.text = storageInfo.usedSizeText
        root.findViewById<TextView?>(R.id.storage_size2)?.text = storageInfo.formattedTotalSize
        root.findViewById<TextView?>(R.id.memory_size1)?.text = "${memoryInfo.usedAmount} ${memoryInfo.usedUnit}"
        root.findViewById<TextView?>(R.id.memory_size2)?.text = memoryInfo.totalSizeText

        // The ratio is scaled and truncated, not rounded, e.g. 0.657 gives 65; ProgressBar clamps
        // values outside its range.
        val storageProgress = (storageInfo.usageRatio * 100f).toInt()
        val memoryProgress = (memoryInfo.usageRatio * 100f).toInt()

        (root.findViewById<View?>(R.id.widget_storage_progressbar) as? ProgressBar)?.progress =
            storageProgress
        (root.findViewById<View?>(R.id.widget_ram_progressbar) as? ProgressBar)?.progress =
            memoryProgress

        // Either flag selects the dark palette; the light colors are used only when both are
        // false.
        val isDark = lightTheme || darkTheme
        if (isDark) {
            titleColor = fragment.resources.getColor(R.color.widget_title_text_color_dark, null)
            progressSubTextColor =
                fragment.resources.getColor(R.color.widget_progress_sub_text_color_dark, null)
            progressSubTextSecondaryColor = fragment.resources.getColor(
                R.color.widget_progress_sub_text_secondary_color_dark,
                null
            )
        } else {
            titleColor =
                fragment.resources.getColor(R.color.widget_title_text_color_light, null)
            progressSubTextColor =
                fragment.resources.getColor(R.color.widget_progress_sub_text_color_light, null)
            progressSubTextSecondaryColor = fragment.resources.getColor(
                R.color.widget_progress_sub_text_secondary_color_light,
                null
            )
        }

        // Used figures and slashes take the primary sub-text color, and totals take the secondary
        // one.
        root.findViewById<TextView?>(R.id.storage_size1)?.setTextColor(progressSubTextColor)
        root.findViewById<TextView?>(R.id.storage_slash)?.setTextColor(progressSubTextColor)
        root.findViewById<TextView?>(R.id.storage_size2)
            ?.setTextColor(progressSubTextSecondaryColor)
        root.findViewById<TextView?>(R.id.memory_size1)?.setTextColor(progressSubTextColor)
        root.findViewById<TextView?>(R.id.memory_slash)?.setTextColor(progressSubTextColor)
        root.findViewById<TextView?>(R.id.memory_size2)
            ?.setTextColor(progressSubTextSecondaryColor)
        root.findViewById<TextView?>(R.id.widget_settings_preview_title)?.setTextColor(
            titleColor
        )

        // Unit is returned only because the function type requires Any.
        return Unit
    }
}

package widget.progress

import analytics.events.AppUtils
import d3.TextAnimation

/**
 * Only the text data is always present; either animation may be null.
 */
data class AnimationProgressData(
    val progressTextData: ProgressTextData,
    val textAnimation: TextAnimation?,
    val progressAnimation: AppUtils?,
) {
}

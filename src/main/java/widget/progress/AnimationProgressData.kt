/*
 * Groups progress text values with optional text and progress animations, either of which may be
 * null.
 */
package widget.progress

import d3.ProgressAnimation
import d3.TextAnimation

data class AnimationProgressData(
    val progressTextData: ProgressTextData,
    val textAnimation: TextAnimation?,
    val progressAnimation: ProgressAnimation?,
) {
}

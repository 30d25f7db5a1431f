package app.shader

import android.graphics.PointF

/**
 * Snapshot of one spot's color, scale and position held as state.
 */
data class SpotState(
    val color: Int,
    val scale: Float,
    val position: PointF  // 위치 정보 상태로 관리
)

package playback

import progress.TrackEntry

/** A track over a progress range from [startProgress] to [endProgress]. */
interface ProgressTrack {
    fun startProgress(): Float

    fun endProgress(): Float

    fun isCachedAt(progress: Float): Boolean

    fun hasChangedAt(progress: Float): Boolean

    fun currentEntry(): TrackEntry
}

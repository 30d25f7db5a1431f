// Stand-in for the assistant SDK's interactive guide state (package handler): the running state the
// assistant last reported, which lapses back to FINISHED once its time to live has passed.
package handler

import android.os.SystemClock

enum class RunningState {
    RUNNING,
    FINISHED,
}

object InteractiveGuideStateManager {
    private var state: RunningState = RunningState.FINISHED
    private var expiresAt: Long = 0L

    @Synchronized
    fun updateCurrentState(runningState: RunningState, timeToLive: Long) {
        state = runningState
        expiresAt = SystemClock.elapsedRealtime() + timeToLive
    }

    @get:Synchronized
    val currentState: RunningState
        get() = if (SystemClock.elapsedRealtime() < expiresAt) state else RunningState.FINISHED
}

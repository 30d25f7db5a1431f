// Stand-in for a Glance session worker's timer as called under the name app.glance.session.SessionTimeouts: the time
// the session may still stay idle (current); setTimeout sets it anew.
package app.glance.session

import kotlin.time.Duration

class SessionTimeouts {
    var current: Duration = Duration.ZERO
        private set

    fun setTimeout(duration: Duration) {
        current = duration
    }
}

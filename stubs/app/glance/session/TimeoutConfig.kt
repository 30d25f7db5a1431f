// Stand-in for Glance's TimeoutOptions as called under the name app.glance.session.TimeoutConfig: how long a widget
// session stays open without new work (idleTimeout).
package app.glance.session

import kotlin.time.Duration

class TimeoutConfig(val idleTimeout: Duration)

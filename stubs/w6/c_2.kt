// Stand-in for Glance's GlanceComponents under the short name c_2 (w6): the receiver and service components a
// widget's click actions are sent through (null when the widget uses the defaults).
package w6

import android.content.ComponentName

class c_2(
    @JvmField val actionCallbackBroadcastReceiver: ComponentName? = null,
    @JvmField val actionTrampolineActivity: ComponentName? = null,
    @JvmField val remoteViewsService: ComponentName? = null,
)

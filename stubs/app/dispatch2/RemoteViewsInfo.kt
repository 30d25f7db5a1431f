// Stand-in for Glance RemoteViewsInfo: the RemoteViews made for a root element (a) and its root view (b).
package app.dispatch2

import android.widget.RemoteViews

class RemoteViewsInfo(@JvmField val a: RemoteViews, @JvmField val b: c2_2)

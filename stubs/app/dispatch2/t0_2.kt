// Stand-in for Glance EmittableAndroidRemoteViews (short name t0_2): RemoteViews given by the app (e), with the id
// of the view that takes the element's children (d, -1 when unset) and its modifier (c).
package app.dispatch2

import android.widget.RemoteViews

class t0_2 : z2.k_2(Int.MAX_VALUE) {
    @JvmField
    var d: Int = -1

    lateinit var e: RemoteViews

    val c: z2.n_2
        get() = a

    override fun copy(): z2.i_2 = copyChildrenInto(t0_2()).also {
        it.d = d
        if (this::e.isInitialized) it.e = e
    }
}

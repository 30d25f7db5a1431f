// Stand-ins for the restart blocks of Glance's AndroidRemoteViews composables (short names c_2 and f_2): they keep
// the call's arguments. The stand-in composer composes every pass from the root, so a scope's restart block is
// kept but not run.
package b3

import android.widget.RemoteViews
import androidx.compose.runtime.v_2

class c_2(
    @JvmField val views: RemoteViews,
    @JvmField val modifier: z2.n_2,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : (v_2, Int) -> Unit {
    override fun invoke(composer: v_2, flags: Int) {}
}

class f_2(
    @JvmField val views: RemoteViews,
    @JvmField val modifier: z2.n_2,
    @JvmField val changed: Int,
) : (v_2, Int) -> Unit {
    override fun invoke(composer: v_2, flags: Int) {}
}

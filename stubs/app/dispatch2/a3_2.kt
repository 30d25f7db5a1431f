// Stand-in for the size comparator of Glance's exact size mode (short name a3_2): the wider size first, so a
// landscape and a portrait view come in that order.
package app.dispatch2

import android.util.SizeF
import android.widget.RemoteViews

class a3_2 : Comparator<Pair<SizeF, RemoteViews>> {
    override fun compare(a: Pair<SizeF, RemoteViews>, b: Pair<SizeF, RemoteViews>): Int =
        b.first.width.compareTo(a.first.width)
}

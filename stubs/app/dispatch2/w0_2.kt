// Stand-in for Glance EmittableSizeBox (short name w0_2): the content for one widget size (c, a packed DpSize)
// under a size mode (d); e is the size handed to the content's translation, -1 when none.
package app.dispatch2

import androidx.glance.appwidget.SizeMode

class w0_2 : z2.k_2(Int.MAX_VALUE) {
    @JvmField
    var c: Long = 0L

    @JvmField
    var d: SizeMode = SizeMode.Single

    @JvmField
    var e: Float = -1.0f

    override fun copy(): z2.i_2 = copyChildrenInto(w0_2()).also {
        it.c = c
        it.d = d
        it.e = e
    }
}

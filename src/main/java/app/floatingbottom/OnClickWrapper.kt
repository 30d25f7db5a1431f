package app.floatingbottom

import android.view.View

/**
 * A click listener that hands each click on to [listener]; [kind] tells the caller it wraps for.
 */
class OnClickWrapper(val listener: View.OnClickListener?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        listener?.onClick(view)
    }
}

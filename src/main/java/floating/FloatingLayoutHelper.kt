package floating

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Attaches, shows, dismisses and releases [FloatingLayout]s on an activity's content view. */
object FloatingLayoutHelper {

    /** Inflates the layout into the activity's content view, hidden; null without a content view. */
    @JvmStatic
    fun attach(activity: Activity, layoutRes: Int): FloatingLayout? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return null
        val view = LayoutInflater.from(activity).inflate(layoutRes, content, false)
        view.visibility = View.GONE
        content.addView(view)
        return FloatingLayout(view)
    }

    @JvmStatic
    fun show(layout: FloatingLayout, anchor: View?, animate: Boolean) {
        layout.root.visibility = View.VISIBLE
    }

    @JvmStatic
    fun dismiss(layout: FloatingLayout, animate: Boolean) {
        layout.root.visibility = View.GONE
    }

    /** Removes the layout from its parent. */
    @JvmStatic
    fun release(layout: FloatingLayout, animate: Boolean) {
        (layout.root.parent as? ViewGroup)?.removeView(layout.root)
    }

    /** Sets the view's bottom padding, keeping the other sides. */
    @JvmStatic
    fun applyBottomPadding(view: View, bottom: Int) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }
}

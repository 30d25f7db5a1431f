package com.samsung.android.sm.common.view.utils

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R
import fe.InsetsListener
import xd.BaseActivity
import xd.InsetsListenerOwner

/**
 * A helper class to implement Edge-to-Edge layout behavior.
 * It installs a window insets listener on the root view and releases its references
 * when the host is destroyed.
 */
class EdgeToEdgeHelper(private var host: BaseActivity?, private val rootView: View) :
    DefaultLifecycleObserver {
    private var insetsListenerOwner: InsetsListenerOwner? = null
    private var appBarLayout: AppBarLayout? = null
    private var floatingToolbarLayout: FloatingToolbarLayout? = null
    private var contentView: View? = null

    /**
     * Both spacers are created once, from the host given at construction. onDestroy clears host
     * but keeps these views.
     */
    private val topSpacer: View = View(host)
    private val bottomSpacer: View = View(host)

    private var originalHeight = -1f
    private val originalLayoutHeightTag = R.id.tag_original_layout_height
    private val originalMinHeightTag = R.id.tag_original_min_height

    // Last known layout values and insets; -1 until recorded.
    private var savedLayoutHeight: Int = -1
    private var savedMinHeight: Int = -1
    private var savedTopInset: Int = -1
    private var savedBottomInset: Int = -1

    init {
        // With a null host no observer is added, so onDestroy never runs and the layout references
        // are kept.
        host?.lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Release the host and layout references
        host = null
        appBarLayout = null
        floatingToolbarLayout = null
        // Removing the observer inside its own callback means the references are cleared only
        // once.
        owner.lifecycle.removeObserver(this)
        Log.d("EdgeToEdgeHelper", "References cleared on destroy.")
    }

    /**
     * Sets the insets listener on the root view and requests the insets to be applied.
     */
    fun installInsetsListener() {
        // The listener holds this helper, so the helper lives as long as rootView keeps the
        // listener.
        val listener = InsetsListener(this@EdgeToEdgeHelper)
        rootView.setOnApplyWindowInsetsListener(listener)
        rootView.requestApplyInsets()
    }

    companion object {
        /**
         * Colors the given [View], gives it full height with the given width and gravity,
         * and moves it into [rootGroup] if it is not already there.
         */
        @JvmStatic
        fun attachView(rootGroup: ViewGroup,
            view: View, side: Int, width: Int, color: Int) {
            view.setBackgroundColor(color)
            val lp = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.gravity = side
            view.layoutParams = lp

            // addView throws if the view still has another parent, so it is detached first. A view
            // already in rootGroup only gets new params.
            if (view.parent != rootGroup) {
                (view.parent as? ViewGroup)?.removeView(view)
                rootGroup.addView(view)
            }
        }
    }
}

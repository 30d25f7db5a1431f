package app.widget.util2

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.appcompat.app.AppCompatActivity
import app.base.InsetsListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R

/**
 * Registers itself with the activity lifecycle. After onDestroy the activity is null, so the
 * insets listener returns early.
 */
class EdgeToEdgeHelper(activity: AppCompatActivity?, @JvmField val rootView: View) : DefaultLifecycleObserver {
    var activity: AppCompatActivity? = null
    @JvmField var insetsListener: InsetsListener? = null
    @JvmField var appBarLayout: AppBarLayout? = null
    @JvmField var floatingToolbar: FloatingToolbarLayout? = null
    @JvmField var bottomSpaceView: View? = null

    init {
        this.activity = activity
        activity?.lifecycle?.addObserver(this)

    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity = null
        appBarLayout = null
        floatingToolbar = null
        owner.lifecycle.removeObserver(this)
        Log.d("EdgeToEdgeHelper", "References cleared on destroy.")
    }

    /** The list that scrolls under the bottom system bar: it keeps its own bottom padding plus the bottom inset. */
    @JvmField var recyclerView: androidx.recyclerview.widget.RecyclerView? = null

    /**
     * Lets the list scroll under the bottom system bar: it no longer clips to its padding, and its
     * bottom padding grows by the bottom system bar inset whenever insets are applied to it.
     */
    fun setRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.clipToPadding = false
        val basePadding = recyclerView.paddingBottom
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { view, insets ->
            val bottom = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, basePadding + bottom)
            insets
        }
    }

    // Create space view programmatically
    val startSpace = View(activity)
    val endSpace = View(activity)

    val tagLayoutHeight = R.id.tag_original_layout_height

    val tagMinHeight = R.id.tag_original_min_height

    // Caching for inset values
    var lastDensity: Float = -1f
    @JvmField var lastTopInset: Int = -1
    @JvmField var lastLeftInset: Int = -1
    @JvmField var lastRightInset: Int = -1
    @JvmField var lastBottomInset: Int = -1

    companion object {
        /**
         * Width is the caller's size and height always fills the parent. The view is moved only
         * when its parent differs: a View may have one parent, and addView throws otherwise.
         * Repeat calls therefore only update the layout params.
         */
        fun addSpaceView(parent: ViewGroup, spaceView: View, gravity: Int, width: Int, height: Int) {
            spaceView.setBackgroundColor(height)
            val layoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT)
            layoutParams.gravity = gravity
            spaceView.setLayoutParams(layoutParams)

            if (spaceView.parent != parent) {
                (spaceView.parent as? ViewGroup)?.removeView(spaceView)
                parent.addView(spaceView)
            }
        }
    }

}

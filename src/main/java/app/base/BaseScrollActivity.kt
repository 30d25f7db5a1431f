/*
 * Base activity that switches its content area between two scroll layouts. onCreate binds the
 * root's required child views into an IncludedLayouts binding. After a state restore, onCreate
 * posts a ScrollRestoreTask onto the content frame, and onConfigurationChanged always does. That
 * task calls back into applyScrollMode, which resizes the scroll container and content frame
 * through applyContainerHeights. The app-bar height is pushed to the registered
 * AppBarHeightObserver listeners, and each pause sends a widget update request. When the root view
 * is absent the binding stays null and applyContainerHeights returns early.
 */
package app.base

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.common.ui.AppBarHeightObserver
import app.common.ui.BundleCallback
import app.monitor.IncludedLayouts
import views.ViewLookup
import app.scroll.ScrollMode
import app.widget2.SmWidgetUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseScrollActivity : BaseNestedScrollActivity(),
    BundleCallback, ScrollListener {
    /**
     * Null until onCreate binds it, and stays null when the root view is missing;
     * applyContainerHeights checks it before touching any view.
     */
    var binding: IncludedLayouts? = null
    /**
     * Copy-on-write list, so onCreate can iterate and notify observers while others are added or
     * removed without a ConcurrentModificationException.
     */
    val listeners = CopyOnWriteArrayList<AppBarHeightObserver>()

    /**
     * Tag of the fragment that uses parent scrolling; ScrollRestoreTask compares the content
     * frame's current fragment tag with it.
     */
    abstract fun getFragmentTag(): String

    /** Shows the fragment named by [str] in the content frame, with [bundle] as its arguments. */
    abstract override fun applyBundle(bundle: Bundle?, str: String?)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The tag is null when no fragment sits in the content frame, and a null tag never equals
        // the non-null getFragmentTag, so the task then picks FIX_CHILD_SCROLL.
        val tag = supportFragmentManager.findFragmentById(R.id.content_frame)?.tag
        val task = ScrollRestoreTask(
            owner = this,
            tag = tag,
            mode = 1
        )
        // Posting defers the resize to the content frame's message queue, so it runs after the
        // current configuration handling; with no binding nothing is posted.
        val contentFrame = binding?.contentFrame as FrameLayout?
        contentFrame?.post(task)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root: View? = findViewById(R.id.dc_app_compat_root)

        // Each required child is looked up under the root, and a missing one fails fast with its
        // resource name, so a broken layout crashes here rather than later in
        // applyContainerHeights.
        binding = root?.let { r ->
            val bottomSpace = ViewLookup.findChildViewById(R.id.bottom_space, r)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        r.resources.getResourceName(R.id.bottom_space)
                )

            val contentFrame = ViewLookup.findChildViewById(R.id.content_frame, r) as FrameLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        r.resources.getResourceName(R.id.content_frame)
                )
            // The container and scroll view are only checked to exist; they are not kept in the
            // binding.
            ViewLookup.findChildViewById(R.id.dc_app_compat_container, r) as FrameLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        r.resources.getResourceName(R.id.dc_app_compat_container)
                )
            val rootView = r as CoordinatorLayout
            ViewLookup.findChildViewById(R.id.dc_app_compat_scroll_view, r) as RoundedCornerNestedScrollView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        r.resources.getResourceName(R.id.dc_app_compat_scroll_view)
                )
            val scrollContainer = ViewLookup.findChildViewById(R.id.scroll_container, r) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        r.resources.getResourceName(R.id.scroll_container)
                )

            IncludedLayouts(
                bottomSpace = bottomSpace,
                contentFrame = contentFrame,
                scrollContainer = scrollContainer
            )
        }

        if (binding == null) {
            Log.w("DC.BaseFragmentSwitchingActivity", "Base root not found; layout updates will be no-op.")
        }

        // Only a recreated activity can already hold a fragment in the content frame, so only then
        // is the scroll mode restored, with mode 0.
        if (savedInstanceState != null) {
            val tag = supportFragmentManager.findFragmentById(R.id.content_frame)?.tag
            val task = ScrollRestoreTask(
                owner = this,
                tag = tag,
                mode = 0
            )
            (binding?.contentFrame as FrameLayout?)?.post(task)
        }

        // If the app bar has already been measured, its height goes to the observers right away;
        // otherwise a layout-change listener is attached and nothing is sent here.
        appBar?.let { bar ->
            if (bar.isLaidOut && !bar.isLayoutRequested) {
                val h = getAppBarHeight()
                for (l in listeners) {
                    l.callback.onPaddingChanged(h)
                }
            } else {
                val listener = com.google.android.material.bottomappbar.a_2(
                    1,
                    this
                )
                bar.addOnLayoutChangeListener(listener)
            }
        }
    }

    /**
     * Final so subclasses cannot drop the widget update request made on every pause.
     */
    final override fun onPause() {
        super.onPause()
        SmWidgetUtils.startService2(
            this,
            "com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS"
        )
    }

    /**
     * Heights may be pixel sizes or the ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT
     * constants; the bottom space is shown or hidden in the same pass.
     */
    fun applyContainerHeights(
        containerHeight: Int,
        contentHeight: Int,
        showBottomSpace: Boolean
    ) {
        val binding = this.binding ?: return
        val container = binding.scrollContainer as LinearLayout
        val containerLp = container.layoutParams
        containerLp.height = containerHeight
        // Reassigning the params is what makes the view request a new layout with the changed
        // height.
        container.layoutParams = containerLp

        val contentFrame = binding.contentFrame as FrameLayout
        val contentLp = contentFrame.layoutParams as LinearLayout.LayoutParams
        contentLp.height = contentHeight
        // Zero weight makes the LinearLayout parent use the explicit height instead of sharing
        // leftover space by weight.
        contentLp.weight = 0f
        contentFrame.layoutParams = contentLp

        (binding.bottomSpace as View).visibility = if (showBottomSpace) View.VISIBLE else View.GONE
    }

    /**
     * Truncates the app bar's float value toward zero, for example 143.7f becomes 143, and gives 0
     * when there is no app bar.
     */
    fun getAppBarHeight(): Int {
        val h = appBar?.let { it.S } ?: 0f
        return h.toInt()
    }

    /**
     * MAIN_PARENT_SCROLL lets both views wrap their content and shows the bottom space;
     * FIX_CHILD_SCROLL stretches both to the parent and hides the bottom space.
     */
    fun applyScrollMode(mode: ScrollMode) {
        when (mode) {
            ScrollMode.MAIN_PARENT_SCROLL -> applyContainerHeights(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )

            ScrollMode.FIX_CHILD_SCROLL -> applyContainerHeights(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                false
            )
        }
    }
}

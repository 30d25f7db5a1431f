package app.scroll

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import anomaly.display.BackgroundTask
import app.dispatch.DispatchRunnable
import app.floatingbottom.FloatingBottomHost
import app.floatingbottom.FloatingBottomListener
import app.common.ui.BundleCallback
import com.google.android.material.bottomappbar.a_2
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import java.util.concurrent.CopyOnWriteArrayList
import views.ViewLookup

/**
 * Base activity that switches child fragments in a content frame and adjusts the
 * surrounding scroll layout to the current fragment.
 */
abstract class BaseFragmentSwitchingActivity :
    NestedScrollActivity(),
    FloatingBottomHost,
    BundleCallback {
    /**
     * Null when the base root view is absent. applyScrollLayout then returns without touching the
     * layout.
     */
    var layoutRefs: BackgroundTask? = null
    /**
     * Copy-on-write, so the loop in onCreate keeps working if a listener is added or removed while
     * it runs.
     */
    val listeners: CopyOnWriteArrayList<FloatingBottomListener> = CopyOnWriteArrayList<FloatingBottomListener>()

    /**
     * Lifecycle: onCreate
     * Binds the base layout, restores the scroll mode and reports the app bar value
     * to listeners once the app bar is laid out.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Build refs once
        val root: View? = findViewById<View?>(R.id.dc_app_compat_root)
        var refs: BackgroundTask? = null
        // Views are checked in order, and missingId follows the first one that is absent. If a
        // root exists but any required view is missing, onCreate throws. A missing root only logs
        // a warning.
        if (root != null) {
            // Id of the first required view that is missing
            var missingId = R.id.content_frame
            val bottomSpace: View? = ViewLookup.findChildViewById(R.id.bottom_space, root)
            if (bottomSpace != null) {
                val contentFrame = ViewLookup.findChildViewById(R.id.content_frame, root) as FrameLayout?
                if (contentFrame != null) {
                    missingId = R.id.dc_app_compat_container
                    if ((ViewLookup.findChildViewById(R.id.dc_app_compat_container, root) as FrameLayout?) != null) {
                        // The base root must be a CoordinatorLayout
                        root as CoordinatorLayout
                        missingId = R.id.dc_app_compat_scroll_view
                        if ((ViewLookup.findChildViewById(R.id.dc_app_compat_scroll_view, root) as RoundedCornerNestedScrollView?) != null) {
                            missingId = R.id.scroll_container
                            val scrollContainer = ViewLookup.findChildViewById(R.id.scroll_container, root) as LinearLayout?
                            if (scrollContainer != null) {
                                refs = BackgroundTask(bottomSpace, contentFrame, scrollContainer, 15)
                            }
                        }
                    }
                }
            } else {
                missingId = R.id.bottom_space
            }
            if (refs == null) {
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }

        this.layoutRefs = refs
        if (refs == null) {
            // Base root not found; layout adjustments will be no-op.
            Log.w(TAG, "Base root not found; layout updates will be no-op.")
        }

        // Restore the scroll mode for the current fragment
        if (savedInstanceState != null) {
            // The tag is captured now. The comparison with getFragmentTag() happens later, when
            // the posted runnable runs.
            val frag = supportFragmentManager.findFragmentById(R.id.content_frame)
            val tag = frag?.tag

            if (refs != null) {
                (refs.helper as FrameLayout).post(
                    ScrollStateRunnable(
                        this,
                        tag,
                        0
                    )
                )
            }
        }

        // Initial notification of listeners once the app bar is laid out
        val bar = appBar
        if (bar != null) {
            // If a layout is still pending, the size may be stale. In that case listeners are
            // notified from a layout-change listener instead.
            if (bar.isLaidOut && !bar.isLayoutRequested) {
                val h = appBarHeight
                for (l in listeners) {
                    l.callback.setBottomGap(h)
                }
            } else {
                bar.addOnLayoutChangeListener(
                    a_2(
                        1,
                        this
                    )
                )
            }
        }
    }

    /**
     * Lifecycle: onConfigurationChanged
     * Re-applies the scroll mode for the current fragment.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The tag is re-read on every configuration change, because the current fragment may
        // differ from the one at creation.
        val frag = supportFragmentManager.findFragmentById(R.id.content_frame)
        val tag = frag?.tag

        val refs = layoutRefs
        if (refs != null) {
            (refs.helper as FrameLayout).post(
                ScrollStateRunnable(
                    this,
                    tag,
                    1
                )
            )
        }
    }

    /**
     * Lifecycle: onPause
     * Posts a deferred task to the main thread.
     */
    final override fun onPause() {
        super.onPause()
        // Posted rather than run inline, so the task runs after onPause has returned.
        Handler(Looper.getMainLooper()).post(
            DispatchRunnable(
                27,
                this
            )
        )
    }

    /**
     * Applies scroll mode heights/visibility.
     * For FIX_CHILD_SCROLL the content frame fills the container and the bottom space is
     * hidden; otherwise both wrap their content and the bottom space is shown.
     */
    fun applyScrollMode(scrollMode: ScrollMode) {
        when (scrollMode) {
            // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
            ScrollMode.FIX_CHILD_SCROLL -> applyScrollLayout(-1, -1, false)
            ScrollMode.MAIN_PARENT_SCROLL -> applyScrollLayout(-2, -2, true)
        }
    }

    /** Applies heights/weights and visibility to the scroll container and helper. */
    fun applyScrollLayout(listHeight: Int, helperHeight: Int, show: Boolean) {
        val refs = layoutRefs ?: return

        val state = refs.state as LinearLayout
        val stateParams = state.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        stateParams.height = listHeight
        // Reassigning layoutParams is what requests a new layout. Mutating the params object alone
        // does not.
        state.layoutParams = stateParams

        val helper = refs.helper as FrameLayout
        val helperParams = (helper.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout.LayoutParams")) as LinearLayout.LayoutParams
        helperParams.height = helperHeight
        // With weight 0, helperHeight is used as given and no leftover space is shared to the
        // helper.
        helperParams.weight = 0.0f
        helper.layoutParams = helperParams

        (refs.owner as View).setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    /** Reads the app bar's size value, or 0 when there is no app bar. */
    val appBarHeight: Int
        get() = appBar?.S?.toInt() ?: 0

    /**
     * Resolves the fragment container tag used to determine which fragment is current.
     */
    abstract fun getFragmentTag(): String?

    companion object {
        private const val TAG = "DC.BaseFragmentSwitchingActivity"
    }
}

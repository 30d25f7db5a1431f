package app.floatingbottom

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView
import com.samsung.android.util.SemLog
import app.common.ui.ButtonBarHolder
import app.selectlist.FooterAdapter
import fadingedge.FadingEdgeHidden
import fadingedge.FadingEdgeNone
import fadingedge.FadingEdgeShown

object FloatingBottomAttacher {

    private const val TAG = "DC.FloatingBottomLayoutAttacher"

    // Constants for component setup
    private const val ID_ROOT_CONTENT_PANEL = R.id.dc_app_compat_root
    private const val ID_SCROLL_VIEW_PANEL = R.id.dc_app_compat_scroll_view

    /**
     * Attaches the floating action bar to the specified [activity] content.
     * Any failure is logged and null is returned.
     */
    @JvmStatic
    fun attach(activity: Activity, @LayoutRes layoutRes: Int): ButtonBarHolder? {
        // runCatching turns any exception here, including a missing root panel or a failed
        // inflation, into a logged warning and a null result.
        return runCatching {
            val rootPanelWrapper = activity.findViewById<ViewGroup>(ID_ROOT_CONTENT_PANEL)
                ?: throw IllegalStateException("dc_app_compat_root not found in Activity. Ensure the activity theme inherits from a DcTheme.")

            inflateAndAdd(rootPanelWrapper, activity, layoutRes)
        }.onFailure { e ->
            SemLog.w(TAG, "attach failed, returning null", e)
        }.getOrNull()
    }

    /**
     * Attaches the floating action bar to the content area of the specified [activity].
     * Wraps [attach], which returns null on failure.
     */
    @JvmStatic
    fun attachOrNull(activity: Activity, @LayoutRes layoutRes: Int): ButtonBarHolder? {
        // Same result as attach, which already returns null on failure.
        return attach(activity, layoutRes)
    }

    /**
     * Internal helper to inflate the bar, add it to the root panel and set its initial state.
     */
    private fun inflateAndAdd(rootPanelWrapper: ViewGroup, activity: Activity, @LayoutRes layoutRes: Int): ButtonBarHolder {
        // Passing the root with attachToRoot false lets the root build layout params from the
        // layout's attributes without adding the view. The view is added explicitly below, after
        // an older copy is removed.
        val floatingBottomDockPanelView = LayoutInflater.from(activity).inflate(layoutRes, rootPanelWrapper, false)

        // Remove a different view with the same ID if one is already present.
        rootPanelWrapper.findViewById<View>(floatingBottomDockPanelView.id)?.let { existingView ->
            if (existingView != floatingBottomDockPanelView) {
                (existingView.parent as? ViewGroup)?.removeView(existingView)
            }
        }

        rootPanelWrapper.addView(floatingBottomDockPanelView.apply {
            // In a RelativeLayout the bar is forced to full width, its own height, and pinned to
            // the bottom. Any other parent keeps the params inflated from the layout.
            val params = if (rootPanelWrapper is RelativeLayout) {
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .also { it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) }
            } else {
                layoutParams
            }
            this.layoutParams = params
        })
        val attachedPanel = ButtonBarHolder(floatingBottomDockPanelView)

        // Put the new bottom bar into its initial state.
        if (attachedPanel.hasTwoButtons) {
            attachedPanel.bottomContainer?.e(false, true)
        } else {
            (attachedPanel.rootView as? FloatingBottomLayout)?.e(false, true)
        }

        return attachedPanel
    }

    /**
     * Detaches the bar from its parent and removes its window insets listeners.
     * Also clears the bound RecyclerView and NestedScrollView tags.
     */
    @JvmStatic
    fun detach(attached: ButtonBarHolder?, resetFadingEdge: Boolean) {
        // A null bar makes this a no-op.
        attached?.apply {
            // 1. Reset the bound NestedScrollView
            val scrollView = (rootView.getTag(R.id.tag_bound_nested_scroll_view) as? RoundedCornerNestedScrollView)
            scrollView?.let {
                // The scroll view tag is cleared even when the fading edge is left as it is.
                if (resetFadingEdge) {
                    it.setFadingEdgeState(FadingEdgeHidden)
                }
                rootView.setTag(R.id.tag_bound_nested_scroll_view, null)
            }

            // 2. Detach and reset RecyclerView listeners
            val recyclerView = (rootView.getTag(R.id.tag_bound_recycler_view) as? RecyclerView)
            recyclerView?.let { rv ->
                ViewCompat.setOnApplyWindowInsetsListener(rv, null)
                rootView.setTag(R.id.tag_bound_recycler_view, null)
            }

            // detach for view
            ViewCompat.setOnApplyWindowInsetsListener(rootView, null)
            (rootView.parent as? ViewGroup)?.removeView(rootView)
        }
    }

    @JvmStatic
    fun bindScrollView(
        result: ButtonBarHolder,
        scrollableView: View
    ) {
        // Defaults to letting a RecyclerView draw its own fading edge.
        bindScrollableView(result, scrollableView, true)
    }

    /**
     * Binds a RecyclerView or NestedScrollView to the floating bottom bar.
     * When [fadingEdge] is false for a RecyclerView, the fading edge is drawn by the
     * activity's root scroll view instead of the list.
     */
    @JvmStatic
    fun bindScrollableView(result: ButtonBarHolder, scrollableView: View, fadingEdge: Boolean) {
        val controller = result.bottomContainer
        val usesController = result.hasTwoButtons
        val view = result.rootView
        if (scrollableView is RecyclerView) {
            val attachedRv = view.getTag(R.id.tag_bound_recycler_view) as? RecyclerView
            // The bind is skipped only when this same list is bound and the bar is visible.
            // Binding while the bar is hidden runs again and shows it.
            if (attachedRv == scrollableView && view.visibility == View.VISIBLE) {
                SemLog.d(TAG, "bindRecycler: Already bound and visible, skipping")
                return
            }
            attachedRv?.takeIf { it != scrollableView }?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }

            // With fadingEdge false and no root scroll view found, neither view's fading edge
            // changes and no nested scroll view tag is stored.
            if (fadingEdge) {
                setFadingEdgeForRecycler(scrollableView, fadingEdge)
            } else {
                // Let the activity's root scroll view draw the fading edge instead of the list.
                val activity = scrollableView.context as? Activity
                val rootScrollView = activity?.findViewById<View>(ID_SCROLL_VIEW_PANEL) as? RoundedCornerNestedScrollView
                if (rootScrollView != null) {
                    if (scrollableView is RoundedCornerRecyclerView) {
                        scrollableView.setFadingEdgeState(FadingEdgeHidden)
                    }
                    rootScrollView.setFadingEdgeState(FadingEdgeShown)
                    view.setTag(R.id.tag_bound_nested_scroll_view, rootScrollView)
                }
            }
            // detach and setLayoutVisible find the bound list through this tag.
            view.setTag(R.id.tag_bound_recycler_view, scrollableView)
            if (usesController) {
                controller?.setRecyclerView(scrollableView)
            } else {
                (view as? FloatingBottomLayout)?.setRecyclerView(scrollableView)
            }

            view.visibility = View.VISIBLE

            val verticalPadding =
                scrollableView.resources.getDimensionPixelSize(R.dimen.floating_bottom_layout_padding_bottom)

            // Visibility is read each time insets arrive, so a hidden bar adds no extra padding.
            // For example, a 48px system bar with 24px padding passes 48 and 24 to the footer
            // adapter.
            val applyInsets: (WindowInsetsCompat) -> Unit = { insets ->
                val systemBarsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                val extraBottom = if (result.rootView.visibility == View.VISIBLE) verticalPadding else 0
                (scrollableView.adapter as? FooterAdapter)
                    ?.applyScrollPadding(scrollableView, systemBarsBottom, extraBottom)
            }
            ViewCompat.setOnApplyWindowInsetsListener(scrollableView) { _, insets ->
                applyInsets(insets)
                // Insets are returned unconsumed so other views still receive them.
                insets
            }

            // check current window insets status
            val rootWindowInsets = ViewCompat.getRootWindowInsets(scrollableView)
            if (rootWindowInsets != null) {
                applyInsets(rootWindowInsets)
            }
            return
        }

        if (scrollableView is NestedScrollView) {
            val attachedScrollView = view.getTag(R.id.tag_bound_nested_scroll_view) as? NestedScrollView
            if (attachedScrollView == scrollableView && view.visibility == View.VISIBLE) {
                SemLog.d(TAG, "bindNestedScrollView: Already bound to the same NestedScrollView and visible, skipping")
                return
            }

            if (scrollableView is RoundedCornerNestedScrollView) {
                scrollableView.setFadingEdgeState(FadingEdgeShown)
            }
            view.setTag(R.id.tag_bound_nested_scroll_view, scrollableView)
            if (usesController) {
                controller?.setNestedScrollView(scrollableView)
            } else {
                (view as? FloatingBottomLayout)?.setNestedScrollView(scrollableView)
            }

            view.visibility = View.VISIBLE

            val verticalPadding =
                scrollableView.resources.getDimensionPixelSize(R.dimen.floating_bottom_layout_padding_bottom)

            // The insets are applied to the bar itself.
            val applyInsets: (WindowInsetsCompat) -> Unit = { insets ->
                applyBottomPadding(result, insets, verticalPadding)
            }
            // For a NestedScrollView, the padding goes on the bar itself, so the listener is set
            // on the bar. detach clears it there.
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                applyInsets(insets)
                insets
            }

            // check current window insets status
            val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
            if (rootWindowInsets != null) {
                applyInsets(rootWindowInsets)
            }
            return
        }

        // Other view types leave the bar, its tags and its visibility unchanged.
        SemLog.w(TAG, "Unsupported scrollable view type: ${scrollableView.javaClass.simpleName}")
    }


    class PostShowRunnable(
        private val bar: ButtonBarHolder,
        private val target: RecyclerView,
        private val kind: Int = 1
    ) : Runnable {
        override fun run() {
            // The bar may have been hidden again before this posted task runs. In that case the
            // padding is not reapplied.
            if (bar.rootView.visibility != View.VISIBLE) return
            val verticalPadding =
                target.resources.getDimensionPixelSize(R.dimen.floating_bottom_layout_padding_bottom)
            FloatingBottomAttacher.updateAdapterBottomInset(target, verticalPadding)
        }
    }

    @JvmStatic
    fun setFadingEdgeForRecycler(rv: RecyclerView, enabled: Boolean) {
        (rv as? RoundedCornerRecyclerView)?.setFadingEdgeState(if (enabled) FadingEdgeShown else FadingEdgeNone)
    }

    /**
     * Controls the visibility state of the floating action bar.
     * When hidden, clears the list's extra bottom padding. When shown, applies it in a posted task.
     */
    @JvmStatic
    fun setLayoutVisible(result: ButtonBarHolder?, visible: Boolean) {
        if (result != null) {
            val target = result.rootView
            // Skip execution if request state already matches current target visibility
            if ((target.visibility == View.VISIBLE) == visible) return

            target.visibility = if (visible) View.VISIBLE else View.GONE
            val rv = target.getTag(R.id.tag_bound_recycler_view) as? RecyclerView
            if (rv != null) {
                // Showing applies the padding in a posted task, which checks visibility again.
                // Hiding clears it immediately.
                if (visible) {
                    target.post(PostShowRunnable(result, rv))
                } else {
                    updateAdapterBottomInset(rv, 0)
                }
            }
        }
    }

    /**
     * Applies bottom padding to the bar view so it clears the system bars and the IME.
     */
    @JvmStatic
    fun applyBottomPadding(result: ButtonBarHolder, insets: WindowInsetsCompat, verticalPadding: Int) {
        var requestedBottomPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        var requestedImePadding = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        // Fall back to the root view's insets when none were delivered here.
        if (requestedBottomPadding == 0 && requestedImePadding == 0) {
            ViewCompat.getRootWindowInsets(result.rootView.rootView)?.let { rootWindowInsets ->
                requestedImePadding = rootWindowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                requestedBottomPadding = rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            }
        }

        // Takes the larger of the system bars and IME insets and adds the bar's own padding.
        val dynamicExtraV = maxOf(requestedBottomPadding, requestedImePadding) + verticalPadding

        val barView = result.rootView
        // Left, top and right padding are kept. Bottom is replaced rather than added to, so
        // repeated insets don't stack.
        val baseStart = barView.paddingLeft
        val baseTop = barView.paddingTop
        val baseEnd = barView.paddingRight

        barView.setPadding(baseStart, baseTop, baseEnd, dynamicExtraV)
    }

    /**
     * Passes the system bars bottom inset and [extraBottom] to the RecyclerView's footer adapter.
     */
    @JvmStatic
    fun updateAdapterBottomInset(rv: RecyclerView, extraBottom: Int) {
        // On a detached list the root insets are null, and nothing is applied.
        ViewCompat.getRootWindowInsets(rv)?.let { rootWindowInsets ->
            val bottomPadding = rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            (rv.adapter as? FooterAdapter)?.applyScrollPadding(
                rv,
                bottomPadding,
                extraBottom
            )
        }
    }
}

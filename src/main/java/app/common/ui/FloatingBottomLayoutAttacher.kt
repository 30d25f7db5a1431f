package app.common.ui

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
import app.selection.FooterAdapter
import fadingedge.FadingEdgeHidden
import fadingedge.FadingEdgeShown
import fadingedge.FadingEdgeBottom
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView
import com.samsung.android.util.SemLog
import kotlin.math.max

/**
 * Utility class to manage attaching and detaching FloatingBottomLayout with Button Bar to an Activity.
 *
 * This utility handles:
 * 1. Creating and attaching a FloatingBottomLayout to the root view of an Activity.
 * 2. Binding a RecyclerView or NestedScrollView to make the FloatingBottomLayout follow the scroll state.
 * 3. Adjusting bottom padding to avoid overlapping with system bars or the IME.
 *
 * =====================================================================================
 * Usage Scenarios:
 * =====================================================================================
 *
 * =====================================================================================
 * 1. Manual usage with ButtonBar
 * =====================================================================================
 * ```kotlin
 * private var bottomHolder: ButtonBarHolder? = null
 *
 * override fun onCreate(savedInstanceState: Bundle?) {
 *     super.onCreate(savedInstanceState)
 *     setContentView(R.layout.your_main_layout)
 *
 *     // Create floating bottom layout with ButtonBar
 *     bottomHolder = FloatingBottomLayoutAttacher.attach(
 *         activity = this,
 *         buttonBarLayoutRes = R.layout.your_button_bar_layout
 *     )
 *
 *     // Bind scrollable view
 *     bottomHolder?.let {
 *         val recyclerView = findViewById<RecyclerView>(R.id.your_recycler_view)
 *         FloatingBottomLayoutAttacher.bindScrollableView(it, recyclerView)
 *     }
 * }
 * ```
 *
 * =====================================================================================
 * 2. Dynamic content update (adapter changes)
 * =====================================================================================
 * ```kotlin
 * // When adapter or data changes, rebind the layout
 * val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
 * recyclerView.adapter = getAdapter()
 *
 * bottomHolder?.let {
 *     FloatingBottomLayoutAttacher.bindScrollableView(it, recyclerView)
 * }
 * ```
 *
 * =====================================================================================
 * 3. Toggle visibility (keep structure intact)
 * =====================================================================================
 * ```kotlin
 * // Hide without removing
 * FloatingBottomLayoutAttacher.setVisible(bottomHolder, false)
 *
 * // Show again
 * FloatingBottomLayoutAttacher.setVisible(bottomHolder, true)
 * ```
 *
 * =====================================================================================
 * 4. Cleanup and detach
 * =====================================================================================
 * ```kotlin
 * override fun onDestroy() {
 *     super.onDestroy()
 *
 *     // Simple detach (keeps fading edge state)
 *     FloatingBottomLayoutAttacher.detach(bottomHolder)
 *
 *     // Or reset fading edge state of the bound NestedScrollView
 *     FloatingBottomLayoutAttacher.detach(bottomHolder, resetFadingEdge = true)
 *     bottomHolder = null
 * }
 * ```
 */
object FloatingBottomLayoutAttacher {

    private const val TAG = "DC.FloatingBottomLayoutAttacher"

    // =====================================================================================
    // Utility Functions
    // =====================================================================================

    /**
     * Sets the fading edge state of a RoundedCornerRecyclerView; other RecyclerViews are left unchanged.
     *
     * @param enabled Whether to enable the fading edge effect.
     */
    @JvmStatic
    fun setRecyclerFadingEdge(rv: RecyclerView?, enabled: Boolean) {
        // A missing list is left alone.
        if (rv != null) setRecyclerFadingEdgeInternal(rv, enabled)
    }

    fun setRecyclerFadingEdgeInternal(rv: RecyclerView, enabled: Boolean) {
        // For any RecyclerView that is not a RoundedCornerRecyclerView, the as? cast gives null,
        // so the assignment below is skipped.
        val roundedRv = rv as? RoundedCornerRecyclerView
        roundedRv?.fadingEdgeState = if (enabled) {
            FadingEdgeShown
        } else {
            FadingEdgeHidden
        }
    }

    /**
     * Applies bottom inset to the root view padding based on system bar and IME insets.
     *
     * Also checks the root window insets as a fallback if the direct insets are zero,
     * which is often the case before the view is fully attached to the window.
     *
     * @param holder The ButtonBarHolder containing the layout details.
     * @param insets The current window insets.
     * @param defaultPaddingBottom The default bottom padding to add (usually from dimens).
     */
    private fun applyBottomInset(holder: ButtonBarHolder, insets: WindowInsetsCompat, defaultPaddingBottom: Int) {
        // The bottom padding is the default plus the larger of the system bar and IME insets, not
        // their sum. For example, a 24 px default, a 48 px navigation bar and an 800 px IME give
        // 824 px.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        var ime = insets.getInsets(WindowInsetsCompat.Type.ime())

        var bottom = systemBars.bottom
        var imeBottom = ime.bottom

        // Fallback: If view is not attached or insets are zero, try to get root window insets
        if (bottom == 0 && imeBottom == 0) {
            // rootView.rootView is the top of the hierarchy. getRootWindowInsets returns null
            // while it is not attached, so both values stay 0 and only the default padding is
            // applied.
            ViewCompat.getRootWindowInsets(holder.rootView.rootView)?.let { rootWindowInsets ->
                val rootIme = rootWindowInsets.getInsets(WindowInsetsCompat.Type.ime())

                val rootSystemBars = rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                imeBottom = rootIme.bottom
                bottom = rootSystemBars.bottom
            }
        }

        // Check which insets causing the padding.
        val maxBottomInset = max(bottom, imeBottom)

        // Only the bottom changes; the other sides keep their current padding. The value is
        // rebuilt from the default each time, so repeated inset dispatches never accumulate.
        holder.rootView.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                defaultPaddingBottom + maxBottomInset
            )
        }
    }

    // =====================================================================================
    // Public API Functions
    // =====================================================================================

    /**
     * Attaches a FloatingBottomLayout with ButtonBar to the root view of an Activity.
     *
     * This function should be called in Activity.onCreate() after setContentView().
     * It inflates the button bar layout and adds it to the activity's root view
     * with id `dc_app_compat_root`, which is provided by a DcTheme.
     *
     * See [attachToActivity] for more details.
     *
     * @param activity The Activity to attach to.
     * @param buttonBarLayoutRes The button bar layout resource ID.
     * @return The ButtonBarHolder with cached view references, or null if attaching failed.
     *
     * @see ButtonBarHolder for detailed cache information
     */
    @JvmStatic
    fun attach(
        activity: Activity,
        buttonBarLayoutRes: Int
    ): ButtonBarHolder? = attachToActivity(activity, buttonBarLayoutRes)

    /**
     * Attaches a FloatingBottomLayout with ButtonBar to an Activity.
     *
     * The Activity must use a theme that inherits from a DcTheme.
     * If the root view with id `dc_app_compat_root` is missing or anything else fails,
     * the failure is logged and null is returned.
     *
     * @param activity The Activity to attach to.
     * @param buttonBarLayout Resource ID of the button bar layout.
     * @return The [ButtonBarHolder] on success, or null on failure.
     */
    @JvmStatic
    fun attachToActivity(
        activity: Activity,
        @LayoutRes buttonBarLayout: Int
    ): ButtonBarHolder? = runCatching {
        // The theme supplies dc_app_compat_root. If it is absent, the exception is caught by
        // runCatching, logged, and attach returns null instead of crashing.
        val contentRoot = activity.findViewById<ViewGroup>(R.id.dc_app_compat_root)
            ?: throw IllegalStateException(
                "dc_app_compat_root not found in Activity. " +
                        "Ensure the activity theme inherits from a DcTheme."
            )

        createAttachedLayout(contentRoot, activity, buttonBarLayout)
    }.onFailure { SemLog.w(TAG, "attach failed, returning null", it) }
        .getOrNull()

    /**
     * Binds a scrollable view (RecyclerView or NestedScrollView) to the floating bottom layout.
     *
     * This ensures that the layout follows the scroll state
     * and handles visibility toggling efficiently via dynamic binding.
     *
     * @param result The ButtonBarHolder instance.
     * @param scrollableView The view to bind (RecyclerView or NestedScrollView).
     */
    @JvmStatic
    fun bindScrollableView(result: ButtonBarHolder, scrollableView: View?) {
        // A missing view (a list not yet bound) binds nothing.
        if (scrollableView == null) return
        // The public entry always passes true, so a bound RoundedCornerRecyclerView turns on its
        // own fading edge.
        bindScrollable(result, scrollableView, resetFadingEdgeOnDetach = true)
    }

    /**
     * Binding logic for scrollable view.
     *
     * @param resetFadingEdgeOnDetach If true, a bound RecyclerView gets its own fading edge;
     * otherwise the fading edge is handed to the activity's RoundedCornerNestedScrollView, if any.
     */
    @JvmStatic
    fun bindScrollable(result: ButtonBarHolder, scrollableView: View, resetFadingEdgeOnDetach: Boolean) {
        val bottomLayout = result.bottomContainer
        val twoButtonMode = result.hasTwoButtons
        val rootView = result.rootView

        // Applies the bottom inset now and whenever listenerView receives new insets
        val attachInsetListener: (View, View) -> Unit = { targetView, listenerView ->
            targetView.resources.getDimensionPixelSize(
                R.dimen.floating_bottom_layout_padding_bottom
            ).let { paddingBottom ->
                val insetListener: (WindowInsetsCompat) -> Unit = { insets ->
                    applyBottomInset(result, insets, paddingBottom)
                }

                // Returning the insets unconsumed lets them keep propagating to other views. A
                // view holds one such listener, so rebinding replaces the listener rather than
                // stacking another.
                ViewCompat.setOnApplyWindowInsetsListener(listenerView) { _, insets ->
                    insetListener(insets)
                    insets
                }
                // The listener fires only on the next dispatch, so the current insets are applied
                // once now. This is skipped when listenerView is not attached and the insets are
                // null.
                ViewCompat.getRootWindowInsets(listenerView)?.let(insetListener)
            }
        }

        // A RecyclerView listens for insets itself; for a NestedScrollView the listener goes on
        // the bottom layout's root.
        when (scrollableView) {
            is RecyclerView -> {
                // Check if already bound and bottom layout is visible
                val alreadyBound =
                    rootView.getTag(R.id.tag_bound_recycler_view) as? RecyclerView
                // The skip happens only for the same instance while the bar is visible. After
                // setVisible(false), binding the same view again runs in full and shows the bar.
                if (alreadyBound == scrollableView && rootView.visibility == View.VISIBLE) {
                    SemLog.d(TAG, "bindRecycler: Already bound and visible, skipping")
                    return
                }
                alreadyBound?.takeIf { it != scrollableView }?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }

                // With resetFadingEdgeOnDetach false, this may also store the activity's
                // NestedScrollView under tag_bound_nested_scroll_view, which detach later
                // releases.
                result.setupScrollableState(scrollableView, resetFadingEdgeOnDetach)
                // setVisible reads this tag to find the RecyclerView whose footer padding it
                // updates, and the check above reads it to detect a repeat bind.
                rootView.setTag(R.id.tag_bound_recycler_view, scrollableView)

                // With two buttons the cached bottomContainer is bound. Otherwise the root itself
                // must be a FloatingBottomLayout; any other root is left unbound but is still made
                // visible.
                if (twoButtonMode) {
                    bottomLayout?.setRecyclerView(scrollableView)
                } else {
                    (rootView as? FloatingBottomLayout)?.setRecyclerView(scrollableView)
                }

                rootView.visibility = View.VISIBLE
                attachInsetListener(scrollableView, scrollableView)
            }

            is NestedScrollView -> {
                // Check if already bound and bottom layout is visible
                val alreadyBound =
                    rootView.getTag(R.id.tag_bound_nested_scroll_view) as? NestedScrollView
                if (alreadyBound == scrollableView && rootView.visibility == View.VISIBLE) {
                    SemLog.d(
                        TAG,
                        "bindNestedScrollView: Already bound to the same NestedScrollView " +
                                "and visible, skipping"
                    )
                    return
                }

                // Only the rounded-corner subclass has a fading edge state to turn on; any other
                // NestedScrollView is bound unchanged.
                if (scrollableView is RoundedCornerNestedScrollView) {
                    scrollableView.fadingEdgeState = FadingEdgeShown
                }
                // detach reads this tag to release the scroll view, and resets its fading edge
                // when asked to.
                rootView.setTag(R.id.tag_bound_nested_scroll_view, scrollableView)

                if (twoButtonMode) {
                    bottomLayout?.setNestedScrollView(scrollableView)
                } else {
                    (rootView as? FloatingBottomLayout)?.setNestedScrollView(scrollableView)
                }

                rootView.visibility = View.VISIBLE
                attachInsetListener(scrollableView, rootView)
            }

            else -> {
                // Other view types change nothing: no tag, no visibility change, no inset
                // listener.
                SemLog.w(
                    TAG,
                    "Unsupported scrollable view type: ${scrollableView.javaClass.simpleName}"
                )
            }
        }
    }

    /**
     * Sets up the RecyclerView-specific fading edge state.
     *
     * If [resetFadingEdgeOnDetach] is true:
     * - Sets RecyclerView fadingEdge to ON
     *
     * Otherwise, if the activity has a RoundedCornerNestedScrollView:
     * - Resets the RecyclerView fadingEdge
     * - Sets NestedScrollView fadingEdge to ON and remembers it for detach
     *
     * @param recyclerView The RecyclerView to configure.
     * @param resetFadingEdgeOnDetach Whether the RecyclerView handles the fading edge itself.
     */
    private fun ButtonBarHolder.setupScrollableState(recyclerView: RecyclerView, resetFadingEdgeOnDetach: Boolean) {
        // When true, the activity's NestedScrollView is neither touched nor tagged, so detach
        // finds nothing to reset.
        if (resetFadingEdgeOnDetach) {
            setRecyclerFadingEdgeInternal(recyclerView, true)
            return
        }

        // Hand the fading edge over to the activity's NestedScrollView, if there is one
        val hostActivity = recyclerView.context as? Activity
        // If the RecyclerView's context is not itself an Activity, no hand-over happens.
        if (hostActivity != null) {
            val oldParentView =
                hostActivity.findViewById<View>(R.id.dc_app_compat_scroll_view)

            val nestedScrollView = oldParentView as? RoundedCornerNestedScrollView
            // The hand-over happens only when dc_app_compat_scroll_view exists and is a
            // RoundedCornerNestedScrollView. Otherwise the RecyclerView's fading edge is left as
            // it was.
            if (nestedScrollView != null) {
                (recyclerView as? RoundedCornerRecyclerView)?.fadingEdgeState = FadingEdgeBottom
                nestedScrollView.fadingEdgeState = FadingEdgeShown

                // Remember the NestedScrollView so detach can restore it.
                rootView.setTag(
                    R.id.tag_bound_nested_scroll_view, nestedScrollView
                )
            }
        }
    }

    /**
     * Creates and attaches a FloatingBottomLayout with button bar to an Activity.
     *
     * @param contentRoot The content view group (must have dc_app_compat_root id).
     * @param activity The activity to get LayoutInflater from.
     * @param buttonBarLayout Resource ID of the button bar layout.
     * @return The created ButtonBarHolder.
     */
    private fun createAttachedLayout(
        contentRoot: ViewGroup,
        activity: Activity,
        @LayoutRes buttonBarLayout: Int
    ): ButtonBarHolder {
        // Inflate button bar content using specified layout
        val inflatedView =
            LayoutInflater.from(activity).inflate(buttonBarLayout, contentRoot, false)

        // Remove a view with the same id that is already attached
        val existingView = contentRoot.findViewById<View>(inflatedView.id)
        // This stops a second attach from leaving two bars with the same id. findViewById searches
        // the whole subtree, so a deeper match is removed from its own parent. A layout root
        // without an id matches nothing.
        if (existingView != null && existingView != inflatedView) {
            (existingView.parent as? ViewGroup)?.removeView(existingView)
        }

        // Set layout params for contentRoot type (frame or relative)
        val layoutParams: ViewGroup.LayoutParams
        // In a RelativeLayout the bar is full width, wraps its height and is pinned to the bottom.
        // Other containers keep the params inflate generated from contentRoot for the layout's own
        // attributes.
        if (contentRoot is RelativeLayout) {
            layoutParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
        } else {
            layoutParams = inflatedView.layoutParams
        }

        inflatedView.layoutParams = layoutParams

        // Add to contentRoot
        contentRoot.addView(inflatedView)

        // Create a wrapper with cached references
        return ButtonBarHolder(inflatedView).apply {
            if (hasTwoButtons) {
                bottomContainer?.e(false, true)
            } else {
                (rootView as? FloatingBottomLayout)?.e(
                    false,
                    true
                )
            }
        }
    }

    /**
     * Detaches the FloatingBottomLayout from its parent view.
     */
    fun detach(holder: ButtonBarHolder?, resetFadingEdge: Boolean = false) {
        // A null holder makes detach a no-op.
        if (holder == null) return

        // Release the NestedScrollView remembered during binding
        val rootV = holder.rootView
        // Only a RoundedCornerNestedScrollView tag is released here. The tag is cleared so a later
        // detach cannot reset it again. The RecyclerView tag is left in place.
        val boundScrollView =
            rootV.getTag(R.id.tag_bound_nested_scroll_view) as? RoundedCornerNestedScrollView
        if (boundScrollView != null) {
            // If resetFadingEdge is true, revert states. Otherwise keep existing states.
            if (resetFadingEdge) {
                // Without resetFadingEdge the scroll view keeps the enabled state that binding
                // set.
                boundScrollView.fadingEdgeState = FadingEdgeBottom
            }
            rootV.setTag(R.id.tag_bound_nested_scroll_view, null)
        }

        (rootV.parent as? ViewGroup)?.removeView(rootV)
    }

    /**
     * Sets the visibility of the FloatingBottomLayout.
     */
    fun setVisible(
        holder: ButtonBarHolder?,
        visible: Boolean
    ) {
        if (holder == null) return

        val rootV = holder.rootView
        val currentlyVisible = rootV.visibility == View.VISIBLE
        // This returns early when the bar is already in the requested state, so padding is updated
        // only on a change.
        if (currentlyVisible == visible) return

        // GONE, not INVISIBLE, so a hidden bar takes no layout space.
        rootV.visibility = if (visible) View.VISIBLE else View.GONE

        (rootV.getTag(R.id.tag_bound_recycler_view) as? RecyclerView)?.apply {
            // The height is read after a post so that layout has measured the bar. The inner check
            // drops the update if the bar was hidden again before it ran.
            if (visible) {
                // Delay padding update to ensure layout is measured
                rootV.post {
                    // Check if bound layout is still visible after post()
                    if (holder.rootView.visibility == View.VISIBLE) {
                        updateBottomPadding(this, holder.rootView.height)
                    }
                }
            } else {
                // A hidden bar leaves no footer space in the list.
                updateBottomPadding(this, 0)
            }
        }
    }

    // =====================================================================================
    // RecyclerView Scroll Handling
    // =====================================================================================

    /**
     * Passes the system bar inset and the given bottom padding to the RecyclerView's FooterAdapter.
     */
    @JvmStatic
    fun updateBottomPadding(rv: RecyclerView?, bottomPadding: Int) {
        if (rv == null) return
        // Nothing happens while rv is detached, because the insets are null, or when its adapter
        // is not a FooterAdapter.
        ViewCompat.getRootWindowInsets(rv)?.let {
            val systemBars = it.getInsets(WindowInsetsCompat.Type.systemBars())
            (rv.adapter as? FooterAdapter)?.updateScrollState(rv, systemBars.bottom, bottomPadding)
        }
    }

    /**
     * As [updateBottomPadding] with the system bar inset given by the caller (an insets listener
     * that already holds it).
     */
    fun updateBottomPadding(rv: RecyclerView, systemBottom: Int, bottomPadding: Int) {
        (rv.adapter as? FooterAdapter)?.updateScrollState(rv, systemBottom, bottomPadding)
    }
}

/*
 * Keeps a fragment's side spacing in step with the window's system bar insets.
 * attachInsetsListener puts a listener on the root view that turns those insets into a flexible
 * width through FlexibleSpace. Only when that width changes does the listener hand it to
 * applyHorizontalInsets, which pads the activity's rounded scroll view and insetsRecyclerView and
 * widens the headerContent margins. onDestroyView removes the listener and resets the cached width
 * and the view fields, so a recreated view starts a fresh pass. On a FloatingBottomHost activity,
 * onResume also sets two app bar fields.
 */
package app.floatingbottom

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.l0_2
import androidx.recyclerview.widget.RecyclerView
import app.layout.ConstraintLayoutParams
import app.common.ui.BundleCallback
import app.scroll.BaseFragmentSwitchingActivity
import app.analytics.util.DisplayRefreshUtils
import app.ui.widget.RoundedCornerUtils
import app.layout.FlexibleSpace
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import com.samsung.android.util.SemLog
import ui.color.ThemeColors

/**
 * Base for child fragments that keeps one insets listener per root view and registers with a
 * FloatingBottomHost activity only between onStart and onStop.
 */
abstract class AbsFixChildFragment : l0_2() {
    /**
     * Holds the attach context only when it implements BundleCallback; cleared again in onDetach.
     */
    public var hostListener: BundleCallback? = null
    /**
     * Set in onAttach and cleared in onDetach, so appContext throws outside that window.
     */
    @JvmField
    public var context: Context? = null
    @JvmField
    public var rootView: View? = null
    @JvmField
    public var contentView: View? = null
    /**
     * When set, gets left and right padding equal to the flexible width plus the rounded corner
     * style; when null, that step is logged and skipped.
     */
    @JvmField
    public var insetsRecyclerView: RecyclerView? = null
    /**
     * When set with ConstraintLayoutParams, its side margins become the card margin dimension plus
     * the flexible width.
     */
    @JvmField
    public var headerContent: View? = null
    /**
     * The instance added to the activity's listeners in onStart, kept so onStop removes that same
     * object.
     */
    public var insetsCallback: FloatingBottomListener? = null
    /**
     * Last flexible width applied. Int.MIN_VALUE matches no real width, so the first insets pass
     * after attach or onDestroyView always applies.
     */
    public var lastTop: Int = Int.MIN_VALUE
    /**
     * True once the listener is on rootView; together with the same view it turns a repeat attach
     * into a bare insets request.
     */
    public var insetsListenerAttached: Boolean = false
    public val systemBarsType: Int = WindowInsetsCompat.Type.systemBars()

    public abstract fun setTopInsetsEnabled(enabled: Boolean)

    /** The context the fragment was attached with, under the name the fix logging reads. */
    public val appContext: Context
        get() = context!!

    /**
     * Open with an empty default, so subclasses may override it.
     */
    public open fun setBottomGap(gap: Int) = Unit

    // Anchors both gradient views of the status view to the content view.
    public fun applyStatusViewInsets() {
        // Does nothing unless the attached context is a wide screen.
        if (!DisplayRefreshUtils.isWideScreen(this.context)) {
            return
        }
        // Requires attachInsetsListener to have set rootView; the non-null assertion throws
        // otherwise.
        val view: View = rootView!!
        val childView: View? = view.findViewById<ConstraintLayout>(R.id.status_view_root_container)
        if (childView == null) {
            return
        }
        val ids = intArrayOf(R.id.gradient_view, R.id.gradient_view_foreground)
        for (id in 0 until 2) {
            val id2: View? = childView.findViewById(ids[id])
            if (id2 != null) {
                // Each gradient view must use ConstraintLayoutParams or the cast throws;
                // reassigning the params makes the new anchors take effect.
                val layoutParams = id2.layoutParams as ConstraintLayoutParams
                layoutParams.startAnchorId = R.id.content
                layoutParams.endAnchorId = R.id.content
                id2.layoutParams = layoutParams
            }
        }
    }

    public fun attachInsetsListener(view: View) {
        // Same view again: the listener and the cached width stay, so the new pass reapplies
        // nothing unless the width has changed.
        if (insetsListenerAttached && rootView === view) {
            ViewCompat.requestApplyInsets(view)
            return
        }
        rootView = view
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            // The side padding is the flexible width for the system bar insets; it is applied
            // only when it changes, and the insets are passed on unconsumed.
            val padding = FlexibleSpace.computeFlexibleWidth(v.context, windowInsets.getInsets(systemBarsType))
            if (padding != lastTop) {
                lastTop = padding
                applyHorizontalInsets(padding)
            }
            windowInsets
        }
        // Forces a first dispatch now, so the width is applied without waiting for the next insets
        // change.
        ViewCompat.requestApplyInsets(view)
        insetsListenerAttached = true
    }

    /**
     * The three targets are handled in order. A missing scroll view or recycler view is logged and
     * skipped. A missing header, or header params of another type, ends the method after the
     * earlier steps have run.
     */
    public open fun applyHorizontalInsets(horizontalInsets: Int) {
        val activity: Activity? = getActivity()
        if (activity == null) {
            SemLog.d("DC.AbsFixChildFragment", "getActivity() is null, return")
            return
        }
        val roundedCornerNestedScrollView: RoundedCornerNestedScrollView? =
            activity.findViewById(R.id.dc_app_compat_scroll_view)
        if (roundedCornerNestedScrollView == null) {
            SemLog.d("DC.AbsFixChildFragment", "NestedScrollView is null, return")
        } else {
            // Zeroes and disables the scroll view's own side padding before its scroll style is
            // reapplied.
            roundedCornerNestedScrollView.setHorizontalPadding(0)
            roundedCornerNestedScrollView.paddingEnabled = false
            roundedCornerNestedScrollView.applyScrollStyle(activity)
        }
        val view = insetsRecyclerView
        if (view == null) {
            SemLog.d("DC.AbsFixChildFragment", "mInsetsRecyclerView is null, return")
        } else {
            // Only the side padding changes; top and bottom are kept, and the call is skipped when
            // both sides already match.
            if (view.paddingLeft != horizontalInsets || view.paddingRight != horizontalInsets) {
                view.setPadding(horizontalInsets, view.paddingTop, horizontalInsets, view.paddingBottom)
            }
            val rgb = ThemeColors.resolveThemeColor(R.attr.roundedCornerColor, view)
            RoundedCornerUtils.setRoundedCornerStyle(horizontalInsets, rgb, view)
        }
        val headerContentForMargins = headerContent
        if (headerContentForMargins == null) {
            SemLog.d("DC.AbsFixChildFragment", "mHeaderContentForMargins is null, return")
            return
        }
        val layoutParams = headerContentForMargins.layoutParams
        if (layoutParams !is ConstraintLayoutParams) {
            SemLog.d("DC.AbsFixChildFragment", "No match layout param, return")
            return
        }
        val horizontalMargin = headerContentForMargins.resources.getDimensionPixelSize(R.dimen.dashboard_status_card_margin_horizontal)
        // Example: a margin dimension of 24 px and a width of 40 give 64 px on each side; if both
        // margins are already 64, no layout pass is requested.
        val targetMargin: Int = horizontalMargin + horizontalInsets
        if (layoutParams.leftMargin == targetMargin && layoutParams.rightMargin == targetMargin) {
            SemLog.d("DC.AbsFixChildFragment", "Avoid unnecessary requestLayout(), return")
            return
        }
        layoutParams.setMargins(targetMargin, layoutParams.topMargin, targetMargin, layoutParams.bottomMargin)
        headerContentForMargins.layoutParams = layoutParams
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // Stays null when the host does not implement BundleCallback.
        if (context is BundleCallback) {
            hostListener = context
        }
    }

    /**
     * Detaches the listener and resets the attach flag and cached width, so the next
     * attachInsetsListener installs a new listener and reapplies the width.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val view = rootView
        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
        }
        insetsListenerAttached = false
        lastTop = Int.MIN_VALUE
        rootView = null
        contentView = null
        insetsRecyclerView = null
        headerContent = null
    }

    /**
     * Final, so subclasses can't skip clearing the context and host listener.
     */
    final override fun onDetach() {
        super.onDetach()
        hostListener = null
        context = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and reapplies the two app bar fields; a null appBar is skipped.
        if (getActivity() is FloatingBottomHost) {
            // Assumes every FloatingBottomHost activity is also a BaseFragmentSwitchingActivity;
            // otherwise the cast throws.
            val baseFragmentSwitchingActivity = getActivity() as BaseFragmentSwitchingActivity
            val appBarLayout: AppBarLayout? = baseFragmentSwitchingActivity.appBar
            appBarLayout?.q0 = true
            appBarLayout?.p0 = false
        }
    }

    override fun onStart() {
        super.onStart()
        if (getActivity() != null && getActivity() is FloatingBottomHost) {
            // A new listener is made on each start and handed this fragment.
            insetsCallback = FloatingBottomListener(this)
            val baseFragmentSwitchingActivity = getActivity() as BaseFragmentSwitchingActivity
            baseFragmentSwitchingActivity.listeners.add(insetsCallback!!)
        }
    }

    override fun onStop() {
        super.onStop()
        if (getActivity() != null && getActivity() is FloatingBottomHost) {
            if (insetsCallback != null) {
                val baseFragmentSwitchingActivity = getActivity() as BaseFragmentSwitchingActivity
                baseFragmentSwitchingActivity.listeners.remove(insetsCallback!!)
            }
            insetsCallback = null
        }
    }
}

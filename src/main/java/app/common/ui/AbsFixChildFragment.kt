/*
 * Base for fix child pages: it keeps the attaching context and EbsSettings host, the views that
 * take horizontal insets, and a registration with the scrolling host activity. onAttach and
 * onDetach set and clear context and host; attachInsetsListener installs a ListenerDispatcher
 * built with code 29 and this fragment on the root view; onDestroyView removes that listener and
 * drops every view reference. onStart registers a fresh BackPressCallback with a
 * BaseScrollActivity's listeners and onStop removes that same instance, so each start pairs with
 * one stop.
 */
package app.common.ui

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.k0_2
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseScrollActivity
import app.base.ScrollListener
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import com.samsung.android.util.SemLog
import f2.d_2
import app.listeners.ListenerDispatcher
import app.battery2.EbsSettings
import themecolor.ThemeColors
import app.util.DisplayUtils
import app.ui.widget.RoundedCornerUtils

/**
 * Base Fragment that handles system window insets.
 */
abstract class AbsFixChildFragment : k0_2() {

    /**
     * Set in onAttach only when the context is an EbsSettings, otherwise left null; cleared in
     * onDetach.
     */
    @JvmField
    var host: EbsSettings? = null

    /** The context under the name the dashboard copy of the fix pages reads. */
    val mContext: Context?
        get() = context

    /** Switches to another fix page through the host activity. */
    val fragmentNavigator = FragmentNavigator(this)
    /**
     * Set in onAttach and cleared in onDetach; mContext reads this field, so it is null outside
     * that window.
     */
    @JvmField
    var context: Context? = null
    /** Root view that receives the insets listener. */
    @JvmField var rootView: View? = null
    @JvmField var contentView: View? = null
    /** Primary RecyclerView that receives horizontal inset padding. */
    var insetsRecyclerView: RecyclerView? = null
    /**
     * Optional view whose horizontal margins are adjusted to the horizontal padding.
     */
    var headerContentForMargins: View? = null

    /**
     * Integer.MIN_VALUE means no padding is stored; onDestroyView puts it back to that value.
     */
    var savedPadding = Integer.MIN_VALUE
    val systemBarTypes: Int = WindowInsetsCompat.Type.systemBars()

    /**
     * True once a listener is on rootView; lets attachInsetsListener skip reinstalling for the
     * same root, and is reset in onDestroyView.
     */
    var insetsListenerAttached = false

    /**
     * Called when the page visibility changes.
     *
     * @param isVisible true if the page is visible
     */
    abstract fun onPageVisibilityChanged(isVisible: Boolean)

    /**
     * Hook for subclasses; the base class does nothing with the value.
     */
    open fun onPaddingChanged(i: Int) {
        // no-op by default
    }

    /**
     * Non-null only between onStart and onStop, and only when the activity is a ScrollListener.
     */
    var backPressCallback: BackPressCallback? = null

    /** On wide screens, constrains the gradient views to the content view. */
    fun adjustGradientViews() {
        // Does nothing on narrow screens. rootView must already be set, through
        // attachInsetsListener, or the !! below throws; a missing container or gradient view is
        // skipped.
        if (DisplayUtils.isWideScreen(context)) {
            val root = rootView!!.findViewById<ConstraintLayout>(R.id.status_view_root_container)
            if (root != null) {
                for (gradientViewId in intArrayOf(R.id.gradient_view, R.id.gradient_view_foreground)) {
                    val gradientView = root.findViewById<View>(gradientViewId)
                    if (gradientView != null) {
                        val lp = gradientView.layoutParams as d_2
                        lp.t = R.id.content
                        lp.v = R.id.content
                        gradientView.layoutParams = lp
                    }
                }
            }
        }
    }

    fun attachInsetsListener(root: View) {
        // Already attached to this root: just request a fresh insets pass.
        if (insetsListenerAttached && rootView === root) {
            ViewCompat.requestApplyInsets(root)
            return
        }

        // A different root replaces rootView and gets its own listener and insets request.
        rootView = root
        ViewCompat.setOnApplyWindowInsetsListener(root, ListenerDispatcher(29, this))
        ViewCompat.requestApplyInsets(root)
        insetsListenerAttached = true
    }

    /**
     * Spreads the padding over three targets: the activity's scroll view is reset to zero
     * horizontal padding with padding disabled, the RecyclerView gets the padding on both sides,
     * and the header gets it plus a card margin. Each missing target is logged and skipped while
     * the later targets are still handled; only a missing activity ends the call.
     */
    open fun applyHorizontalPadding(padding: Int) {
        val activity = activity
        if (activity == null) {
            SemLog.d(TAG, "getActivity() is null, return")
            return
        }

        val nestedScrollView = activity.findViewById<RoundedCornerNestedScrollView>(R.id.dc_app_compat_scroll_view)
        if (nestedScrollView == null) {
            SemLog.d(TAG, "NestedScrollView is null, return")
        } else {
            nestedScrollView.setHorizontalPadding(0)
            nestedScrollView.paddingEnabled = false
            nestedScrollView.applyScrollStyle(activity)
        }

        val recyclerView = insetsRecyclerView
        if (recyclerView == null) {
            SemLog.d(TAG, "mInsetsRecyclerView is null, return")
        } else {
            // setPadding requests a layout, so it is only called when the left or right padding
            // differs.
            if (recyclerView.paddingLeft != padding || recyclerView.paddingRight != padding) {
                recyclerView.setPadding(padding, recyclerView.paddingTop, padding, recyclerView.paddingBottom)
            }

            // The rounded-corner style is reapplied on every call, even when the padding is
            // unchanged.
            RoundedCornerUtils.setRoundedCornerStyle(
                padding,
                ThemeColors.resolveViewColor(R.attr.roundedCornerColor, recyclerView),
                recyclerView
            )
        }

        val headerView = headerContentForMargins
        if (headerView == null) {
            SemLog.d(TAG, "mHeaderContentForMargins is null, return")
        } else {
            val layoutParams = headerView.layoutParams
            // Only d_2 layout params take the margins; any other type leaves the header untouched.
            if (layoutParams !is d_2) {
                SemLog.d(TAG, "No match layout param, return")
            } else {
                // Example: padding 24 with the dimension at 16 px gives left and right margins of
                // 40.
                val margin = padding + headerView.resources.getDimensionPixelSize(R.dimen.dashboard_status_card_margin_horizontal)
                if (layoutParams.leftMargin != margin || layoutParams.rightMargin != margin) {
                    layoutParams.setMargins(margin, layoutParams.topMargin, margin, layoutParams.bottomMargin)
                    headerView.layoutParams = layoutParams
                } else {
                    SemLog.d(TAG, "Avoid unnecessary requestLayout(), return")
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        if (context is EbsSettings) {
            host = context
        }
    }

    /**
     * Final, so subclasses cannot skip clearing host and context.
     */
    final override fun onDetach() {
        super.onDetach()
        host = null
        context = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The listener is removed before rootView is dropped, so the old view no longer calls into
        // this fragment.
        rootView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, null)
        }

        insetsListenerAttached = false
        savedPadding = Integer.MIN_VALUE
        rootView = null
        contentView = null
        insetsRecyclerView = null
        headerContentForMargins = null
    }

    override fun onResume() {
        super.onResume()
        // The check is against ScrollListener but the cast is to BaseScrollActivity, so a
        // ScrollListener activity must also be a BaseScrollActivity or this throws.
        if (activity is ScrollListener) {
            (activity as BaseScrollActivity).appBar?.let {
                // On every resume q0 is set true and p0 false on the app bar; nothing happens when
                // appBar is null.
                it.q0 = true
                it.p0 = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (activity != null && activity is ScrollListener) {
            // A new callback is made each start and kept in backPressCallback so onStop can remove
            // the same instance.
            val callback = BackPressCallback(this)
            backPressCallback = callback
            (activity as BaseScrollActivity).listeners.add(callback)
        }
    }

    override fun onStop() {
        super.onStop()
        if (activity != null && activity is ScrollListener) {
            val callback = backPressCallback
            if (callback != null) {
                (activity as BaseScrollActivity).listeners.remove(callback)
                backPressCallback = null
            }
        }
    }

    companion object {
        private const val TAG = "DC.AbsFixChildFragment"
    }
}

/**
 * Registered by a fix child page with its scrolling host between onStart and onStop; the host
 * hands the page the app bar height through it.
 */
open class AppBarHeightObserver(@JvmField val callback: AbsFixChildFragment)

/** The page's registration with its host, under the name the page creates it by. */
class BackPressCallback(callback: AbsFixChildFragment) : AppBarHeightObserver(callback)

/*
 * Base class for the fix pages of a step-by-step flow, all sharing one activity-scoped
 * ErrorStatusViewModel. onCreateView is final and runs a fixed sequence: inflateLayout builds the
 * view and calls the subclass hooks setupViews, setupAdapter and setupListeners, then
 * restoreArguments and setupData run once the views exist. openNextFragment uses the viewModel's
 * issue flags and the current page name to pick the next page, carrying a page total and a running
 * order in the Bundle. onPageVisibilityChanged instead goes straight back to the dashboard. Both
 * paths apply the same status update before navigating, and onDestroyView detaches the floating
 * bottom bar.
 */
package app.dashboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonUtils
import app.common.ui.AbsFixChildFragment
import app.common.ui.ButtonBarHolder
import app.common.ui.FloatingBottomLayoutAttacher
import app.dashboard2.ErrorStatusViewModel
import app.dashboard2.ScoreResult
import app.logging2.SALogger
import app.ui.FilterPredicate
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import dm.GradientHelper

abstract class AbsScoreFixChildFragment : AbsFixChildFragment() {
    /**
     * Fetched in onCreate from the activity's ViewModelProvider, so every page in the same
     * activity gets the same instance; being lateinit, it throws if read before onCreate.
     */
    lateinit var viewModel: ErrorStatusViewModel
    /**
     * Null until a subclass assigns it; onDestroyView passes whatever it holds, null included, to
     * FloatingBottomLayoutAttacher.detach.
     */
    @JvmField var bottomSheet: ButtonBarHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(ErrorStatusViewModel::class.java)
    }

    /**
     * Final, so subclasses cannot reorder the steps: restoreArguments and setupData run after
     * inflateLayout, and the !! throws if inflateLayout left rootView unset.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        inflateLayout(container)
        restoreArguments(savedInstanceState)
        setupData()
        return rootView!!
    }

    open fun inflateLayout(container: ViewGroup?) {
        // Inflates without attaching; when container is null the fragment's current view, cast to
        // ViewGroup, is used as the parent for layout params, and that view is null until
        // onCreateView has returned.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fix_child_fragment, container ?: view as ViewGroup?, false)
        // The hooks run in this order before the lookups below; the content lookup uses
        // contentView!!, so contentView must be non-null by then or inflation throws.
        setupViews()
        adjustGradientViews()
        setupAdapter()
        setupListeners()
        insetsRecyclerView = rootView!!.findViewById<RecyclerView>(R.id.recycler_view)
        headerContentForMargins = contentView!!.findViewById<View>(R.id.content)
        attachInsetsListener(rootView!!)
    }

    abstract fun getScreenId(): String
    abstract fun setupAdapter()
    abstract fun setupViews()
    abstract fun setupData()
    abstract fun setupListeners()
    abstract fun getFragmentName(): String?
    abstract fun restoreArguments(savedInstanceState: Bundle?)

    final override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown on every view destruction, whether or not a bottom sheet
        // was ever assigned.
        FloatingBottomLayoutAttacher.detach(bottomSheet, false)
    }

    open fun clearBindings() {}

    /** Shows the page's header title; pages with a header override it. */
    open fun updateHeaderText() {}

    /**
     * isVisible is only logged: every call logs a navigation-up event under getScreenId(), applies
     * the status update and navigates to DashBoardFragment with no arguments.
     */
    override fun onPageVisibilityChanged(isVisible: Boolean) {
        SemLog.i("DC.AbsScoreFixChildFragment", "onBackPressed : " + isVisible)
        SALogger.insertEventLog(getScreenId(), getString(R.string.eventID_NavigationUp))

        val statusLiveData = viewModel.statusLiveData
        val currentStatus = statusLiveData.d() as ScoreResult?
        if (currentStatus == null || currentStatus.resultType != 4) {
            statusLiveData.k(ScoreResult(1, 0))
        }
        fragmentNavigator.navigateTo(null, "DashBoardFragment")
    }

    open fun openNextFragment() {
        val fragmentName = getFragmentName()
        // requireArguments throws IllegalStateException when the fragment has no arguments; that
        // case continues with an empty Bundle, so the order read below defaults to 0.
        var bundle = try {
            requireArguments()
        } catch (e: IllegalStateException) {
            Log.w("DC.AbsScoreFixChildFragment", "no arguments")
            Bundle()
        }

        val hasAutoFix = viewModel.hasIssues(3)
        val hasBatteryFix = viewModel.hasIssues(16)
        val hasBatterySetting = viewModel.hasIssues(12)
        val hasMemoryFix = viewModel.hasIssues(128)
        val hasSecurityFix = viewModel.hasIssues(16384)
        val hasSuspiciousAdsFix = viewModel.hasIssues(1280)
        val hasStorageFix = viewModel.hasIssues(512)
        val hasLockScreenFix = viewModel.hasIssues(2048)
        val hasStorageFileNodeFullFix = viewModel.hasIssues(12288)

        // Only the first page counts pages: the nine flags that pass FilterPredicate(4) become
        // key_manual_fix_page_total, and the bundle is replaced, so anything in the old arguments,
        // an order included, is dropped.
        if ("AutoFixFragment".equals(fragmentName)) {
            val total = listOf(hasAutoFix, hasBatteryFix, hasBatterySetting, hasMemoryFix, 
                               hasSuspiciousAdsFix, hasStorageFix, hasStorageFileNodeFullFix, 
                               hasLockScreenFix, hasSecurityFix).stream()
                    .filter(FilterPredicate(4))
                    .count()
                    .toInt()
            bundle = Bundle().apply {
                putInt("key_manual_fix_page_total", total)
            }
        }

        // For AutoFixFragment this is always 0 because the bundle was just rebuilt; later pages
        // read the order their predecessor wrote.
        val currentOrder = bundle.getInt("key_manual_fix_page_current_order", 0)

        // Branches are tried top to bottom and the first match wins. Each needs its flag and a
        // current page that is a target of an earlier branch, so the flow only moves forward. For
        // example, from MemoryFixFragment with only hasStorageFix set, all eight earlier branches
        // fail and the result is RestartFragment with order 3 becoming 4. If nothing matches, the
        // order is left unchanged and the target is DashBoardFragment.
        val nextFragment = when {
            hasBatterySetting && "AutoFixFragment".equals(fragmentName) -> {
                bundle.putInt("key_manual_fix_page_current_order", currentOrder + 1)
                "BatteryFixFragment"
            }
            hasStorageFileNodeFullFix && ("AutoFixFragment".equals(fragmentName) || "BatteryFixFragment".equals(fragmentName)) -> {
                bundle.putInt("key_manual_fix_page_current_order", currentOrder + 1)
                "BatteryChangeSettingFragment"
            }
            hasBatteryFix && ("AutoFixFragment".equals(fragmentName) || "BatteryFixFragment".equals(fragmentName) || "BatteryChangeSettingFragment".equals(fragmentName)) -> {
                bundle.putInt("key_manual_fix_page_current_order", currentOrder + 1)
                "MemoryFixFragment"
            }
            hasAutoFix && ("AutoFixFragment".equals(fragmentName) || "BatteryFixFragment".equals(fragmentName) || "BatteryChangeSettingFragment".equals(fragmentName) || "MemoryFixFragment".equals(fragmentName)) -> {
                bundle.putInt("key_manual_fix_page_current_order", currentOrder + 1)
                "SecurityFixFragment"
            }
            hasSuspiciousAdsFix && ("AutoFixFragment".equals(fragmentName) || "BatteryFixFragment".equals(fragmentName) || "BatteryChangeSettingFragment".equals(fragmentName) || "MemoryFixFragment".equals(fragmentName) || "SecurityFixFragment".equals(fragmentName)) -> {
                bundle.putInt("key_manual_fix_page_current_order", currentOrder + 1)
                "SuspiciousAdsFixFragment"
            }
            hasSecurityFix && ("AutoFixFragment".equals(fragmentName) || "BatteryFixFragment".equals(fragmentName) || "BatteryChangeSettingFragment".equals(fragmentName) || "MemoryFixFragment".equals(fragmentName) || "SecurityFixFragment".equals(fragmentName) || "SuspiciousAdsFixFragment".equals(fragmentName)) -> {
                bundle.putInt("key_manual_fix_page_current_order", currentOrder + 1)
                "StorageFileNodeFullFixFragment"
            }
            hasMemoryFix && ("AutoFixFragment".equals(fragmentName) || "BatteryFixFragment".equals(fragmentName) || "BatteryChangeSettingFragment".equals(fragmentName) || "MemoryFixFragment".equals(fragmentName) || "SecurityFixFragment".equals(fragmentName) || "SuspiciousAdsFixFragment".equals(fragmentName) || "StorageFileNodeFullFixFragment".equals(fragmentName)) -> {
                bundle.putInt("key_manual_fix_page_current_order", currentOrder + 1)
                "StorageFixFragment"
            }
            hasLockScreenFix && ("AutoFixFragment".equals(fragmentName) || "BatteryFixFragment".equals(fragmentName) || "BatteryChangeSettingFragment".equals(fragmentName) || "MemoryFixFragment".equals(fragmentName) || "SecurityFixFragment".equals(fragmentName) || "SuspiciousAdsFixFragment".equals(fragmentName) || "StorageFixFragment".equals(fragmentName) || "StorageFileNodeFullFixFragment".equals(fragmentName)) -> {
                bundle.putInt("key_manual_fix_page_current_order", currentOrder + 1)
                "LockScreenFailFixFragment"
            }
            hasStorageFix && ("AutoFixFragment".equals(fragmentName) || "BatteryFixFragment".equals(fragmentName) || "BatteryChangeSettingFragment".equals(fragmentName) || "MemoryFixFragment".equals(fragmentName) || "SecurityFixFragment".equals(fragmentName) || "SuspiciousAdsFixFragment".equals(fragmentName) || "StorageFixFragment".equals(fragmentName) || "LockScreenFailFixFragment".equals(fragmentName) || "StorageFileNodeFullFixFragment".equals(fragmentName)) -> {
                bundle.putInt("key_manual_fix_page_current_order", currentOrder + 1)
                "RestartFragment"
            }
            else -> {
                "DashBoardFragment"
            }
        }

        // Same status rule as in onPageVisibilityChanged, applied before navigating with the
        // possibly updated bundle.
        val statusLiveData = viewModel.statusLiveData
        val currentStatus = statusLiveData.d() as ScoreResult?
        if (currentStatus == null || currentStatus.resultType != 4) {
            statusLiveData.k(ScoreResult(1, 0))
        }
        fragmentNavigator.navigateTo(bundle, nextFragment)
    }

    /**
     * Sets no text; it only applies the issues gradient colours for mContext, which must be
     * non-null or the !! throws.
     */
    fun setLocalizedText(textView: TextView) {
        GradientHelper.applyGradient(textView, CommonUtils.getIssuesGradientColors(mContext!!))
    }
}

/*
 * Base for the score-board fix pages. It builds each page's view in a fixed order and shares an
 * activity-scoped ErrorStatusViewModel with the other pages. It moves between pages through
 * hostListener.applyBundle. Subclasses supply the name, screen ID and the adapter, argument, data,
 * extras and view hooks, which onCreateView and inflateView call in a set order. navigateToNextFix
 * picks the next page from the view model's pending issues and the current page's name, and
 * carries a page total and running order in a Bundle. Both leaving paths reset the shared status
 * to ScoreResult(1, 0) unless its result type is 4.
 */
package scoreboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.SALogger
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dashboard2.ErrorStatusViewModel
import app.dashboard2.ScoreResult
import app.floatingbottom.AbsFixChildFragment
import app.common.ui.ButtonBarHolder
import app.floatingbottom.FloatingBottomAttacher
import app.menu.util.DashboardStatusUtils
import app.velmelin.utils.VelmelinUtils
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import java.util.Arrays

abstract class AbsScoreFixChildFragment : AbsFixChildFragment() {
    /**
     * Fetched in onCreate from the activity's ViewModelProvider, so every fix page in the same
     * activity sees the same status. Reading it before onCreate throws, since it is lateinit.
     */
    lateinit var viewModel: ErrorStatusViewModel
    /**
     * Bottom button bar holder. It may stay null, and onDestroyView passes it to
     * FloatingBottomAttacher.detach either way.
     */
    @JvmField
    var fragmentBinding: ButtonBarHolder? = null

    /**
     * Compared as a plain string in navigateToNextFix, so it must match one of the page names
     * there for the page to take part in the page order.
     */
    abstract fun getFragmentName(): String

    abstract fun getScreenId(): String

    abstract fun observeViewModel()

    /**
     * Delegates to onBackPressed, which logs the flag, sends the navigate-up analytics event and
     * returns to the dashboard.
     */
    override fun setTopInsetsEnabled(enabled: Boolean): Unit = onBackPressed(enabled)

    private fun onBackPressed(enabled: Boolean) {
        SemLog.i("DC.AbsScoreFixChildFragment", "onBackPressed : $enabled")
        val eventID_NavigationUp = getString(R.string.eventID_NavigationUp)
        SALogger.sendSimpleEvent(getScreenId(), eventID_NavigationUp)
        val stateLiveData = viewModel.statusLiveData
        val state = stateLiveData.value
        // A state of type 4 is left untouched. Any other state, or no state, is reset to
        // ScoreResult(1, 0) before leaving.
        if (state == null || state.resultType != 4) {
            stateLiveData.value = ScoreResult(1, 0)
        }
        // Throws if no host listener is attached. The dashboard is opened with a null bundle, so
        // it gets no page data.
        hostListener!!.applyBundle(null, "DashBoardFragment")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle);
        viewModel = ViewModelProvider(requireActivity())[ErrorStatusViewModel::class]
    }

    /**
     * Final, so every page keeps this order: the view tree exists before initArguments reads the
     * saved-state bundle, and data loads last.
     */
    final override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        inflateView(viewGroup);
        initArguments(bundle);
        initData();
        return rootView;
    }

    override fun onDestroyView() {
        super.onDestroyView();
        // Detaches the bottom bar once the view is gone. fragmentBinding may still be null here.
        FloatingBottomAttacher.detach(fragmentBinding, false);
    }

    open fun inflateView(viewGroup: ViewGroup?) {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.fix_child_fragment, viewGroup ?: view as ViewGroup?, false)
        initViews();
        applyStatusViewInsets();
        initAdapter();
        initExtras();
        insetsRecyclerView = rootView!!.findViewById<RecyclerView>(R.id.recycler_view);
        // contentView must be non-null by this point, or the !! throws.
        headerContent = contentView!!.findViewById(R.id.content);
        attachInsetsListener(rootView!!);
    }

    abstract fun initAdapter()

    abstract fun initArguments(bundle: Bundle?)

    abstract fun initData()

    abstract fun initExtras()

    abstract fun initViews()

    open fun navigateToNextFix() {
        var fragmentName: String
        val currentFragmentName = getFragmentName()
        // Pages opened without arguments fall back to an empty bundle, so the running order starts
        // at 0.
        var bundle: Bundle = try {
            requireArguments()
        } catch (e: IllegalStateException) {
            Log.w("DC.AbsScoreFixChildFragment", "no arguments")
            Bundle()
        }
        // Each flag asks the shared view model whether issues under one code are still pending.
        // The codes are passed as they stand.
        val needsSecurityFix = viewModel.hasIssues(3)
        val needsMemoryFix = viewModel.hasIssues(16)
        val needsBatteryFix = viewModel.hasIssues(12)
        val needsStorageFix = viewModel.hasIssues(128)
        val needsStorageFileNodeFix = viewModel.hasIssues(16384)
        val needsSuspiciousAdsFix = viewModel.hasIssues(1280)
        val needsRestart = viewModel.hasIssues(512)
        val needsLockScreenFix = viewModel.hasIssues(2048)
        val needsBatterySettingChange = viewModel.hasIssues(12288)
        // The auto fix page starts a fresh bundle holding only the count of pending pages and
        // drops any arguments it was given. This makes the order counter restart at 0.
        if ("AutoFixFragment" == currentFragmentName) {
            // Number of manual fix pages that follow the auto fix page
            val pageTotal = Arrays.stream(
                arrayOf(
                    needsSecurityFix, needsMemoryFix, needsBatteryFix, needsStorageFix, needsSuspiciousAdsFix,
                    needsRestart, needsBatterySettingChange, needsLockScreenFix, needsStorageFileNodeFix
                )
            ).filter { it }.count().toInt()
            bundle = Bundle()
            bundle.putInt("key_manual_fix_page_total", pageTotal)
        }
        // Defaults to 0 when absent. Each branch below adds one, so the first manual page gets
        // order 1.
        var currentOrder = bundle.getInt("key_manual_fix_page_current_order", 0)
        // Each page leads to the next pending fix that comes after it in the fixed page order
        if (needsBatteryFix && "AutoFixFragment" == currentFragmentName) {
            currentOrder++
            bundle.putInt("key_manual_fix_page_current_order", currentOrder)
            fragmentName = "BatteryFixFragment"
        } else if (needsBatterySettingChange && ("AutoFixFragment" == currentFragmentName
                    || "BatteryFixFragment" == currentFragmentName)
        ) {
            currentOrder++
            bundle.putInt("key_manual_fix_page_current_order", currentOrder)
            fragmentName = "BatteryChangeSettingFragment"
        } else if (needsMemoryFix && ("AutoFixFragment" == currentFragmentName
                    || "BatteryFixFragment" == currentFragmentName
                    || "BatteryChangeSettingFragment" == currentFragmentName)
        ) {
            currentOrder++
            bundle.putInt("key_manual_fix_page_current_order", currentOrder)
            fragmentName = "MemoryFixFragment"
        } else if (needsSecurityFix && ("AutoFixFragment" == currentFragmentName
                    || "BatteryFixFragment" == currentFragmentName
                    || "BatteryChangeSettingFragment" == currentFragmentName
                    || "MemoryFixFragment" == currentFragmentName)
        ) {
            currentOrder++
            bundle.putInt("key_manual_fix_page_current_order", currentOrder)
            fragmentName = "SecurityFixFragment"
        } else if (needsSuspiciousAdsFix && ("AutoFixFragment" == currentFragmentName
                    || "BatteryFixFragment" == currentFragmentName
                    || "BatteryChangeSettingFragment" == currentFragmentName
                    || "MemoryFixFragment" == currentFragmentName
                    || "SecurityFixFragment" == currentFragmentName)
        ) {
            currentOrder++
            bundle.putInt("key_manual_fix_page_current_order", currentOrder)
            fragmentName = "SuspiciousAdsFixFragment"
        } else if (needsStorageFileNodeFix && ("AutoFixFragment" == currentFragmentName
                    || "BatteryFixFragment" == currentFragmentName
                    || "BatteryChangeSettingFragment" == currentFragmentName
                    || "MemoryFixFragment" == currentFragmentName
                    || "SecurityFixFragment" == currentFragmentName
                    || "SuspiciousAdsFixFragment" == currentFragmentName)
        ) {
            currentOrder++
            bundle.putInt("key_manual_fix_page_current_order", currentOrder)
            fragmentName = "StorageFileNodeFullFixFragment"
        } else if (needsStorageFix && ("AutoFixFragment" == currentFragmentName
                    || "BatteryFixFragment" == currentFragmentName
                    || "BatteryChangeSettingFragment" == currentFragmentName
                    || "MemoryFixFragment" == currentFragmentName
                    || "SecurityFixFragment" == currentFragmentName
                    || "SuspiciousAdsFixFragment" == currentFragmentName
                    || "StorageFileNodeFullFixFragment" == currentFragmentName)
        ) {
            currentOrder++
            bundle.putInt("key_manual_fix_page_current_order", currentOrder)
            fragmentName = "StorageFixFragment"
        } else if (needsLockScreenFix && ("AutoFixFragment" == currentFragmentName
                    || "BatteryFixFragment" == currentFragmentName
                    || "BatteryChangeSettingFragment" == currentFragmentName
                    || "MemoryFixFragment" == currentFragmentName
                    || "SecurityFixFragment" == currentFragmentName
                    || "SuspiciousAdsFixFragment" == currentFragmentName
                    || "StorageFixFragment" == currentFragmentName
                    || "StorageFileNodeFullFixFragment" == currentFragmentName)
        ) {
            currentOrder++
            bundle.putInt("key_manual_fix_page_current_order", currentOrder)
            fragmentName = "LockScreenFailFixFragment"
        } else if (needsRestart && ("AutoFixFragment" == currentFragmentName
                    || "BatteryFixFragment" == currentFragmentName
                    || "BatteryChangeSettingFragment" == currentFragmentName
                    || "MemoryFixFragment" == currentFragmentName
                    || "SecurityFixFragment" == currentFragmentName
                    || "SuspiciousAdsFixFragment" == currentFragmentName
                    || "StorageFixFragment" == currentFragmentName
                    || "LockScreenFailFixFragment" == currentFragmentName
                    || "StorageFileNodeFullFixFragment" == currentFragmentName)
        ) {
            currentOrder++
            bundle.putInt("key_manual_fix_page_current_order", currentOrder)
            fragmentName = "RestartFragment"
        } else {
            // Reached when nothing later is pending, or when the current name is in none of the
            // lists, such as RestartFragment. The bundle goes along without an order change.
            fragmentName = "DashBoardFragment"
        }
        val stateLiveData = viewModel.statusLiveData
        val state = stateLiveData.value
        // Same reset as onBackPressed, done before the host switches pages.
        if (state == null || state.resultType != 4) {
            stateLiveData.value = ScoreResult(1, 0)
        }
        hostListener!!.applyBundle(bundle, fragmentName)
    }

    /**
     * Applies to the text the gradient colors that DashboardStatusUtils gives for index 0.
     */
    fun applyTextStyle(textView: TextView) {
        VelmelinUtils.applyTextGradient(textView, DashboardStatusUtils.gradientColorsFor(context, 0))
    }
}

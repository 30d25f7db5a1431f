/*
 * Shows the app power screen: counts for three sleep lists, a switch for putting unused apps to
 * sleep, a policy switch shown only under a China MCC, and a section for apps slated for deep
 * sleep. Counts come from the restriction view model. Each non-null emission of its restriction
 * source makes updateAppCounts filter lists 0, 1 and 2 and compare each one with the power view
 * model's packages by mode. The three list rows and the check button open AppRestrictionActivity,
 * using the list type as both extra and request code. Switch states and the candidate section are
 * read again on every resume.
 */
package app.battery.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.SALogger
import app.battery.model.ListItem
import app.battery.PowerSavingNudgeHelper
import app.battery.BatteryDBUtils
import app.ui.binding.SettingsBindingBase
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity
import com.samsung.android.util.SemLog
import app.deepsleep.RoleDeepSleepManager
import app.automation.settings.DebugLog
import app.observers.SwitchContentObserver
import app.provider.contract.SettingsColumns
import search.SearchableFragment
import app.util.SettingSearchUtils
import app.battery.SmHelper
import app.ui2.TaskRunner
import app.battery2.AppPowerViewModel
import app.battery2.AppRestrictionViewModel

class AppPowerManagementFragment : Fragment(), View.OnClickListener, SearchableFragment {
    /**
     * Set in onAttach. Every string, resource and settings lookup here goes through it, so no
     * member may run before onAttach.
     */
    private lateinit var attachedContext: Context
    lateinit var binding: SettingsBindingBase
    /**
     * Built in onAttach. Its getSpcmSwitchValue string drives both the unused apps switch and the
     * candidate section, and only "1" or "3" counts as on.
     */
    lateinit var settingsHelper: SmHelper
    private lateinit var viewModel: AppRestrictionViewModel
    lateinit var sleepingAppsViewModel: AppPowerViewModel
    /**
     * Non-null while registered. The null check in onCreateView stops a recreated view from
     * registering a second observer; onDetach clears it.
     */
    private var threatObserver: SwitchContentObserver? = null
    /**
     * The three counts are cached from the last updateAppCounts and sent by onClick as analytics
     * values.
     */
    private var sleepingAppCount = 0
    private var deepSleepAppCount = 0
    private var neverSleepingAppCount = 0
    /**
     * The list type opened last, or -1 before any. It stays set until another list is opened, and
     * countUnmonitoredApps returns 0 for that type.
     */
    private var pendingActivityType: Int = -1
    @JvmField var isResumed = false

    /**
     * Null emissions are ignored, so titles and badges keep their old values. The emitted items
     * are not read, because updateAppCounts fetches its own filtered lists.
     */
    private val viewModelObserver: Observer<List<ListItem>?> =
        Observer<List<ListItem>?> { items ->
            if (items != null) {
                updateAppCounts()
            }
        }

    override fun onSearchIntent() {
        highlightSearchResult()
    }

    /**
     * Takes the search key from the host intent and maps it to one row. It then posts a TaskRunner
     * on that row, so the row is handled later on the UI thread. For example,
     * "deep_sleeping_apps_list" maps to firstItemLayout. Nothing happens when the fragment has no
     * activity or the key is null or empty.
     */
    private fun highlightSearchResult() {
        activity?.also { hostActivity ->
            val key = SettingSearchUtils.consumeFragmentArgsKey(hostActivity.intent)
            DebugLog.log("search key : ", key, TAG)
            if (key != null && !TextUtils.isEmpty(key)) {
                val highlightView =
                    if (attachedContext.getString(R.string.key_put_unused_apps_to_sleep) == key) {
                        binding.secondSwitchLayout
                    } else when (key) {
                        "sleeping_apps_list" -> binding.thirdItemLayout
                        "deep_sleeping_apps_list" -> binding.firstItemLayout
                        "never_sleeping_apps_list" -> binding.secondItemLayout
                        "put_unused_apps_to_sleep" -> binding.secondSwitchLayout
                        else -> {
                            // An unknown key is logged, and no view is highlighted.
                            SemLog.e(TAG, "checkSearchKey Wrong case!!")
                            null
                        }
                    }
                if (highlightView != null) {
                    highlightView.post(
                        TaskRunner(10, hostActivity, highlightView)
                    )
                }
            }
        }
    }

    // Counts the listed apps that are not yet in the given mode; zero for the list just opened.
    private fun countUnmonitoredApps(list: ArrayList<*>, type: Int): Int {
        if (pendingActivityType == type) {
            return 0
        }

        // Maps are keyed by package name, and every list element must be a ListItem or the cast
        // throws. Example: list [a, b, c] and a map holding only a gives 2.
        val packagesByMode = sleepingAppsViewModel.getPackagesByMode(type)
        return list.count {
            val packageName = (it as ListItem).packageName
            !packagesByMode.containsKey(packageName)
        }
    }

    /**
     * Runs for any request code. Power data is reloaded before the counts, so the by-mode
     * comparison uses fresh data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        sleepingAppsViewModel.loadPowerData()
        updateAppCounts()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
        settingsHelper = SmHelper(context, 2)
    }

    /**
     * Rows 0, 1, 2 and check_apps open their list. The unused apps row flips and saves its switch,
     * and the policy row opens a dialog and returns early with its own event. Every other branch
     * ends with one event under the AppPowerManagement screen id; unknown ids return without
     * logging.
     */
    override fun onClick(view: View) {
        val screenId = attachedContext.getString(R.string.screenID_AppPowerManagement)
        var eventID: String
        var value = 0L
        when (view.id) {
            R.id.sleeping_apps_container -> {
                openAppList(0)
                eventID = attachedContext.getString(R.string.eventID_AppPowerManagement_SleepingApps)
                value = sleepingAppCount.toLong()
            }

            R.id.deep_sleeping_apps_container -> {
                openAppList(1)
                eventID =
                    attachedContext.getString(R.string.eventID_AppPowerManagement_DeepSleepingApps)
                value = deepSleepAppCount.toLong()
            }

            R.id.never_sleeping_apps_container -> {
                openAppList(2)
                eventID =
                    attachedContext.getString(R.string.eventID_AppPowerManagement_UnmonitoredApps)
                value = neverSleepingAppCount.toLong()
            }

            R.id.put_unused_apps_to_sleep_container -> {
                // The whole container is the click target, so the switch is flipped by hand.
                // Example: unchecked gives true, which is saved, and the event value is 1.
                val newTurnOnValue = !binding.secondSwitch.isChecked
                binding.secondSwitch.setChecked(newTurnOnValue)
                PowerSavingNudgeHelper.setDisablerSwitch(attachedContext, newTurnOnValue)
                // The candidate section depends on the switch value just saved, so it is checked
                // again here.
                updateCandidateVisibility()
                eventID =
                    attachedContext.getString(R.string.eventID_AppPowerManagement_PutUnusedAppsToSleep)
                value = if (newTurnOnValue) 1L else 0L
                // The logged value is read back from settingsHelper after the write.
                SemLog.w(
                    TAG,
                    "onPreferenceChange KEY_PUT_UNUSED_APPS_TO_SLEEP : ${settingsHelper.getSpcmSwitchValue()}"
                )
            }

            R.id.policy_in_china_container -> {
                // The dialog extra and the event value are both the opposite of the current state,
                // and the switch is not changed here. Example: unchecked sends true and 1.
                // onResume reads the policy state again after the dialog.
                val willOpenPolicyInChina: Boolean = !binding.firstSwitch.isChecked
                if (!binding.firstSwitch.isChecked) {
                    SALogger.sendEventWithValue(
                        attachedContext.getString(R.string.screenID_ChinaAppPowerManagement),
                        attachedContext.getString(R.string.eventID_AppPowerManagement_PolicyInChina),
                        1L
                    )
                } else {
                    SALogger.sendEventWithValue(
                        attachedContext.getString(R.string.screenID_ChinaAppPowerManagement),
                        attachedContext.getString(R.string.eventID_AppPowerManagement_PolicyInChina),
                        0L
                    )
                }
                val intent = Intent()
                intent.putExtra(
                    "extra_key_is_local_sepcific_dialog",
                    willOpenPolicyInChina
                )
                intent.setAction("com.samsung.android.sm.ACTION_LAUNCH_POLICY_IN_CHINA_DIALOG")
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                // The return skips the shared event at the end, because both events for this row
                // have already been sent.
                return
            }

            R.id.check_apps -> {
                openAppList(4)
                eventID =
                    attachedContext.getString(R.string.eventID_AppPowerManagement_AppSlatedForDeepSleep)
                // A tap always logs 1 here; updateCandidateVisibility logs 0 for the same event
                // when it shows the section.
                value = 1L
            }

            else -> return
        }
        SALogger.sendEventWithValue(screenId, eventID, value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This local shadows the container parameter. The host's app_power_management_contents
        // group, if present, is emptied before the new binding is built against it.
        val container = requireActivity().findViewById<ViewGroup>(R.id.app_power_management_contents)
        container?.removeAllViewsInLayout()
        binding = k2.d_2.a(
            LayoutInflater.from(attachedContext),
            R.layout.fragment_app_power_management,
            container,
            false
        )

        binding.run {
            bottomLayout.setRoundedCorners(15)
            firstSwitchLayout.setRoundedCorners(15)
            thirdItemLayout.setOnClickListener(this@AppPowerManagementFragment)
            firstItemLayout.setOnClickListener(this@AppPowerManagementFragment)
            secondItemLayout.setOnClickListener(this@AppPowerManagementFragment)
            firstSwitchLayout.setOnClickListener(this@AppPowerManagementFragment)
            secondSwitchLayout.setOnClickListener(this@AppPowerManagementFragment)
            actionButton.setOnClickListener(this@AppPowerManagementFragment)
        }

        // Both view models come from the fragment's own store, so they survive view recreation but
        // not the fragment.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(AppRestrictionViewModel::class.java)
        sleepingAppsViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(AppPowerViewModel::class.java)
        val switchState = settingsHelper.getSpcmSwitchValue()
        // Only "1" or "3" checks the switch; any other value, including null, leaves it unchecked.
        binding.secondSwitch.setChecked("1" == switchState || "3" == switchState)

        val isPolicyInChina = PowerSavingNudgeHelper.isChinaPolicyOn(attachedContext)
        binding.firstSwitch.setChecked(isPolicyInChina)
        // Only the policy row and its title are hidden; the switch state above is still set.
        if (!PowerSavingNudgeHelper.isMccChina(attachedContext)) {
            binding.firstSwitchTitle.setVisibility(View.GONE)
            binding.firstSwitchLayout.setVisibility(View.GONE)
        }
        updateCandidateVisibility()
        // Tied to the view's lifecycle, so delivery stops when the view is destroyed.
        viewModel.restrictionSource.observe(viewLifecycleOwner, viewModelObserver)
        if (threatObserver == null) {
            // The main-looper handler delivers changes on the UI thread. Passing true also reports
            // changes to URIs below CONTENT_URI.
            val observer = SwitchContentObserver(this, Handler(Looper.getMainLooper()), 19)
            threatObserver = observer
            attachedContext.contentResolver.registerContentObserver(
                SettingsColumns.CONTENT_URI,
                true,
                observer
            )
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Unregistering is wrapped so a failure is only logged. Clearing the field lets a later
        // onCreateView register again.
        viewModel.restrictionSource.removeObserver(viewModelObserver)
        try {
            if (threatObserver != null) {
                attachedContext.contentResolver.unregisterContentObserver(threatObserver!!)
                threatObserver = null
            }
        } catch (e: Exception) {
            Log.w(TAG, "unregister threat observer")
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Both switches and the candidate section are read again, so values changed while away, such
     * as by the policy dialog, show on return.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        val switchState = settingsHelper.getSpcmSwitchValue()
        binding.secondSwitch.setChecked("1" == switchState || "3" == switchState)
        val isPolicyInChina = PowerSavingNudgeHelper.isChinaPolicyOn(attachedContext)
        binding.firstSwitch.setChecked(isPolicyInChina)
        updateCandidateVisibility()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, before the screen becomes visible.
        viewModel.batteryRepository.checkMonkeyAndRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bindings are needed for highlighting, so it waits for the view; onSearchIntent
        // covers intents that arrive later.
        highlightSearchResult()
    }

    private fun openAppList(pendingActivityType: Int) {
        // Saved before launching, so the next count skips this list's badge. The type doubles as
        // the request code, for example 4 for check_apps.
        this.pendingActivityType = pendingActivityType
        val intent = Intent()
        intent.setClass(attachedContext, AppRestrictionActivity::class.java)
        intent.putExtra(
            "activity_type",
            pendingActivityType
        )
        requireActivity().startActivityForResult(intent, pendingActivityType)
    }

    /**
     * For each type, the title shows the list size, the size is cached, and a badge shows the
     * not-yet-in-mode count when it is positive. Type 0 uses thirdItemTitle and secondSwitchTitle,
     * 1 uses firstItemTitle and subtitleText, and 2 uses secondItemTitle and firstItemSummary.
     * Example: a type 1 list of 5 with 2 in the mode map shows 5 and badge 3. A null list shows 0
     * and hides the badge.
     */
    private fun updateAppCounts() {
        viewModel.filterRestrictions(0)?.run {
            binding.thirdItemTitle.text = attachedContext.resources.getString(
                R.string.count_selected,
                size
            )
            sleepingAppCount = size
            val unmonitoredCount =
                countUnmonitoredApps(this, 0)
            if (unmonitoredCount > 0) {
                binding.secondSwitchTitle.text =
                    attachedContext.resources.getString(R.string.count_selected, unmonitoredCount)
                binding.secondSwitchTitle.visibility = View.VISIBLE
            } else {
                binding.secondSwitchTitle.visibility = View.GONE
            }
        } ?: run {
            binding.thirdItemTitle.text =
                attachedContext.resources.getString(R.string.count_selected, 0)
            sleepingAppCount = 0
            binding.secondSwitchTitle.visibility = View.GONE
        }

        viewModel.filterRestrictions(1)?.run {
            binding.firstItemTitle.text = attachedContext.resources.getString(
                R.string.count_selected,
                size
            )
            deepSleepAppCount = size
            val unmonitoredCount =
                countUnmonitoredApps(this, 1)
            if (unmonitoredCount > 0) {
                binding.subtitleText.text =
                    attachedContext.resources.getString(R.string.count_selected, unmonitoredCount)
                binding.subtitleText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = View.GONE
            }
        } ?: run {
            binding.firstItemTitle.text =
                attachedContext.resources.getString(R.string.count_selected, 0)
            deepSleepAppCount = 0
            binding.subtitleText.visibility = View.GONE
        }

        viewModel.filterRestrictions(2)?.run {
            binding.secondItemTitle.text = attachedContext.resources.getString(
                R.string.count_selected,
                size
            )
            neverSleepingAppCount = size
            val unmonitoredCount =
                countUnmonitoredApps(this, 2)
            if (unmonitoredCount > 0) {
                binding.firstItemSummary.text =
                    attachedContext.resources.getString(R.string.count_selected, unmonitoredCount)
                binding.firstItemSummary.visibility = View.VISIBLE
            } else {
                binding.firstItemSummary.visibility = View.GONE
            }
        } ?: run {
            binding.secondItemTitle.text =
                attachedContext.resources.getString(R.string.count_selected, 0)
            neverSleepingAppCount = 0
            binding.firstItemSummary.visibility = View.GONE
        }
    }

    /**
     * Shows the section only when the switch value is "1" or "3", the notification time is not
     * "0", and list type 4 filtered by 1 is non-empty. A legacy role manager must also hold more
     * candidates than role candidates. Each time it is shown, an event with value 0 is sent.
     */
    private fun updateCandidateVisibility() {
        val canShowCandidateView: Boolean
        val switchState = settingsHelper.getSpcmSwitchValue()
        if ("1" == switchState || "3" == switchState) {
            if ("0" == BatteryDBUtils.getDeepSleepNotificationTime(attachedContext)) {
                SemLog.d(TAG, "canShowCandidateView deep sleep notification time is 0")
                canShowCandidateView = false
            } else {
                val items = viewModel.getListByType(4, 1)
                if (items != null && items.isNotEmpty()) {
                    // A new manager is built on every call.
                    val roleManager = RoleDeepSleepManager(attachedContext, false)
                    val conflictApps = roleManager.mRoleCandidates
                    val candidateApps = roleManager.mCandidateApps
                    var notificationAllowed = true
                    // Non-legacy managers always allow the section. In legacy mode, 3 candidates
                    // against 3 role candidates hides it.
                    if (roleManager.mIsLegacy) {
                        try {
                            Log.i(
                                "RoleConflictDeepSleepManager",
                                "isNotificationAllowed ${candidateApps.size}, ${conflictApps.size}"
                            )
                            if (candidateApps.size <= conflictApps.size) {
                                notificationAllowed = false
                            }
                        } catch (e: Exception) {
                            Log.w("RoleConflictDeepSleepManager", "error", e)
                        }
                    }
                    canShowCandidateView = notificationAllowed
                } else {
                    SemLog.d(TAG, "canShowCandidateView data is empty")
                    canShowCandidateView = false
                }
            }
        } else {
            SemLog.d(TAG, "canShowCandidateView AppPowerSwitch is off")
            canShowCandidateView = false
        }

        if (canShowCandidateView) {
            binding.titleText.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.VISIBLE
            SALogger.sendEventWithValue(
                attachedContext.getString(R.string.screenID_AppPowerManagement),
                attachedContext.getString(R.string.eventID_AppPowerManagement_AppSlatedForDeepSleep),
                0L
            )
            return
        }
        binding.titleText.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE
    }

    companion object {
        private const val TAG = "DC.ApmFragment"
    }
}

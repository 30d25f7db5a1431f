/*
 * Shows a single nudge that offers to turn on power saving, and decides on every relevant data
 * change whether it should be visible. onAttach stores the context and logging IDs. onCreateView
 * builds the binding around the nudge view. onViewCreated registers observers on several LiveData
 * sources, and each of them re-runs updateNudgeVisibility. The battery info and the power-saving
 * status are cached in fields by their observers, so the decision always uses the latest value of
 * each.
 */
package app.nudge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.battery.PowerSavingNudgeHelper
import app.battery4.BatteryInfoLiveData
import app.battery5.BatteryUsageState
import app.battery5.TaskState
import app.binding.NudgeBinding
import app.compat.UserUtils
import app.logging2.SALogger
import app.powermode.viewmodel.SubPowerModeViewModel
import app.powermode3.PowerModeHandler
import app.restrict.BatteryDataRepository
import app.restrict.BatterySleepChargingViewModel
import app.restrict.MultiDelegate
import views.ViewLookup
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.DcNudgeView
import com.samsung.android.util.SemLog
import java.util.Locale

class BatteryNudgeFragment : Fragment() {
    lateinit var binding: NudgeBinding
    private var viewModel: SubPowerModeViewModel? = null
    private lateinit var context: Context

    private lateinit var screenId: String
    private lateinit var eventId: String
    /**
     * Filled by the battery info observer. While it is null, updateNudgeVisibility hides the
     * power-saving nudge.
     */
    @JvmField var batteryState: TaskState? = null
    @JvmField var powerSavingStatus: BatteryUsageState? = null
    private fun onPowerSavingClicked() {
        SemLog.d("DC.BatteryNudgeFragment", "Clicked Turn on Power saving nudge")
        // The nudge's click listener is only attached after updateNudgeVisibility has seen a
        // non-null viewModel.
        viewModel!!.setPowerSavingEnabled(true)
        // Detail "2" separates this click from the ChargeNow click, which logs "1" under the same
        // screen and event IDs.
        SALogger.insertEventLogWithDetail(screenId, eventId, "2")
    }
    private fun onChargeNowClicked() {
        val intent = Intent("com.samsung.android.sm.ACTION_OPTIMIZED_CHARGING_NOTI_DISMISSED")
        context.sendBroadcastAsUser(intent, UserUtils.getCurrentUserHandle(context))
        SemLog.d("DC.BatteryNudgeFragment", "Clicked ChargeNow nudge")
        PowerModeHandler(context).insertDumpRecord("DC.BatteryNudgeFragment", "Clicked ChargeNow nudge",System.currentTimeMillis())
        SALogger.insertEventLogWithDetail(screenId, eventId, "1")
    }

    /**
     * The nudge view is only hidden when it currently shows the power-saving text, so other text
     * set on the same view is left alone.
     */
    fun updateNudgeVisibility() {
        val turnOnPowerSavingNudgeName = context.getString(R.string.turn_on_power_saving)
        val batterySnapshot = batteryState
        val usageSnapshot = viewModel

        // Any missing input counts as "do not show". A null status fails isComplete() != true, so
        // the !! below cannot meet null.
        if (batterySnapshot == null || usageSnapshot == null || powerSavingStatus?.isComplete() != true) {
            if (binding.nudge.getNudgeText() == turnOnPowerSavingNudgeName) {
                binding.nudge.visibility = View.GONE
            }
            return
        }
        val currentMode = usageSnapshot.powerModeRepository.modeSetting.currentMode()
        val psmEnabled = usageSnapshot.powerModeRepository.getPwrMdEnabled(currentMode)
        val nudgeHelperResult = PowerSavingNudgeHelper.evaluateNudge(context, powerSavingStatus!!, batterySnapshot.mode)
        val isMeetingConditions = nudgeHelperResult.shouldNudge
        // A cancelled value of true is treated as charging here.
        val isNotCharging = !batterySnapshot.cancelled
        // status 5 marks a full battery
        val isNotFull = batterySnapshot.failed != 5
        val isPowerSavingOn = usageSnapshot.powerModeRepository.isPowerModeOn()
        // For example, helper true, cancelled false, failed 3, power saving off and psmEnabled
        // true gives show=true. If any one of these flips, the nudge is hidden.
        val shouldShowNudge = isMeetingConditions && isNotCharging && isNotFull && !isPowerSavingOn && psmEnabled
        SemLog.d("DC.BatteryNudgeFragment",
            String.format(Locale.US,"checkPwrSavingNudge: show=%b (helper=%b, !charging=%b, !isFull=%b,"
                        + " !psmOn=%b, psmEnabled=%b)",
                shouldShowNudge,
                isMeetingConditions,
                isNotCharging,
                isNotFull,
                !isPowerSavingOn,
                psmEnabled))

        if (shouldShowNudge) {
            binding.nudge.setNudgeIcon(
                context.getDrawable(R.drawable.ic_power_saving_mode_leaf_battery))
            binding.nudge.setNudgeText(turnOnPowerSavingNudgeName)
            // The listener is replaced on every evaluation that shows the nudge.
            binding.nudge.setOnClickListener { onPowerSavingClicked() }
            binding.nudge.visibility = View.VISIBLE
            return
        }
        if (binding.nudge.getNudgeText() == turnOnPowerSavingNudgeName) {
            binding.nudge.visibility = View.GONE
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        screenId = context.getString(R.string.screenID_BatteryMain)
        eventId = context.getString(R.string.eventID_BatteryItem_BatteryNudge)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // The view is inflated without a parent. The cast below throws ClassCastException if the
        // layout root is not a LinearLayout.
        val root = inflater.inflate(R.layout.battery_nudge, null, false)
        // Fails fast with the resource name if the layout has no nudge child, so binding.nudge is
        // non-null after this method.
        val nudgeView = ViewLookup.findChildViewById(R.id.nudge, root) as DcNudgeView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.nudge))
        val layout = root as LinearLayout
        val nudgeBinding = NudgeBinding()
        nudgeBinding.nudge = nudgeView
        this.binding = nudgeBinding
        return layout
    }
    override fun onResume() {
        super.onResume()
        binding.nudge.refreshLightEffect()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All observers use viewLifecycleOwner, so they are dropped with the view. Their emitted
        // values are ignored here, and they only trigger a re-evaluation.
        ViewModelProvider(requireActivity())[BatterySleepChargingViewModel::class.java]
            .sleepChargingData
            .observe(viewLifecycleOwner) {
                updateNudgeVisibility()
            }

        val subViewModel = ViewModelProvider(requireActivity())[SubPowerModeViewModel::class.java]
        viewModel = subViewModel

        // psmen may be null, in which case no observer is registered for it.
        subViewModel.psmen?.observe(viewLifecycleOwner) {
            updateNudgeVisibility()
        }

        viewModel?.canPowerSavingNudges?.observe(viewLifecycleOwner) { usageState ->
            powerSavingStatus = usageState as BatteryUsageState
            updateNudgeVisibility()
        }

        (MultiDelegate.getInstance(context).delegate as BatteryInfoLiveData)
            .observe(viewLifecycleOwner) { info ->
                batteryState = info as TaskState?
                updateNudgeVisibility()
            }

        BatteryDataRepository.getInstance(context).usageStateData
            .observe(viewLifecycleOwner) {
                updateNudgeVisibility()
            }

        super.onViewCreated(view, savedInstanceState)
    }
    /**
     * Static entry points that forward to the private click handlers of the given fragment.
     */
    companion object {
        @JvmStatic
        fun onPowerSavingClicked(fragment: BatteryNudgeFragment) {
            fragment.onPowerSavingClicked()
        }

        @JvmStatic
        fun onChargeNowClicked(fragment: BatteryNudgeFragment) {
            fragment.onChargeNowClicked()
        }
    }
}

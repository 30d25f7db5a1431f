/*
 * Runs the battery information progress area. onAttach stores the context, onCreate gets a
 * PowerSaveViewModel scoped to this fragment, onCreateView inflates the layout and hands it to
 * BatteryInfoProgressView, and onViewCreated subscribes the observers. Each TaskState from the
 * battery info LiveData goes to that view, and onResume asks the LiveData to load again. Changes
 * from two activity-scoped view models also trigger a reload, but only after their first value.
 * The estimated-info icon opens BatteryEstimatedInfoDialog and sends an analytics event.
 */
package com.samsung.android.sm.battery.ui.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.SALogger
import app.battery5.TaskState
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import androidx.constraintlayout.widget.ConstraintLayout.b_2 as ConstraintLayoutParams
import app.battery.deterioration.BatteryDeteriorationUtils
import app.battery2.JalviBexViewModel
import app.battery2.BatterySleepChargingViewModel
import app.battery2.PowerSaveViewModel

open class BatteryInfoProgressFragment : Fragment() {

    companion object {
        private const val TAG = "DC.BatteryInfoFragment"

        /** The estimated-info icon's click: shows the estimated info dialog. */
        @JvmStatic
        fun onInfoIconClick(fragment: BatteryInfoProgressFragment, view: View) {
            fragment.showEstimatedInfo(view)
        }

        /** The estimated-information row was clicked: the fragment shows its dialog. */
        @JvmStatic
        fun onEstimatedInfoClicked(fragment: BatteryInfoProgressFragment, view: View) {
            fragment.showEstimatedInfo(view)
        }
    }

    /**
     * Set in onCreateView; an update arriving before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBatteryInfoProgressView: BatteryInfoProgressView
    private lateinit var mBatteryInfoProgressViewModel: PowerSaveViewModel
    /**
     * Set in onAttach, which runs before onCreate and onCreateView, where it is first read.
     */
    private lateinit var mContext: Context

    /**
     * Each flag is true once its LiveData has delivered at least one value to the current
     * observers; subscribeUi resets both.
     */
    private var mHasReceivedJalviBexData = false
    private var mHasReceivedSleepChargingData = false

    private fun initInformationClickListener(estimatedInfo: ImageView?) {
        // If the layout has no estimated_info view, it gets neither a click listener nor a
        // tooltip.
        if (estimatedInfo != null) {
            estimatedInfo.setOnClickListener { view -> showEstimatedInfo(view) }
            BatteryDeteriorationUtils.setInformationTooltip(mContext, estimatedInfo, mContext.getString(R.string.battery_estimated_info_dialog_title))
        }
    }

    private fun showEstimatedInfo(view: View) {
        // The dialog is shown through childFragmentManager under TAG, so it belongs to this
        // fragment rather than the activity.
        BatteryEstimatedInfoDialog().show(childFragmentManager, TAG)
        SALogger.sendSimpleEvent(mContext.getString(R.string.screenID_BatteryMain),
            mContext.getString(R.string.eventID_BatteryItem_EstimatedInformation))
    }

    private fun updateBatteryInfo(batteryInfo: TaskState?) {
        SemLog.d(TAG, "updateBatteryInfoProgressView")
        // A null TaskState is passed on as is; the view logs it and keeps its previous state.
        mBatteryInfoProgressView.updateBatteryInfoProgressView(batteryInfo)
    }

    // The first value arrives on subscription; battery info is reloaded only on later changes
    private fun jalviBexDataReceived(jalviBexData: Int?) {
        // The flag is set whatever the value is, even null. With values A then B, A only sets the
        // flag and B triggers loadInitialBatteryInfo.
        if (mHasReceivedJalviBexData) {
            mBatteryInfoProgressViewModel.powerStateHolder.batteryInfoLiveData.loadInitialBatteryInfo()
        }
        mHasReceivedJalviBexData = true
    }

    private fun sleepChargingDataReceived(sleepChargingEnabled: Boolean?) {
        // Sleep-charging changes follow the same first-value rule as the JalviBex data.
        if (mHasReceivedSleepChargingData) {
            mBatteryInfoProgressViewModel.powerStateHolder.batteryInfoLiveData.loadInitialBatteryInfo()
        }
        mHasReceivedSleepChargingData = true
    }

    private fun setHorizontalWeight(view: View?, horizontalWeight: Float) {
        if (view != null) {
            val layoutParams = view.layoutParams
            // Only ConstraintLayout params are changed; a null view or any other params type is
            // left as it is.
            if (layoutParams is ConstraintLayoutParams) {
                layoutParams.O = horizontalWeight
                // Setting the params back on the view makes it request a new layout with the
                // changed value.
                view.layoutParams = layoutParams
            }
        }
    }

    private fun subscribeUi() {
        // subscribeUi runs on every onViewCreated. Without this reset, the value that a new
        // observer receives at once on a recreated view would be treated as a change and cause an
        // extra reload.
        mHasReceivedJalviBexData = false
        mHasReceivedSleepChargingData = false
        // The view lifecycle owner removes these observers in onDestroyView, so a recreated view
        // does not leave duplicates behind.
        mBatteryInfoProgressViewModel.powerStateHolder.batteryInfoLiveData.observe(
            getViewLifecycleOwner(),
                Observer { batteryInfo -> updateBatteryInfo(batteryInfo) }
        )
        // Using the activity as the ViewModel owner shares this instance with everything else in
        // the activity; requireActivity throws if the fragment is not attached.
        ViewModelProvider(requireActivity()).get(
            JalviBexViewModel::class.java
        ).liveData.observe(
            getViewLifecycleOwner(),
                Observer { jalviBexData -> jalviBexDataReceived(jalviBexData) }
        )
        ViewModelProvider(requireActivity()).get(
            BatterySleepChargingViewModel::class.java
        ).sleepChargingEnabled.observe(
            getViewLifecycleOwner(),
                Observer { sleepChargingEnabled -> sleepChargingDataReceived(sleepChargingEnabled) }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model outlives view recreation but not the fragment
        // itself.
        mBatteryInfoProgressViewModel =
            ViewModelProvider(this).get(PowerSaveViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_battery_info_progress, container, false)
        setHorizontalWeight(rootView.findViewById<View>(R.id.title_text), 4.0f)
        setHorizontalWeight(rootView.findViewById<View>(R.id.title_description), 6.0f)
        // The tooltip text is read from mContext, which onAttach has already set by this point.
        initInformationClickListener(rootView.findViewById(R.id.estimated_info))
        mBatteryInfoProgressView =
            BatteryInfoProgressView(mContext, rootView as ViewGroup)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        SemLog.i(TAG, "onResume")
        // Every resume requests a fresh load. The result reaches the progress view only through
        // the observer registered in subscribeUi.
        mBatteryInfoProgressViewModel.powerStateHolder.batteryInfoLiveData.loadInitialBatteryInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing here means the view lifecycle owner exists and mBatteryInfoProgressView is
        // already set before any update arrives.
        subscribeUi()
    }
}

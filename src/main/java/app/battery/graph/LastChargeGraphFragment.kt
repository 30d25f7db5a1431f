/*
 * Shows the battery graph since the last full charge, with its screen time texts and a gradation
 * board. onAttach builds the LastChargeTopView holder and the graph adapter. onCreateView binds
 * the inflated TextViews into the holder and hands the root to the adapter. onActivityCreated
 * wires two observers that push new data into both, and each emission replaces chargeData
 * wholesale. onStart asks the view model's repository to refresh, which relies on viewModel having
 * been set in onActivityCreated.
 */
package app.battery.graph

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.battery2.BatteryDataRepository
import app.battery2.BatteryStatsViewModel
import battery.BatteryInfoLiveData
import app.battery5.BatteryUsageState
import app.battery.usage2.LastChargeGraphView
import com.samsung.android.lool.R

open class LastChargeGraphFragment : BaseFragment() {
    lateinit var viewModel: BatteryStatsViewModel

    /**
     * Holds an empty BatteryUsageState until the first liveData value arrives.
     */
    @JvmField
    var chargeData: BatteryUsageState = BatteryUsageState()
    lateinit var views: LastChargeTopView
    lateinit var adapter: LastChargeGraphView

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        views = LastChargeTopView().apply {
            this.context = context
        }
        // Both objects are created here rather than in onCreateView, because onCreateView fills
        // views and calls adapter.init, so they must exist before inflation.
        adapter = LastChargeGraphView(context, 103)
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(BatteryStatsViewModel::class)
        // Observing with viewLifecycleOwner ties the observer to the view, so updates stop once
        // the view is destroyed.
        viewModel.liveData.observe(viewLifecycleOwner) {
            chargeData = it.lastFullCharge
            chargeData.updateScreenTime(chargeData.batteryUsageLastChargeList.getFormat())
            adapter.setList(chargeData.batteryUsageLastChargeList.appUsageMap)
            views.updateGraphScreenTimeText(chargeData)
        }

        (BatteryDataRepository.getInstance(requireContext()).batteryInfo as BatteryInfoLiveData)
            .observe(viewLifecycleOwner) {
                views.updateGradationBoard(requireContext(), it)
            }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.last_charge_graph_fragment, container, false)
        val group = root as ViewGroup
        views.titleView = group.findViewById<TextView>(R.id.battery_usage_text)
        views.screenOnView = group.findViewById<TextView>(R.id.screen_on_time_tv)
        views.screenOffView = group.findViewById<TextView>(R.id.screen_off_time_tv)
        adapter.init(group)
        return root
    }

    final override fun onStart() {
        super.onStart()
        viewModel.repository.checkMonkeyAndRefresh()
    }
}

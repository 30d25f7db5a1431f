/*
 * Hosts a graph and three summary text views, backed by a LastChargeTopView and by a
 * LastChargeGraphView built with type 103. onAttach must create both holders before onCreateView
 * binds the text views into one and passes the root view to the other. Once the activity exists, a
 * fragment-scoped BatteryStatsViewModel and the shared BatteryInfoLiveData delegate are each
 * passed a BatteryStateObserver with a different number. onStart asks the view model's repository
 * to refresh.
 */
package app.battery.usage2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.battery4.BatteryInfoLiveData
import app.battery5.BatteryUsageState
import app.restrict.BatteryStatsViewModel
import app.restrict.MultiDelegate
import com.samsung.android.lool.R

open class LastChargeGraphFragment : BatteryBaseFragment() {

    lateinit var viewModel: BatteryStatsViewModel
    lateinit var graphViews: LastChargeTopView
    lateinit var graphPresenter: LastChargeGraphView
    @JvmField
    var chargeData = BatteryUsageState()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this)[BatteryStatsViewModel::class.java]
        // The shared delegate is cast to BatteryInfoLiveData, so a delegate of any other type
        // throws ClassCastException here.
        viewModel.liveData.e(viewLifecycleOwner, BatteryStateObserver(this, 1))
        (MultiDelegate.getInstance(requireContext()).delegate as BatteryInfoLiveData).e(
            viewLifecycleOwner,
            BatteryStateObserver(this, 0)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        graphViews = LastChargeTopView()
        graphViews.context = context
        graphPresenter =
            LastChargeGraphView(context, 103)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.last_charge_graph_fragment, container, false)
        val group = view as ViewGroup
        graphViews.chargeTitleText = group.findViewById(R.id.battery_usage_text) as TextView?
        graphViews.screenOnText = group.findViewById(R.id.screen_on_time_tv) as TextView?
        graphViews.screenOffText = group.findViewById(R.id.screen_off_time_tv) as TextView?
        graphPresenter.init(group)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so each return to the fragment requests fresh
        // data.
        viewModel.repository.refresh()
    }
}

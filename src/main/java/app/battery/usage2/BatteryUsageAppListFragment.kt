/*
 * Hosts a battery-usage app list: it reads the selected day and graph type from its arguments,
 * builds a BatteryUsageDetailAppList adapter and lets it fill the inflated layout. A
 * BatteryStatsViewModel's live data is observed through a ResultDispatcher for as long as the view
 * lifecycle lasts. onStart starts the adapter loading and refreshes the view model's repository,
 * and onStop stops the adapter's icon and anomaly loaders.
 */
package app.battery.usage2

import analytics.events.AppUtils
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.restrict.BatteryStatsViewModel
import app.battery5.BatteryUsageState
import app.ui.ResultDispatcher
import com.samsung.android.lool.R

class BatteryUsageAppListFragment : BatteryBaseFragment() {
    var usageData = BatteryUsageState()
    /**
     * Assigned in onAttach, which runs before onCreateView, so the adapter is never built before
     * this is set.
     */
    private lateinit var context: Context
    lateinit var viewModel: BatteryStatsViewModel
    var selectedDayIndexData = 6
    var hourCountIndexData = 24
    var graphType = 101
    lateinit var appListAdapter: BatteryUsageDetailAppList

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModelProvider = ViewModelProvider(this)
        val viewModelClass = BatteryStatsViewModel::class
        viewModel = viewModelProvider.get(viewModelClass.java)
        val liveData = viewModel.liveData
        // Observation is tied to the view lifecycle, so it ends when the view is destroyed rather
        // than the fragment.
        liveData.observe(viewLifecycleOwner, ResultDispatcher(20, this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without arguments the field defaults stay in place: day index 6 and graph type 101.
        val args = getArguments()
        if (args != null) {
            this.selectedDayIndexData = args.getInt(
                "extra_selected_day_index",
                6
            )
            this.graphType = args.getInt("extra_graph_type", 101)
        }
        this.appListAdapter = BatteryUsageDetailAppList(this.context, this.graphType)
        val view =
            inflater.inflate(R.layout.battery_usage_app_list_fragment, container, false) as ViewGroup
        val subHeading = view.findViewById<TextView>(R.id.list_subheader)
        val subHeadingOnContentBg = view.findViewById<TextView>(R.id.list_subheader_on_contentbg)
        // Only 101 and 103 pick a subheader; any other type leaves both as the layout inflates
        // them.
        if (this.graphType == 101) {
            subHeading.setVisibility(View.VISIBLE)
            subHeadingOnContentBg.setVisibility(View.GONE)
        } else if (this.graphType == 103) {
            subHeading.setVisibility(View.GONE)
            subHeadingOnContentBg.setVisibility(View.VISIBLE)
        }
        AppUtils.setHeaderDescription(this.context, subHeading, subHeading.text)
        AppUtils.setHeaderDescription(this.context, subHeadingOnContentBg, subHeadingOnContentBg.text)
        this.appListAdapter.setupView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // viewModel is assigned in onActivityCreated, which runs before onStart.
        this.appListAdapter.startLoading()
        viewModel.repository.refresh()
    }

    override fun onStop() {
        super.onStop()
        // Stops both background loaders so no work keeps running while the fragment is not
        // visible.
        appListAdapter.iconLoader.stopThread()
        appListAdapter.anomalyLoader.stop()
    }
}

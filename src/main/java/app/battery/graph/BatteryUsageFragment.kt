/*
 * Shows the battery usage app list for one day and graph type. It reads the selected day and graph
 * type from its arguments and builds a RemoveByTypePredicate adapter around the inflated layout.
 * Loading starts and stops with the fragment. The context saved in onAttach must exist before
 * onCreateView creates the adapter. The BatteryStatsViewModel obtained in onActivityCreated is
 * used again in onStart to ask its repository to refresh.
 */
package app.battery.graph

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.lool.R
import app.observer.DispatchObserver
import app.battery5.BatteryUsageState
import app.battery2.BatteryStatsViewModel

class BatteryUsageFragment : BaseFragment() {
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateView, where the
     * adapter is built from it.
     */
    private lateinit var _context: Context
    private lateinit var batteryStatsViewModel: BatteryStatsViewModel
    lateinit var adapter: RemoveByTypePredicate
    /**
     * Day index used when the arguments carry no extra_selected_day_index; both defaults are 6.
     */
    var selectedDayIndex = 6
    var displayHours = 24

    var graphType = 101
    var batteryUsageData = BatteryUsageState()

    /** The usage data the list shows (name as the date selection reads it). */
    val viewModel: BatteryUsageState
        get() = batteryUsageData

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        batteryStatsViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras,
        ).get(BatteryStatsViewModel::class.java)

        batteryStatsViewModel.liveData.e(
            viewLifecycleOwner,
            DispatchObserver(
                14,
                this
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        arguments?.let {
            selectedDayIndex = it.getInt("extra_selected_day_index", 6)
            graphType = it.getInt("extra_graph_type", 101)
        }

        // Built on every onCreateView, so a recreated view gets a new adapter with the graph type
        // read just above.
        adapter = RemoveByTypePredicate(_context, graphType)

        val rootView =
            inflater.inflate(
                R.layout.battery_usage_app_list_fragment,
                container,
                false,
            )

        val listSubheaderView = rootView.findViewById(R.id.list_subheader) as TextView
        val listSubheaderOnContentbgView =
            rootView.findViewById(R.id.list_subheader_on_contentbg) as TextView

        // Only 101 and 103 switch the two subheaders; any other graph type leaves both as the
        // layout defines them.
        when (graphType) {
            101 -> {
                listSubheaderView.visibility = View.VISIBLE
                listSubheaderOnContentbgView.visibility = View.GONE
            }

            103 -> {
                listSubheaderView.visibility = View.GONE
                listSubheaderOnContentbgView.visibility = View.VISIBLE
            }
        }

        adapter.setupView(rootView as ViewGroup)

        return rootView
    }

    override fun onStart() {
        super.onStart()
        adapter.startLoading()
        // Uses batteryStatsViewModel from onActivityCreated, which runs before onStart, so the
        // lateinit field is set here.
        batteryStatsViewModel.repository.checkMonkeyAndRefresh()
    }

    override fun onStop() {
        super.onStop()
        // Stops the icon and anomaly loaders that startLoading in onStart set going.
        adapter.iconLoader.stopThread()
        adapter.anomalyLoader.stop()
    }
}

/*
 * Shows the app care report history for one issue type as a list under the activity's floating
 * toolbar. onAttach builds the icon cache and the adapter, onCreateView inflates the layout and
 * wires the list to the adapter and toolbar, and onViewCreated resolves the issue type from the
 * arguments, feeds that type's DAO history into the view model's mediator live data and observes
 * the result. The icon loader thread runs only between onStart and onStop. In onDestroy, the
 * history rows of the type are updated through the content resolver while holding the DAO's lock.
 */
package app.melvotia.history

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.g1_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.util.AppIconCache
import app.common.ui.FloatingBottomLayoutAttacher
import app.observer.DispatchObserver
import app.optimize.AppOptimizeViewModel
import app.ui.binding.RecyclerBindingBase
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R
import issuehistory.CareReportHistoryDao
import fadingedge.FadingEdgeNone
import app.provider.contract.AppIssueHistoryColumns

class AppCareReportFragment : Fragment() {
    /**
     * Set in onAttach, so it is ready before onCreateView inflates with it.
     */
    lateinit var hostContext: Context

    lateinit var binding: RecyclerBindingBase
    lateinit var adapter: MelvoTiaHistoryAdapter
    lateinit var viewModel: AppOptimizeViewModel
    lateinit var toolbarLayout: FloatingToolbarLayout
    lateinit var scrollHelper: AppIconCache

    var navigationBarHeight = 0
    /** The bottom inset last applied to the list. */
    var bottomInset = 0

    /** Pads the list above the floating bottom bar. */
    val floatingBottom get() = FloatingBottomLayoutAttacher
    /**
     * Key into AppCareReportPresenter.headerMap, found by reverse lookup of the argument value;
     * stays 0 when no entry matches or there are no arguments.
     */
    var careReportType = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
        // Shared with the adapter; its loader thread is started in onStart and stopped in onStop.
        scrollHelper = AppIconCache(context, R.dimen.winset_list_icon_size)
        adapter = MelvoTiaHistoryAdapter(
            hostContext,
            scrollHelper,
            activityResultLauncher
        )
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, before onAttach hands the launcher to the adapter.
     */
    val activityResultLauncher =
        registerForActivityResult(
            g1_2(2),
            ActivityResultHandler(0, this)
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Drops any views left in the container before the new layout is inflated into it.
        container?.removeAllViewsInLayout()

        // Read from arguments on first creation, otherwise from saved state.
        if (savedInstanceState == null) {
            arguments?.let {
                navigationBarHeight = it.getInt("NavigationBarHeight")
            }
        } else {
            // Restores the value written in onSaveInstanceState, so it survives recreation without
            // the arguments.
            navigationBarHeight = savedInstanceState.getInt("NavigationBarHeight")
        }

        // Initialize
        toolbarLayout = requireActivity().findViewById(R.id.sesl_floating_toolbar_layout)

        val regularInflater = LayoutInflater.from(hostContext)
        // attachToRoot is false because the returned root is attached by the fragment manager.
        binding = DataBindingUtil.inflate(
            regularInflater,
            R.layout.app_optimization_fragment,
            container,
            false
        )
        binding.headerLayout.setRoundedCorners(15)
        // The adapter and list settings are applied only when the list has no adapter yet.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(LinearLayoutManager.VERTICAL)
                adapter = this@AppCareReportFragment.adapter

                setFadingEdgeState(FadingEdgeNone)
                D0(true)
                C0(true)
                F0(true)

                // Lets the floating toolbar follow this list.
                toolbarLayout.setRecyclerView(this)
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        scrollHelper.startLoaderThread()
    }

    override fun onStop() {
        scrollHelper.stopLoaderThread()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize Data
        arguments?.getInt("care_report_type", 1008)?.let {
            // Example: the argument 1008 gives the headerMap key whose value is 1008;
            // adapter.issueType receives the raw value, not the key.
            careReportType = AppCareReportPresenter.headerMap.entries.firstOrNull { entry ->
                it == entry.value
            }?.key ?: 0
            adapter.issueType = it
        }

        val factory = defaultViewModelProviderFactory
        val extras = defaultViewModelCreationExtras
        // Scoped to this fragment's own store, so it outlives view recreation and keeps
        // optimizeType between calls.
        viewModel = ViewModelProvider(viewModelStore, factory, extras)[AppOptimizeViewModel::class.java]
        val issueType = AppCareReportPresenter.headerMap[careReportType]!!
        // Only a change of type adds a new source, so recreating the view with the same type does
        // not register the history a second time.
        if (viewModel.optimizeType != issueType) {
            viewModel.optimizeType = issueType
            // Feed the history of the new type into the shared live data
            val repository = viewModel.dataLoader
            @Suppress("UNCHECKED_CAST")
            val historyLiveData = repository.view as MediatorLiveData<Any?>
            val source = (repository.value as CareReportHistoryDao).getAppIssueHistory(issueType)
            historyLiveData.addSource(source) { historyLiveData.value = it }
        }
        viewModel.liveData.observe(
            viewLifecycleOwner,
            DispatchObserver(6, this)
        )

        binding.summaryText.setText(
            if (AppCareReportPresenter.headerMap[careReportType] == 1005) {
                R.string.auto_care_app_unuse_top_description
            }else {
                R.string.auto_care_app_abnormal_top_description
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        val issueType = AppCareReportPresenter.headerMap[careReportType]!!
        val dao = viewModel.dataLoader.value as CareReportHistoryDao
        // Holding the DAO's lock keeps this update from interleaving with other writes through the
        // same DAO.
        synchronized(dao.lock) {
            // Sets reddot_enabled on the history rows of this type
            val values = ContentValues()
            values.put("reddot_enabled", 1)
            try {
                // Joins the clauses for this type and for 1004 with AND and binds "0" as the
                // selection argument; a failure is logged and swallowed so onDestroy still
                // completes.
                dao.resolver.update(
                    AppIssueHistoryColumns.CONTENT_URI,
                    values,
                    CareReportHistoryDao.getWhereClause(issueType) + " AND " + CareReportHistoryDao.getWhereClause(1004),
                    arrayOf("0")
                )
            } catch (e: Exception) {
                Log.e("DC.CareReportHistoryDaoImpl", "updateDb error", e)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("NavigationBarHeight", navigationBarHeight)
    }
}

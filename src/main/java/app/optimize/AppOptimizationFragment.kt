/*
 * Shows the app issue history list for one care report category and, when the fragment is
 * destroyed, writes a red-dot flag back through the content resolver. onAttach builds the icon
 * cache and adapter, and onCreateView inflates the layout and wires the recycler view to the
 * floating toolbar. onViewCreated maps the care_report_type argument to reportType, binds the
 * fragment-scoped AppOptimizeViewModel to the history LiveData and picks the summary text. The
 * icon cache's worker thread runs only between onStart and onStop. onDestroy reads viewModel, so
 * it relies on onViewCreated having run first.
 */
package app.optimize

import app.ui.ResultDispatcher
import app.dashboard.ActivityResultHandler
import app.util.AppIconCache
import app.ui.binding.RecyclerBindingBase
import app.mapping.AppOptimizeViewModel
import issuehistory.CareReportHistoryDao
import app.provider.contract.AppIssueHistoryColumns
import app.livedata.ValueForwarder
import fadingedge.FadingEdgeHidden
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.f1_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R

class AppOptimizationFragment : Fragment() {
    lateinit var mContext: Context
    lateinit var binding: RecyclerBindingBase
    lateinit var adapter: MelvoTiaHistoryAdapter
    lateinit var viewModel: AppOptimizeViewModel
    lateinit var iconHelper: AppIconCache
    var floatingToolbar: FloatingToolbarLayout? = null
    var navHeight: Int = 0

    /**
     * Key into IssueCodeMap.codes, not the care report code itself; it stays 0 when there are no
     * arguments or no map value matches.
     */
    var reportType = 0

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as registerForActivityResult requires; the adapter receives it to launch activities from
     * list rows.
     */
    val activityLauncher = registerForActivityResult(
        f1_2(2),
        ActivityResultHandler(2, this@AppOptimizationFragment)
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        AppIconCache(context, R.dimen.winset_list_icon_size).also { this.iconHelper = it }
        // The adapter needs the context, so it is built here rather than at construction, and the
        // same instance is reused by onCreateView and onViewCreated.
        adapter = MelvoTiaHistoryAdapter(this.mContext, iconHelper, activityLauncher)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Drops any leftover children of the container without requesting a layout pass before the
        // new view is inflated into it.
        container?.removeAllViewsInLayout()
        // The navigation bar height comes from the arguments on a fresh creation, otherwise from
        // saved state.
        if (savedInstanceState == null && arguments != null) {
            navHeight = requireArguments().getInt("NavigationBarHeight")
        } else if (savedInstanceState != null) {
            navHeight = savedInstanceState.getInt("NavigationBarHeight")
        }
        // The host activity must contain this toolbar, because the recycler setup below
        // dereferences it with !!.
        floatingToolbar = requireActivity().findViewById<View>(R.id.sesl_floating_toolbar_layout) as FloatingToolbarLayout?

        LayoutInflater.from(mContext).also { binding = RecyclerBindingBase.inflate(it, container, false) }
        binding.headerLayout.setRoundedCorners(15)

        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(1)
                adapter = this@AppOptimizationFragment.adapter
                setFadingEdgeState(FadingEdgeHidden)
                D0(true)
                C0(true)
                F0(true)

                floatingToolbar!!.setRecyclerView(this)
            }
        }

        return binding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resolves the same category code that onViewCreated used to build the LiveData source.
        val categoryId = IssueCodeMap.codes[reportType] as Int
        val dao = viewModel.repository.holder as CareReportHistoryDao
        synchronized(dao.lock) {
            // Update the red dot state of this report type
            val values = ContentValues()
            values.put("reddot_enabled", 1)
            try {
                // The update runs while holding the DAO's lock, so it cannot interleave with other
                // code that synchronizes on that lock; a resolver failure is only logged.
                dao.resolver.update(
                    AppIssueHistoryColumns.CONTENT_URI,
                    values,
                    CareReportHistoryDao.getWhereClause(categoryId) + " AND " + CareReportHistoryDao.getWhereClause(1004),
                    arrayOf("0")
                )
            } catch (e: Exception) {
                Log.e("DC.CareReportHistoryDaoImpl", "updateDb error", e)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("NavigationBarHeight", navHeight)
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopThread in onStop, which stops the thread before calling super.onStop.
        iconHelper.startThread()
    }

    override fun onStop() {
        iconHelper.stopThread()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // 1. Get value from arguments
            val careReport = requireArguments().getInt("care_report_type", 1008)
            var matchedType = 0
            // Reverse lookup: the first key whose mapped value equals careReport becomes
            // reportType, so if key k maps to careReport then reportType is k; with no match it
            // stays 0.
            for (entry in IssueCodeMap.codes.entries) {
                if (careReport == entry.value) {
                    matchedType = entry.key as Int
                    break
                }
            }
            // reportType keeps the map key, while the adapter receives the raw care report code on
            // the next line.
            reportType = matchedType

            // pass argument to adapter
            adapter.reportType = careReport
        }

        // 2. Get ViewModel instance
        viewModel = ViewModelProvider(this).get(AppOptimizeViewModel::class.java)

        // 3. Set Live data
        val categoryId = IssueCodeMap.codes[reportType] as Int
        // A fragment-scoped ViewModel can outlive the view, so this guard keeps a recreated view
        // with the same category from attaching a second source to the mediator; a changed
        // category attaches the new source.
        if (viewModel.categoryId != categoryId) {
            viewModel.categoryId = categoryId
            val repository = viewModel.repository
            val appIssues = repository.primary as MediatorLiveData<Any?>
            val source = (repository.holder as CareReportHistoryDao).getAppIssueHistory(categoryId)
            appIssues.addSource(source, ValueForwarder(appIssues, 1))
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed rather
        // than when the fragment is.
        viewModel.appList.observe(viewLifecycleOwner, ResultDispatcher(11, this@AppOptimizationFragment))

        // 4. Set top summary text
        if ((IssueCodeMap.codes[reportType] as Int) == 1005) {
            binding.summaryText.setText(R.string.auto_care_app_unuse_top_description)
        } else {
            binding.summaryText.setText(R.string.auto_care_app_abnormal_top_description)
        }
    }
}

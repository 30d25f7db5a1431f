/*
 * Shows one app's issue history entry as a list, with a floating bottom navigation bar. onAttach
 * builds the AppIconCache and the list adapter, so both exist before onCreateView runs.
 * onCreateView reads the history entry, app type and navigation bar height from the arguments on
 * first creation and from saved state afterwards, and it inflates a view only when a history entry
 * is present. onViewCreated then gets the view model through a factory that is given this fragment
 * as its source, observes the model's live data and attaches the bottom bar. The cache's loader
 * thread runs only between onStart and onStop.
 */
package app.issuehistory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.util.AppIconCache
import app.battery2.PolicyInChinaActionHandler
import app.dispatch.TaskRunnable
import app.common.ui.FloatingBottomLayoutAttacher
import app.excepted.ui.CallbackDispatcher
import app.common.ui.ButtonBarHolder
import app.floatingbottom.FloatingBottomAttacher
import app.observer.DispatchObserver
import app.optimize.OptimizeViewModel
import app.selectlist.TaskRunner
import app.ui.binding.IssueHistoryBindingBase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.history.data.AppIssueHistoryData
import fadingedge.FadingEdgeNone

class IssueHistoryFragment : Fragment(), PolicyInChinaActionHandler.ViewModelSource {
    lateinit var binding: IssueHistoryBindingBase
    /**
     * Set in onAttach and used for the adapter and the layout inflater; reading it before onAttach
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    lateinit var adapter: HistoryRecyclerAdapter
    lateinit var toolbarLayout: FloatingToolbarLayout

    var navigationBarHeight = 0
    /**
     * Falls back to 1008 when the key is absent, both in the arguments and in saved state, and is
     * passed to OptimizeViewModel by createViewModel.
     */
    var appType = 0

    /**
     * When this is null, onCreateView returns no view, and the non-null assertion in
     * createViewModel would throw.
     */
    @JvmField var historyData: AppIssueHistoryData? = null
    /**
     * Set in onViewCreated from FloatingBottomAttacher.attach, which can return null;
     * navigationView asserts it is non-null, so reading navigationView before then throws.
     */
    var bottomNavHolder: ButtonBarHolder? = null
    /** The bottom inset last applied to the list. */
    var bottomInset = 0

    /** Pads the list above the floating bottom bar. */
    val floatingBottom get() = FloatingBottomLayoutAttacher

    /** The attached bottom navigation bar. */
    val navigationView: ButtonBarHolder get() = bottomNavHolder!!

    lateinit var lifecycleHelper: AppIconCache

    val TAG = "IssueHistoryFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        this.lifecycleHelper = AppIconCache(context, R.dimen.winset_list_header_size)
        // Built before any view exists, so onCreateView can attach it to the freshly inflated
        // list.
        adapter = HistoryRecyclerAdapter(this.context, lifecycleHelper, parentFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The arguments are read only on first creation; once saved state exists, it takes
        // precedence and the arguments are ignored.
        if (savedInstanceState == null && arguments != null) {
            val parcelable = arguments?.getParcelable<AppIssueHistoryData>("AppHistoryData")
            appType = arguments?.getInt("AppTypeHistoryData", 1008)!!
            // getInt without a default yields 0 when the key is absent.
            navigationBarHeight = arguments?.getInt("NavigationBarHeight")!!.toInt()
            if (parcelable != null) {
                historyData = parcelable.copy()
            }
        } else if (savedInstanceState != null) {
            // Reads the keys written by onSaveInstanceState; the history entry is saved under a
            // different key than the one used in the arguments.
            historyData = savedInstanceState.getParcelable("app_history_data")
            appType = savedInstanceState.getInt("AppTypeHistoryData", 1008)
            navigationBarHeight = savedInstanceState.getInt("NavigationBarHeight", 0)
        }
        // Without a history entry the method returns null, so the fragment has no view and
        // onViewCreated is not called.
        historyData?.let {
            // removeAllViewsInLayout empties the container without requesting a layout; the
            // container then only supplies layout params, because the inflated view is not
            // attached to it.
            val historyContainer = requireActivity()
                .findViewById<ViewGroup>(R.id.issue_history_fragment_container)?.apply {
                    removeAllViewsInLayout()
                }
            toolbarLayout = requireActivity().findViewById(R.id.sesl_floating_toolbar_layout)
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.issue_history_fragment, historyContainer, false)
            binding.issueList.setRoundedCorners(15)
            // Setup runs only while the list has no adapter: it sets the layout manager and
            // adapter, removes the fading edge and item animator, and links the floating toolbar
            // to the list.
            if (binding.issueList.adapter == null) {
                binding.issueList.layoutManager = LinearLayoutManager(context)
                binding.issueList.setAdapter(adapter)
                binding.issueList.setFadingEdgeState(FadingEdgeNone)
                binding.issueList.D0(true)
                binding.issueList.F0(true)
                binding.issueList.C0(true)
                binding.issueList.setItemAnimator(null)
                toolbarLayout.setRecyclerView(binding.issueList)
            }
            return binding.root
        }
        return null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("app_history_data", historyData)
        outState.putInt("AppTypeHistoryData", appType)
        outState.putInt("NavigationBarHeight", navigationBarHeight)
    }

    override fun onStart() {
        super.onStart()
        lifecycleHelper.startLoaderThread()
    }

    override fun onStop() {
        super.onStop()
        lifecycleHelper.stopLoaderThread()
    }

    /** The history list's model, for this screen's app type and history entry. */
    override fun createViewModel(modelClass: Class<*>): androidx.lifecycle.ViewModel =
        OptimizeViewModel(requireContext(), appType, historyData!!)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider keeps one model per fragment store, so the factory is used only when
        // no model exists yet, for example on first creation but not after a configuration change.
        val list: OptimizeViewModel =
            ViewModelProvider(this, PolicyInChinaActionHandler(10, this)).get(OptimizeViewModel::class.java)
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed.
        list.optimizeLiveData.observe(
            getViewLifecycleOwner(),
            DispatchObserver(8,this))

        // A null result from attach skips all of the bottom-bar setup below.
        bottomNavHolder = FloatingBottomAttacher.attach(requireActivity(), R.layout.floating_bottom_navigation_view)
        bottomNavHolder?.let {
            val navigationView: BottomNavigationView? = it.bottomNav
            if (navigationView != null) {
                navigationView.setOnNavigationItemSelectedListener(CallbackDispatcher(26, this)
                )
                // Posting defers the task to a later main-thread message, after the root view has
                // been attached.
                binding.root.post(TaskRunnable(8,this, navigationView))
            }
            bottomNavHolder?.let {
                val recyclerView: RecyclerView? = binding.issueList
                if (recyclerView != null) {
                    recyclerView.post(TaskRunner(3,this))
                }
            }
        }
    }

}

/*
 * Shows two selectable performance items: bottom for option 0 (standard) and top for option 1
 * (light/comfort). They are backed by a LowHeatModeViewModel taken from the host activity's store.
 * Each value of resultData drives applyOptionChange, which checks one item, unchecks the other and
 * logs an event. onStart refreshes the heat mode. A search key or intent extra picks an item to
 * highlight once layout has run.
 */
package app.battery.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.SALogger
import app.ui.binding.SelectableItemsBinding
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import app.battery.deterioration.BatteryDeteriorationUtils
import logging.AppLog
import search.SearchableFragment
import app.util.SettingSearchUtils
import app.ui2.TaskRunner
import app.battery2.LowHeatModeViewModel
import app.battery.protection.GlobalLayoutListener

class PerformanceOptimizationFragment : Fragment(), SearchableFragment {
    private lateinit var binding: SelectableItemsBinding
    /**
     * Taken from the activity's store, so it survives this fragment's view being recreated.
     */
    lateinit var viewModel: LowHeatModeViewModel
    /**
     * Set in onCreate; applyOptionChange needs it for every event.
     */
    private lateinit var screenId: String

    override fun onSearchIntent() {
        handleSearchIntent()
    }

    /**
     * The do/while(false) is a block that break can leave, so the first match ends the search.
     * Example: the light key gives 1 and highlights topItemView. An extra_option of 0 gives
     * bottomItemView. Any other extra leaves -1, and nothing is highlighted.
     */
    private fun handleSearchIntent() {
        val hostActivity = activity ?: return
        hostActivity.intent?.let {
            val searchKey = SettingSearchUtils.consumeFragmentArgsKey(it)
            var option: Int = -1
            // The search key wins; otherwise the Welnetix extra option is used.
            do {
                if (!TextUtils.isEmpty(searchKey)) {
                    SemLog.d(TAG, "search key : $searchKey")

                    // The context is null when the fragment is detached. The key is then skipped,
                    // and the extra is still checked.
                    val context = context
                    if (context == null) {
                        SemLog.w(TAG, "Context is null, cannot process searchKey.")
                    } else {
                        SemLog.d(TAG, "search key : $searchKey")

                        if (searchKey == context.getString(R.string.key_performance_mode_light)) {
                            option = 1
                            break
                        } else if (searchKey == context.getString(R.string.key_performance_mode_standard)) {
                            option = 0
                            break
                        }
                    }
                }

                val extraOption = it.getIntExtra("extra_option", -1)
                if (extraOption == 0 || extraOption == 1) {
                    AppLog.log(
                        extraOption,
                        "handleWelnetix3 EXTRA_OPTION : ",
                        TAG
                    )
                    option = extraOption
                    break
                }
            } while (false)

            if (option != -1) {
                val targetItemView =
                    when (option) {
                        0 -> binding.bottomItemView
                        1 -> binding.topItemView
                        else -> null
                    }

                if (targetItemView == null) {
                    SemLog.w(
                        TAG,
                        "highlightView (selectable_item_container) not found inside targetItemView."
                    )
                    return
                }

                // Nothing is highlighted if the item has no selectable_item_container.
                targetItemView.findViewById<View>(R.id.selectable_item_container)?.let { highlightView ->
                    val markHighlightTask = GlobalLayoutListener(
                        targetItemView,
                        TaskRunner(11, hostActivity, targetItemView)
                    )

                    val highlightContainerTask = GlobalLayoutListener(
                        highlightView,
                        Runnable {
                            SemLog.d(TAG, "onGlobalLayout, call highlightSearchResult")
                            val bundle = Bundle().apply {
                                putBoolean("is_setting_searched_view", true)
                            }
                            SettingSearchUtils.highlightSearchedView(highlightView, bundle)
                        }
                    )

                    targetItemView.viewTreeObserver.addOnGlobalLayoutListener(markHighlightTask)
                    highlightView.viewTreeObserver.addOnGlobalLayoutListener(highlightContainerTask)
                }
            }
        }
    }

    /**
     * Values other than 0 and 1 are logged and return without changing checks or sending an event.
     * Example: 1 checks topItemView and logs the Comfort event.
     */
    fun applyOptionChange(optionToApply: Int) {
        val eventID = when (optionToApply) {
            1 -> {
                binding.bottomItemView.setChecked(false)
                binding.topItemView.setChecked(true)
                getString(R.string.eventID_PerformanceOpt_Comfort)
            }

            0 -> {
                binding.bottomItemView.setChecked(true)
                binding.topItemView.setChecked(false)
                getString(R.string.eventID_PerformanceOpt_Standard)
            }

            else -> {
                SemLog.d(TAG, "Shouldn't be here")
                return
            }
        }
        SALogger.sendSimpleEvent(screenId, eventID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        // The factory is built from the application, so the view model can hold the application.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
        viewModel = ViewModelProvider(
            activity.viewModelStore,
            factory,
            activity.defaultViewModelCreationExtras
        ).get(LowHeatModeViewModel::class.java)
        screenId = activity.getString(R.string.screenID_PerformanceOpt)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = k2.d_2.a(
            inflater,
            R.layout.fragment_performance_optimization,
            container,
            false
        )

        with(binding) {
            // A tap switches the low heat mode setting (0 standard, 1 comfort); the view model's
            // value then checks its item.
            bottomItemView.findViewById<View>(R.id.selectable_item_container)
                .setOnClickListener(SelectClickListener(this@PerformanceOptimizationFragment, 0))
            topItemView.findViewById<View>(R.id.selectable_item_container)
                .setOnClickListener(SelectClickListener(this@PerformanceOptimizationFragment, 1))
        }
        // LiveData replays its latest value to a new observer. A recreated view therefore
        // re-checks the items and logs the event again.
        viewModel.resultData.observe(
            viewLifecycleOwner,
            Observer<Int> { applyOptionChange(it) }
        )
        BatteryDeteriorationUtils.setAccessibilityForViews(
            binding
                .listLayout,
            listOf(binding.bottomItemView, binding.topItemView)
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        Log.i(TAG, "onStart")
        // Runs on every start, so the items follow changes made while the screen was hidden.
        viewModel.refreshHeatMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Search handling needs the bindings, so it runs once the view exists; onSearchIntent
        // covers later intents.
        handleSearchIntent()
    }

    companion object {
        private const val TAG = "PerformanceOptimizationFragment"
    }
}

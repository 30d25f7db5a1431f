/*
 * Shows three selectable performance-mode items and keeps exactly one checked from an Int value
 * held by an activity-scoped view model. onCreateView inflates the layout, gives each item a click
 * listener and passes enhancedProcessingData a lambda that maps the value to an item. onStart
 * reads the current mode and hands it to that same holder. The stored context comes from onAttach,
 * which the framework calls before onCreateView.
 */
package app.battery.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SeslLinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.restrict.EnhancedProcessingViewModel
import app.util3.MiscUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.common.ui.SelectableItemView

class EnhancedProcessingFragment : Fragment() {
    @JvmField
    var context: Context? = null
    @JvmField
    var listContainer: SeslLinearLayoutCompat? = null
    @JvmField
    var maxItem: SelectableItemView? = null
    @JvmField
    var optimizedItem: SelectableItemView? = null
    @JvmField
    var rootView: View? = null
    @JvmField
    var highItem: SelectableItemView? = null
    @JvmField
    var enhancedProcessingViewModel: EnhancedProcessingViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the context saved in onAttach rather than the supplied inflater;
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.fragment_enhanced_processing, container, false)
        listContainer =
            rootView!!.findViewById<View>(R.id.selectable_list_container) as SeslLinearLayoutCompat
        maxItem = rootView!!.findViewById<View>(R.id.max) as SelectableItemView
        highItem = rootView!!.findViewById<View>(R.id.high) as SelectableItemView
        optimizedItem = rootView!!.findViewById<View>(R.id.optimized) as SelectableItemView
        // Each listener gets the fragment and a fixed mode number: 0 for max, 1 for high, 2 for
        // optimized.
        maxItem!!.setOnClickListener(ModeClickListener(this, 0))
        highItem!!.setOnClickListener(ModeClickListener(this, 1))
        optimizedItem!!.setOnClickListener(ModeClickListener(this, 2))
        MiscUtils.setAccessibilityItems(
            listContainer!!,
            listOf<SelectableItemView?>(optimizedItem, highItem, maxItem)
        )
        // Scoped to the activity, so every fragment of that activity shares one view model
        // instance.
        enhancedProcessingViewModel =
            ViewModelProvider(requireActivity()).get(EnhancedProcessingViewModel::class.java)
        enhancedProcessingViewModel!!.enhancedProcessingData.e(this.viewLifecycleOwner
        ) { value: Any? ->
            val performanceMode = value as Int
            // A list index here is the incoming value: 0 optimized, 1 high, 2 max; for example a
            // value of 2 checks maxItem only.
            val listOf = listOf<SelectableItemView?>(optimizedItem, highItem, maxItem)
            // Clears all three first so that only one item is checked after each update.
            listOf.forEach { it!!.isChecked = false }
            // -1 falls back to high at index 1; any other value outside 0..2 makes get throw
            // IndexOutOfBoundsException.
            if (performanceMode != -1) {
                listOf.get(performanceMode)!!.isChecked = true
            } else {
                listOf.get(1)!!.isChecked = true
                Log.w(
                    "EnhancedProcessingFragment",
                    "value is unknown: use HIGH(default) instead"
                )
            }
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        Log.i("EnhancedProcessingFragment", "onStart")
        // Runs on every start, so the mode is re-read each time the fragment is started again, not
        // only on first creation.
        val enhancedProcessing = enhancedProcessingViewModel!!.enhancedProcessing.getMode()
        enhancedProcessingViewModel!!.enhancedProcessingData.k(enhancedProcessing)
    }

    override fun onStop() {
        super.onStop()
        Log.i("EnhancedProcessingFragment", "onStop")
    }
}

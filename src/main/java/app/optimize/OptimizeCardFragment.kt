/*
 * Builds the category card screen. onCreateView inflates the data-bound layout, records two card
 * views by category code and shows a 30-day date range once the app has been installed for at
 * least that long. onViewCreated then observes categoryData on the activity-scoped card ViewModel.
 * The observer is created once with the fragment, so the same instance is reused each time a new
 * view is created.
 */
package app.optimize

import app.ui.ResultDispatcher
import app.ui.binding.OptimizeTypeBindingBase
import app.mapping.AppOptimizeCategoryCardViewModel
import app.performance.PrefsHelper
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.lool.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class OptimizeCardFragment : Fragment() {
    lateinit var mContext: Context
    lateinit var binding: OptimizeTypeBindingBase
    /**
     * Maps category codes 1005 and 1011 to their card views; the map is rebuilt on every
     * onCreateView.
     */
    var cardViews: HashMap<Int, View>? = null
    lateinit var viewModel: AppOptimizeCategoryCardViewModel

    val observer = ResultDispatcher(12, this@OptimizeCardFragment)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        container?.removeAllViewsInLayout()

        LayoutInflater.from(mContext).also { binding = DataBindingUtil.inflate(it, R.layout.app_optimize_card_fragment, container, false) }

        cardViews = HashMap<Int, View>().also {
            it[1005] = binding.appListTypeIssueFound
            it[1011] = binding.appListTypeUnused
        }


        // A missing value reads as 0, which makes the difference below the whole epoch time and so
        // always at least 30 days.
        val firstInstallTime = PrefsHelper.getInstance(mContext).prefs.getLong("first_install_time", 0L)

        if (System.currentTimeMillis() - firstInstallTime >= TimeUnit.DAYS.toMillis(30L)) {
            binding.timeText.visibility = View.VISIBLE

            val locale = Locale.getDefault()
            // getBestDateTimePattern turns the month-and-day skeleton into the locale's own order
            // and separators, so the range shows only month and day.
            val pattern = DateFormat.getBestDateTimePattern(locale, "MMMd")
            val simpleDateFormat = SimpleDateFormat(pattern, locale)

            val currentTimeMillis = System.currentTimeMillis()
            // Both ends come from one currentTimeMillis reading, so the displayed span is exactly
            // 30 days, the same length as the visibility threshold above.
            val timePeriodMillis = currentTimeMillis - TimeUnit.DAYS.toMillis(30L)

            binding.timeText.text = simpleDateFormat.format(Date(timePeriodMillis)) + " ~ " +
                    simpleDateFormat.format(Date(currentTimeMillis))
        } else {
            binding.timeText.visibility = View.GONE
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Get ViewModel instance shared through the activity
        viewModel = ViewModelProvider(requireActivity())
            .get(AppOptimizeCategoryCardViewModel::class.java)

        // 2. Set Live data
        viewModel.categoryData.observe(viewLifecycleOwner, observer)
    }
}

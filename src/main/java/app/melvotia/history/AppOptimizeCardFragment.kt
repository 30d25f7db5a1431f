/*
 * Shows the app optimize category card with a view for unused apps and a view for apps with issues
 * found, plus a date range line. onCreateView inflates the layout, maps the type ids to their
 * views, and shows the range covering the last 30 days only once the app was first installed at
 * least 30 days ago. onViewCreated takes the category card view model from the activity's store
 * and observes its category live data with an observer created together with the fragment.
 */
package app.melvotia.history

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.observer.DispatchObserver
import app.optimize.AppOptimizeCategoryCardViewModel
import app.ui.binding.OptimizeTypeBindingBase
import com.samsung.android.lool.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.performance.PrefsHelper

class AppOptimizeCardFragment : Fragment() {
    lateinit var hostContext: Context

    lateinit var binding: OptimizeTypeBindingBase
    lateinit var viewsById: HashMap<Int, View>
    lateinit var viewModel: AppOptimizeCategoryCardViewModel
    /**
     * Created once per fragment instance and registered again on each onViewCreated; binding it to
     * viewLifecycleOwner removes it when the view is destroyed.
     */
    val observer = DispatchObserver(7, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        container?.removeAllViewsInLayout()

        // Initialize
        val regularInflater = LayoutInflater.from(hostContext)
        binding = DataBindingUtil.inflate(
            regularInflater,
            R.layout.app_optimize_card_fragment,
            container,
            false
        )

        // Maps type ids to their card views: 1005 (unused apps) and 1011 (apps with issues found).
        viewsById = hashMapOf(
            1005 to binding.appListTypeUnused,
            1011 to binding.appListTypeIssueFound,
        )

        // A missing preference reads as 0, so the elapsed time is huge and the range is shown.
        val installTime = PrefsHelper.getInstance(hostContext).prefs.getLong("first_install_time", 0)
        // Example: installed 10 days ago gives 10 days elapsed, under 30, so the range is hidden.
        if (System.currentTimeMillis() - installTime < TimeUnit.DAYS.toMillis(30)) {
            binding.timeText.visibility = View.GONE
        } else {
            binding.timeText.visibility = View.VISIBLE
            val pattern = "MMMd"
            val locale = Locale.getDefault()
            val now = System.currentTimeMillis()
            val start = now - TimeUnit.DAYS.toMillis(30)

            // getBestDateTimePattern reorders the month and day skeleton for the locale; both ends
            // use the same format and are joined by " ~ ".
            val date = SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, pattern), locale)
                .format(Date(start)) + " ~ " +
                    SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, pattern), locale).format(Date(now))
            binding.timeText.text = date
        }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val factory = requireActivity().defaultViewModelProviderFactory
        val extras = requireActivity().defaultViewModelCreationExtras
        // Scoped to the activity, so the same instance is shared with other fragments of that
        // activity and survives recreation of this fragment.
        viewModel = ViewModelProvider(requireActivity().viewModelStore, factory, extras)[AppOptimizeCategoryCardViewModel::class.java]
        viewModel.categoryLiveData.observe(
            viewLifecycleOwner,
            observer
        )
    }
}

/*
 * Settings page for blocking apps with excessive ads. It shows a guide paragraph with a tappable
 * report link, a switch for intelligent blocking, and phone or tablet descriptions. While the page
 * is started, a content observer watches the BG_AD_RESTRICTION_BY_AI secure setting, but only when
 * the device supports background ad restriction. The guide text, switch state and click handling
 * are built once in onViewCreated. A matching key from settings search can also queue a task on
 * the switch.
 */
package scoreboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.util.AppUtils
import app.util.SettingSearchUtils
import app.excepted.ui.ClickDispatcher
import app.observers.SwitchContentObserver
import app.ui.binding.DcSwitchBindingBase
import app.ui2.TaskRunner
import com.samsung.android.lool.R
import com.samsung.android.sm.score.ui.BlockAppWithExcessiveActivity
import app.compat.DcFeatureConfig
import app.dashboard.OptimizationReportSpan

class BlockAppWithExcessiveFragment : Fragment() {
    lateinit var mBlockAppBinding: DcSwitchBindingBase
    lateinit var mContext: Context
    /**
     * Created with the main looper's handler, so change callbacks arrive on the UI thread. It is
     * registered only between onStart and onStop.
     */
    private val settingsObserver = SwitchContentObserver(this, Handler(Looper.getMainLooper()), 21)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the later lifecycle callbacks, which read it as lateinit.
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment manager adds the returned root.
        mBlockAppBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_block_app_with_excessive, null, false
        )
        return mBlockAppBinding.root
    }

    override fun onStart() {
        super.onStart()
        // onStop runs the same support check before unregistering.
        if (AppUtils.isBgAdRestrictionSupported(mContext)) {
            mContext.contentResolver.registerContentObserver(
                Settings.Secure.getUriFor("BG_AD_RESTRICTION_BY_AI"),
                true, settingsObserver
            )
        }
    }

    override fun onStop() {
        super.onStop()
        if (AppUtils.isBgAdRestrictionSupported(mContext)) {
            mContext.contentResolver.unregisterContentObserver(settingsObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spannableStringBuilder = SpannableStringBuilder()
        // The guide is wrapped in line breaks: one here and one after the span text.
        spannableStringBuilder.append("\n")
        val guideTemplate = mContext.getString(R.string.setting_block_apps_with_excessive_ads_guide_string)
        // The link text is either a separate string or the part between the first two placeholders
        val linkText = if (guideTemplate.contains("%3\$s") && guideTemplate.contains("%4\$s")) {
            mContext.getString(R.string.care_report_optimize_abnormal_operation_app)
        } else {
            // Example for this case: the template "Open %1$sReport%2$s now" gives the link text
            // "Report", because the offset 4 skips the four characters of %1$s. If either
            // placeholder is missing or out of order, the link text is empty and no span is added.
            val firstArgIndex = guideTemplate.indexOf("%1\$s")
            val secondArgIndex = guideTemplate.indexOf("%2\$s")
            if (firstArgIndex == -1 || secondArgIndex == -1 || firstArgIndex >= secondArgIndex) {
                ""
            } else {
                guideTemplate.substring(firstArgIndex + 4, secondArgIndex)
            }
        }
        // Fills the template with the report title, empty strings and the link text. Arguments the
        // template has no placeholder for are ignored by the formatter.
        val guideText = mContext.getString(
            R.string.setting_block_apps_with_excessive_ads_guide_string,
            mContext.getString(R.string.optimization_report_title),
            "",
            linkText,
            ""
        )
        val spannableString = SpannableString(guideText)
        // Takes the first occurrence, so the span lands on earlier text if the same words appear
        // before the intended link.
        val linkStart = guideText.indexOf(linkText)
        // The length check is needed because indexOf of an empty string returns 0.
        if (linkText.length != 0 && linkStart != -1) {
            // Text inserted at either edge does not extend the span.
            spannableString.setSpan(
                OptimizationReportSpan(this),
                linkStart,
                linkText.length + linkStart,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Colors the same range as the click span.
            spannableString.setSpan(
                ForegroundColorSpan(
                    mContext.getColor(
                        R.color.battery_protection_subtext_primary_high_color_theme
                    )
                ), linkStart, linkStart + linkText.length, 33
            )
        }
        spannableStringBuilder.append(spannableString).append("\n")
        mBlockAppBinding.tvSwitch.let {
            // LinkMovementMethod lets taps reach the clickable span.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = spannableStringBuilder
        }
        // This property picks the tablet texts for the description and the guide. On phones the
        // guide keeps its layout text.
        val isEnabled = DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
        mBlockAppBinding.switchView.let {
            it.setTitleText(mContext.getString(R.string.setting_block_apps_with_excessive_ads_intelligent_blocking))
            it.setSwitchBarVisible(true)
            // The switch starts from the current restriction setting. Clicks go to ClickDispatcher
            // with this fragment and the switch.
            it.setSwitchChecked(AppUtils.isBgAdRestrictionEnabled(mContext))
            it.setSubTitleVisibility(false)
            it.setOnClickListener(ClickDispatcher(22, this, it))
        }
        mBlockAppBinding.tvDescription.text =
            if (isEnabled) mContext.getString(R.string.setting_block_apps_with_excessive_ads_intelligent_blocking_summary_tablet) else mContext.getString(
                R.string.setting_block_apps_with_excessive_ads_intelligent_blocking_summary_phone
            )
        if (isEnabled) {
            mBlockAppBinding.tvGuide.text = mContext.getString(R.string.setting_block_apps_with_excessive_ads_basic_blocking_description_tablet)
        }
        (activity as? BlockAppWithExcessiveActivity).let {
            // The args key is consumed here. Only a match with the intelligent blocking key posts
            // the task to the switch, so it runs later on the UI thread. The activity may be null
            // if it is of another type.
            if (SettingSearchUtils.consumeFragmentArgsKey(it?.intent) == getString(R.string.key_settings_intelligent_blocking)) {
                mBlockAppBinding.switchView.post(TaskRunner(14, it, this))
            }
        }
    }
}

/*
 * Shows a screen for restricting apps with excessive background ads. It inflates a data-binding
 * layout and builds a guide text with one clickable, coloured phrase. It also wires a switch that
 * reads and writes the restriction through SmUtils. When the device supports the feature, a
 * content observer is registered on onStart for a secure setting and unregistered on onStop.
 */
package app.dashboard

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBinderMapperImpl
import androidx.fragment.app.k0_2
import app.compat.DcFeatureConfig
import app.ui.binding.IntelligentBlockingBindingBase
import app.util.SmUtils
import binding.BindingLayout
import binding.BindingMapperHolder
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.DcSwitchView

class BlockAppWithExcessiveFragment : k0_2() {
    /**
     * Assigned in onCreateView, so it is ready before onViewCreated reads the description, switch
     * and text views.
     */
    lateinit var mBlockAppBinding: IntelligentBlockingBindingBase
    /**
     * Assigned in onAttach. onStart, onStop and onViewCreated all read it and would throw
     * UninitializedPropertyAccessException if they ran before attachment.
     */
    lateinit var mContext: Context
    /**
     * Built once with a main-looper Handler, so its callbacks arrive on the main thread. The same
     * instance is registered and unregistered.
     */
    val contentObserver: SettingsChangeObserver = SettingsChangeObserver(this, Handler(Looper.getMainLooper()), 0)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val defaultId = IntelligentBlockingBindingBase.defaultId
        val mapper: DataBinderMapperImpl = BindingMapperHolder.mapper
        // Inflates with a null parent and attach set to false. The root of the binding becomes the
        // fragment's view.
        val binding2 = BindingLayout.inflateInternal(
            inflater, R.layout.fragment_block_app_with_excessive, null, false, null
        ) as IntelligentBlockingBindingBase
        this.mBlockAppBinding = binding2
        val view = binding2.root
        return view
    }

    override fun onStart() {
        super.onStart()
        // The same support check guards unregistering in onStop, so registration and removal stay
        // paired as long as the check gives the same answer.
        if (SmUtils.isBgAdRestrictionSupported(
                this.mContext
            )
        ) {
            // Passing true also notifies for descendant URIs of the BG_AD_RESTRICTION_BY_AI
            // setting.
            this.mContext.getContentResolver()
                .registerContentObserver(Settings.Secure.getUriFor("BG_AD_RESTRICTION_BY_AI"), true, this.contentObserver)
        }
    }

    override fun onStop() {
        super.onStop()
        if (SmUtils.isBgAdRestrictionSupported(
                this.mContext
            )
        ) {
            this.mContext.getContentResolver().unregisterContentObserver(this.contentObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spannableStringBuilder = SpannableStringBuilder()
        val builder = spannableStringBuilder.append("\n")
        val string = this.mContext.getString(R.string.setting_block_apps_with_excessive_ads_guide_string)
        val str: String
        // When the template has %3$s and %4$s, the link text comes from its own string resource.
        // Otherwise it is cut out of the template itself.
        if (string.contains("%3\$s") && string.contains("%4\$s")) {
            str = this.mContext.getString(R.string.care_report_optimize_abnormal_operation_app)
        } else {
            // The linked text sits between the first and second placeholders
            val start = string.indexOf("%1\$s")
            val end = string.indexOf("%2\$s")
            // The +4 skips the four-character placeholder. For "Open %1$sReport%2$s now", start is
            // 5 and end is 15, so substring(9, 15) gives "Report". A missing or out-of-order
            // marker leaves str empty.
            str = if (start != -1 && end != -1 && start < end) string.substring(start + 4, end) else ""
        }

        val context = this.mContext
        // The positional arguments fill %1$s with the report title, %2$s and %4$s with empty text,
        // and %3$s with the link text.
        val string2 = context.getString(
            R.string.setting_block_apps_with_excessive_ads_guide_string, context.getString(R.string.optimization_report_title), "",
            str, ""
        )
        val spannableString = SpannableString(string2)
        // indexOf takes the first match, so the span lands on any earlier occurrence of the same
        // text.
        val index = string2.indexOf(str)
        // An empty str is skipped because indexOf("") returns 0 and would give a zero-length span
        // at the start.
        if (str.length != 0 && index != -1) {
            val end = str.length + index
            // Text typed at either edge does not extend the span.
            spannableString.setSpan(OptimizationReportSpan(this), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The flag 33 equals SPAN_EXCLUSIVE_EXCLUSIVE, so the colour span covers the same
            // range with the same edge behaviour as the click span.
            spannableString.setSpan(
                ForegroundColorSpan(
                    this.mContext.getColor(R.color.battery_protection_subtext_primary_high_color_theme)
                ),
                index, end, 33
            )
        }
        // The builder already starts with a newline, so the formatted text ends up framed by blank
        // lines on both sides.
        builder.append(spannableString).append("\n")
        val textView: TextView = this.mBlockAppBinding.basicBlockingDescription
        // LinkMovementMethod lets the clickable span receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance())
        textView.setText(spannableStringBuilder)
        // The tablet flag chooses the summary text. Only on tablets is basicBlockingText replaced;
        // phones keep the inflated text.
        val isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet")

        val dcSwitchView: DcSwitchView = mBlockAppBinding.blockingSwitch
        dcSwitchView.setSwitchBarVisible(true)
        // Starts the switch from the stored restriction state.
        dcSwitchView.setSwitchChecked(SmUtils.isBgAdRestricted(mContext))
        dcSwitchView.setSubTitleVisibility(false)
        // Reads the state before flipping it. The view and the stored setting then both get the
        // inverted value in the same click.
        dcSwitchView.setOnClickListener { view2: View? ->
            val isSwitchChecked = dcSwitchView.isSwitchChecked
            dcSwitchView.setSwitchChecked(!isSwitchChecked)
            SmUtils.setBgAdRestricted(mContext, !isSwitchChecked)
        }

        this.mBlockAppBinding.guideText.setText(
            if (isTablet) this.mContext.getString(R.string.setting_block_apps_with_excessive_ads_intelligent_blocking_summary_tablet)
            else this.mContext.getString(R.string.setting_block_apps_with_excessive_ads_intelligent_blocking_summary_phone)
        )
        if (isTablet) {
            this.mBlockAppBinding.basicBlockingText.setText(this.mContext.getString(R.string.setting_block_apps_with_excessive_ads_basic_blocking_description_tablet))
            return
        }
    }
}

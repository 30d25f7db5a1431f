/*
 * Shows the device protection panel of the security screen: a status title and animation, the last
 * scan time, a description with agreement links, and one button that scans, turns protection on or
 * asks for agreement. The lifecycle sets it up in order: onCreate builds the threat store, the
 * agreement manager and the content observer handler from the host activity, onCreateView inflates
 * and binds the views, and onActivityCreated obtains the InitViewModel and observes it. onStart
 * and onStop register and unregister the usage observer around the visible period. The companion's
 * updateSecurityStatus maps a resolved security state onto the title and status view, while
 * refresh and onResume redraw the text that depends on the agreement state.
 */
package com.samsung.android.sm.security.ui

import analytics.SALogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SemSystemProperties
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.ContainedButtonView
import com.samsung.android.sm.common.visualeffect.progress.SecurityStatusView
import com.samsung.android.sm.security.model.eula.SecurityEulaManager
import com.samsung.android.sm.security.model.trigger.SecurityBridgeReceiver
import com.samsung.android.util.SemLog
import app.util.LocaleUtils
import app.util.AppManagerUtils
import app.devicesecurity.DeviceSecurityDb
import app.devicesecurity.DeviceSecurityDbUtils
import app.devicesecurity.DeviceSecurityUris
import app.devicesecurity.SecurityAppThreatDb
import app.compat.DcFeatureConfig
import app.format.concatThreeStrings
import app.glance2.GlanceHelper
import initializer.InitViewModel
import java.text.SimpleDateFormat
import java.util.Date
import anomaly.display.DisplayIssueRebootHandler
import app.observers.SwitchContentObserver
import securitystate.SecurityStateResolver
import arrayutil.ArrayUtils

/**
 * Views and stores are lateinit and bound in onCreate and onCreateView, so updateEulaText,
 * refresh, onResume and updateSecurityStatus all need those steps to have run first, or they throw
 * on first access.
 */
class PanelShieldFragment : Fragment(), View.OnClickListener, Refreshable {

    /**
     * Host activity captured in onCreate; the !! uses in this class throw if it is still null.
     */
    @JvmField
    var activity: FragmentActivity? = null
    lateinit var checkBtn: ContainedButtonView
    /**
     * Agreement dialog built in onClick; set back to null when the dialog is cancelled, and
     * dismissed by refresh while it is showing.
     */
    var dialog: AlertDialog? = null
    lateinit var eulaManager: SecurityEulaManager
    lateinit var initViewModel: InitViewModel
    /**
     * Holds a Context in first, this fragment in second while started, and a SwitchContentObserver
     * in third; onStart and onStop read and write these.
     */
    lateinit var securityObserver: DisplayIssueRebootHandler
    lateinit var lastScanDate: TextView
    lateinit var scanResultStore: SecurityAppThreatDb
    lateinit var rootView: View
    /**
     * Analytics screen id, assigned at the end of onCreateView and used by every event this class
     * sends.
     */
    var screenId: String = ""
    lateinit var titleText: TextView
    lateinit var tvEulaDesc: TextView

    lateinit var statusView: SecurityStatusView

    /**
     * Sets the description and button text for the agreement state. When usage is permitted the
     * text only varies between tablet and phone and the button offers a scan. Otherwise the
     * description is built from HTML with an agreement link, plus a privacy policy link for newer
     * packages, and the button offers activation.
     */
    fun updateEulaText() {
        if (eulaManager.isUsagePermitted()) {
            if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
                this.tvEulaDesc.setText(R.string.fix_now_description_security_text_tablet)
                this.checkBtn.setText(R.string.security_check_device_security_tablet)
            } else {
                this.tvEulaDesc.setText(R.string.fix_now_description_security_text)
                this.checkBtn.setText(R.string.security_check_device_security_phone)
            }
        } else {
            // The agreement store's context supplies both the package version lookup and the
            // string resources for the HTML.
            val context = eulaManager.eulaStore.context as Context
            val packageVersion =
                AppManagerUtils.getVersionCode(context, "com.samsung.android.sm.devicesecurity")
            // Newer device security packages also show the privacy policy link
            val hasPrivacyPolicy = packageVersion >= 710600000
            // The link scheme depends on the SESL version check; both branches give a two-element
            // array, agreement link first and privacy link second, destructured on the next line.
            val urls = if (GlanceHelper.isSeslAtLeast180000()) {
                val eulaUrl1 = "welratia_oneui9://dc.security.mcafee/eula"
                val policyUrl1 = "welratia_oneui9://dc.security.mcafee/privacy"
                arrayOf(eulaUrl1, policyUrl1)
            } else {
                val eulaUrl2 = "welratia://dc.security.mcafee/eula"
                val policyUrl2 = "welratia://dc.security.mcafee/privacy"
                arrayOf(eulaUrl2, policyUrl2)
            }
            val (eulaUrl, policyUrl) = urls
            // Each format argument is an opening anchor tag or its closing tag: the two-link
            // string gets four arguments, the one-link string two.
            val htmlText: Spanned? = if (hasPrivacyPolicy) {
                val args = arrayOf<Any>(
                    concatThreeStrings("<br/><b><a href='", eulaUrl, "'>"),
                    "</a></b>",
                    concatThreeStrings("<b><a href='", policyUrl, "'>"),
                    "</a></b>"
                )
                Html.fromHtml(
                    context.getString(R.string.security_eula_scloud_activation_and_privacy_policy, *args)
                )
            } else {
                val args2 = arrayOf<Any>(
                    concatThreeStrings("<br/><b><a href='", eulaUrl, "'>"), "</a></b>"
                )
                Html.fromHtml(context.getString(R.string.security_eula_scloud_activation, *args2))
            }
            // Text is replaced only when HTML parsing returned a result and the activity is known;
            // otherwise the description keeps its earlier text while the button still switches to
            // activation below.
            if (htmlText != null) {
                val fragmentActivity = this.activity
                if (fragmentActivity != null) {
                    val dbUtils = DeviceSecurityDbUtils(fragmentActivity)
                    val spannedText = SpannableString(htmlText)
                    // Each parsed URLSpan is removed and a UrlClickableSpan is set over the same
                    // start and end, with the link target passed as both label and url, so taps
                    // are handled by UrlClickableSpan with this fragment and a
                    // DeviceSecurityDbUtils instead of the plain URLSpan.
                    val urlSpans = spannedText.getSpans(0, spannedText.length, URLSpan::class.java)
                    for (urlSpan in urlSpans) {
                        val start = spannedText.getSpanStart(urlSpan)
                        val end = spannedText.getSpanEnd(urlSpan)
                        val url = urlSpan.url
                        val label = url
                        spannedText.removeSpan(urlSpan)
                        spannedText.setSpan(
                            UrlClickableSpan(this, label, url, dbUtils),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Link color and pressed highlight color both come from the activity's theme.
                    val color = fragmentActivity.resources.getColor(
                        R.color.winset_description_web_link_textview_text_color_theme, fragmentActivity.theme
                    )
                    this.tvEulaDesc.setLinkTextColor(color)
                    val themedColor = fragmentActivity.resources.getColor(
                        R.color.weblink_color_press, fragmentActivity.theme
                    )
                    this.tvEulaDesc.setHighlightColor(themedColor)
                    this.tvEulaDesc.setText(spannedText)
                    // LinkMovementMethod makes the TextView pass taps to its clickable spans;
                    // without it the links would be drawn but would not react.
                    this.tvEulaDesc.movementMethod = LinkMovementMethod.getInstance()
                }
            }
            this.checkBtn.setText(R.string.security_eula_activate)
        }
    }

    /**
     * Always records feature usage. The agreement flag is written only on first agreement. Then an
     * explicit broadcast is sent to refresh the widget. Needs activity to be non-null.
     */
    fun activateProtection() {
        if (!eulaManager.isAgreed()) {
            // The agreement store's payload is cast to DeviceSecurityDb, and both flags are stored
            // as strings.
            val dbUtils = eulaManager.eulaStore.payload as DeviceSecurityDb
            dbUtils.putValue("permission_function_usage", true.toString())
            dbUtils.putValue("permission_function_agree_or_disagree", "true")
        } else {
            val dbUtils = eulaManager.eulaStore.payload as DeviceSecurityDb
            dbUtils.putValue("permission_function_usage", true.toString())
        }

        // setClass makes the broadcast explicit, so only SecurityBridgeReceiver in this package
        // receives the widget update action.
        val intent = Intent("com.samsung.android.sm.security.ACTION_WIDGET_UPDATE").apply {
            setPackage(activity!!.packageName)
            setClass(activity!!.applicationContext, SecurityBridgeReceiver::class.java)
        }
        activity!!.sendBroadcast(intent)
        SALogger.sendSimpleEvent(
            this.screenId, this.getString(R.string.eventID_SecurityMainItem_TurnOnDeviceProtection)
        )
    }

    /**
     * Republishes the view model state and redraws the agreement text, then closes the agreement
     * dialog only if it is currently showing.
     */
    override fun refresh() {
        this.initViewModel.publishState()
        this.updateEulaText()
        val dialog = this.dialog
        if (dialog != null && dialog.isShowing) {
            this.dialog?.dismiss()
        }
    }

    /**
     * Runs after onCreateView, so viewLifecycleOwner already exists for the observer. The
     * InitViewModel comes from this fragment's own ViewModelStore, and publishState is called
     * right after the observer is attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        SemLog.d("PanelShieldFragment", "onActivityCreated")
        super.onActivityCreated(savedInstanceState)
        val store = viewModelStore
        val givenFactory = defaultViewModelProviderFactory
        val defaultExtras = defaultViewModelCreationExtras
        val vm = ViewModelProvider(store, givenFactory, defaultExtras)[InitViewModel::class]

        initViewModel = vm
        vm.configHelper.observe(viewLifecycleOwner, PanelShieldStatusObserver(this))
        vm.publishState()
    }

    /**
     * Only the check button is handled. If usage is permitted, the host activity starts the scan
     * screen with request code 0, so the result goes to the activity rather than this fragment. If
     * the user agreed but usage is not permitted, protection is turned on at once. In any other
     * case a confirmation dialog asks first.
     */
    override fun onClick(view: View) {
        SemLog.d("PanelShieldFragment", "onClick")
        if (view.id == R.id.bt_check_security) {
            if (eulaManager.isUsagePermitted()) {
                val activity = getActivity()
                if (activity != null) {
                    activity.startActivityForResult(
                        Intent(activity, SecurityAnimScanActivity::class.java), 0
                    )
                    SALogger.sendSimpleEvent(
                        this.screenId,
                        this.getString(R.string.eventID_SecurityMainItem_ScanPhone)
                    )
                    return
                }
                return
            }

            if (eulaManager.isAgreed()) {
                activateProtection()
                return
            }
            // Uses the activity field set in onCreate, not the local variable from the branch
            // above.
            val builder = AlertDialog.Builder(activity!!)
            builder.setMessage(this.getString(R.string.turn_on_auto_scan)).setCancelable(true)
                .setNegativeButton(R.string.cancel, EulaDialogClickListener(this, 0))
                .setPositiveButton(R.string.security_eula_activate, EulaDialogClickListener(this, 1))
            // Runs only on cancel and clears the field; a button press dismisses without calling
            // this, so the field keeps the closed dialog, which refresh skips because it is not
            // showing.
            builder.setOnCancelListener {
                SemLog.d("PanelShieldFragment", "setOnCancelListener")
                this.dialog = null
            }
            this.dialog = builder.create()
            this.dialog?.seslSetBackgroundBlurEnabled(true)
            // Outside touches do not cancel, so only back or one of the two buttons closes the
            // dialog.
            this.dialog?.setCanceledOnTouchOutside(false)
            val dialogInterface = this.dialog
            if (dialogInterface != null) {
                dialogInterface.show()
            }
        }
    }

    /**
     * The host activity is already attached when onCreate runs; the three helpers are built from
     * it once and kept for the fragment's life.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SemLog.d("PanelShieldFragment", "onCreate")
        val fragmentActivity = getActivity()
        activity = fragmentActivity

        this.scanResultStore = SecurityAppThreatDb(fragmentActivity)
        this.eulaManager = SecurityEulaManager(fragmentActivity)
        this.securityObserver = DisplayIssueRebootHandler(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        SemLog.d("PanelShieldFragment", "onCreateView")
        SemLog.d("PanelShieldFragment", "initAllViews")
        // Inflation uses an inflater taken from the host activity instead of the one passed in.
        val layoutInflater = LayoutInflater.from(activity!!)
        val fragmentActivity = this.requireActivity()
        val resId = R.id.panel_shield_fragment_container
        val fragmentContainer = fragmentActivity.findViewById<ViewGroup>(resId)
        // Old views in the activity's container are cleared without requesting a layout; the
        // container only supplies layout params, since attachToRoot is false.
        fragmentContainer?.removeAllViewsInLayout()
        rootView = layoutInflater.inflate(R.layout.security_panel_shield_fragment, fragmentContainer, false)
        titleText = rootView.findViewById(R.id.tv_security_main_title_text)
        lastScanDate = rootView.findViewById(R.id.tv_last_scan_date)
        checkBtn = rootView.findViewById(R.id.bt_check_security)
        tvEulaDesc = rootView.findViewById(R.id.fix_now_description_tv)
        checkBtn.setOnClickListener(this)
        statusView = rootView.findViewById(R.id.security_status_view)
        // INVISIBLE hides the powered-by panel but keeps its space in the layout.
        if (LocaleUtils.isDcmModel()) {
            val panelPoweredBy = rootView.findViewById<RelativeLayout>(R.id.panel_powered_by)
            panelPoweredBy.visibility = View.INVISIBLE
        }
        val intent = this.requireActivity().intent
        // The host activity's intent is handled every time the view is created, before screenId is
        // assigned.
        SecurityOptimizeIntentHandler(this).handleIntent(intent)
        this.screenId = this.getString(R.string.screenID_SecurityMain)
        return rootView
    }

    /**
     * Re-enables the button, redraws the last scan line, the agreement text and the state, then
     * logs a screen view.
     */
    override fun onResume() {
        SemLog.d("PanelShieldFragment", "onResume")
        super.onResume()
        checkBtn.isClickable = true
        val dbUtils = DeviceSecurityDbUtils(activity)
        // A missing stored value becomes 0, which shows the never-scanned text.
        val lastScanTime = dbUtils.getValue("last_scanned_time")?.toLong() ?: 0L
        val formattedDate: String
        if (lastScanTime == 0L) {
            formattedDate = activity!!.getString(R.string.security_never_scanned)
        } else {
            val currentDate = DateFormat.getDateFormat(activity).format(Date(System.currentTimeMillis()))
            val scanDate = DateFormat.getDateFormat(activity).format(Date(lastScanTime))
            // Comparing the two locale date strings tells whether the scan was today. A scan
            // earlier today shows only its time of day, while a scan on any earlier day shows
            // year.month.day in a fixed pattern.
            formattedDate = if (scanDate == currentDate) {
                DateFormat.getTimeFormat(activity).format(Date(lastScanTime))
            } else {
                val dateFormatter = SimpleDateFormat("yyyy.MM.dd")
                dateFormatter.format(lastScanTime)
            }
        }
        val lastScanText = activity!!.getString(R.string.security_last_scan_date_chn, formattedDate)
        this.lastScanDate.setText(lastScanText)

        this.updateEulaText()
        this.initViewModel.publishState()
        SALogger.sendScreenView(this.screenId)
    }

    override fun onStart() {
        super.onStart()

        val observer = this.securityObserver
        // The handler points at this fragment only while started; onStop sets it back to null.
        observer.second = this
        val context = observer.first as Context
        // The true flag also delivers changes to URIs below usageUri to the observer.
        context.contentResolver.registerContentObserver(
            DeviceSecurityUris.usageUri,
            true,
            observer.third as SwitchContentObserver
        )
    }

    /**
     * Unregisters the observer before super.onStop and clears the fragment reference, the reverse
     * of onStart.
     */
    override fun onStop() {
        val observer = this.securityObserver
        val context = observer.first as Context
        context.contentResolver.unregisterContentObserver(observer.third as SwitchContentObserver)
        observer.second = null
        super.onStop()
    }

    companion object {
        /** Packages already notified as malware: the provider's MalwareNotified table. */
        @JvmField
        val NOTIFIED_URI: android.net.Uri = android.net.Uri.parse("content://com.samsung.android.sm/MalwareNotified")

        /**
         * The parameter is this fragment under the name securityStatusView; its activity,
         * titleText, statusView and scanResultStore must already be set. The state name built
         * below is used only for the log line.
         */
        @JvmStatic
        fun updateSecurityStatus(securityStatusView: PanelShieldFragment) {
            val resolvedStatus = SecurityStateResolver(securityStatusView.activity).resolveState()
            val stateName: String =
                when (resolvedStatus) {
                    3 -> "STATE_EULA_INACTIVATED"
                    5 -> "STATE_ATIMALWARE_AT_RISK"
                    6 -> "STATE_ATIMALWARE_DETECTED"
                    4 -> "STATE_ATIMALWARE_SAFE"
                    2 -> "STATE_EULA_UNCONFIRMED"
                    1 -> "STATE_ATIMALWARE_DISABLED"
                    7 -> "STATE_EULA_ACTIVATED_BY_PROTECTED_MODE"
                    else -> "null"
                }

            SemLog.d("PanelShieldFragment", "setSecurityStatus $stateName")

            val currentState = ArrayUtils.toCategory(resolvedStatus)

            // Category 1 or 2 gives the deactivated title and view 0, category 4 the at-risk title
            // and view 2, category 5 the unsafe title and view 3, and any other category the good
            // title and view 1. For example, category 4 calls setView(2).
            if (currentState == 1 || currentState == 2) {
                securityStatusView.titleText.setText(R.string.security_deactivated_string)
                securityStatusView.statusView.setView(0)
            } else if (currentState == 4) {
                securityStatusView.titleText.setText(R.string.security_status_title_at_risk)
                securityStatusView.statusView.setView(2)
            } else if (currentState != 5) {
                securityStatusView.titleText.setText(R.string.security_status_title_good)
                securityStatusView.statusView.setView(1)
            } else {
                securityStatusView.titleText.setText(R.string.security_status_title_unsafe)
                securityStatusView.statusView.setView(3)
            }

            // A positive count from the threat store, or the property reading "false", overrides
            // the choice above with the unsafe title and view 3; an unset property reads "NONE"
            // and changes nothing.
            val aasaCount = securityStatusView.scanResultStore.getAasaCount()
            if (aasaCount > 0 || "false" == SemSystemProperties.get("security.tima.safe_mode", "NONE")) {
                securityStatusView.titleText.setText(R.string.security_status_title_unsafe)
                securityStatusView.statusView.setView(3)
            }
        }
    }
}

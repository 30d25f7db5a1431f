/*
 * Shows the about page: the app version, update-check status with an update button, an open source
 * licenses button and, when allowed, a security engine update button. onCreate binds the views,
 * routes each UpdateCheckStatus from the view model's event bus through updateStatus, and starts a
 * check. updateStatus maps the status string to the text and visibility of statusText,
 * updateButton and loadingProgress. onClick then picks the update button's action from the label
 * updateStatus gave it. When the activity is embedded, usesAppTheme switches the theme, edge
 * color, app bar expansion and the container's corners and margins.
 */
package com.samsung.android.sm.advanced.aboutpage.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SeslProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.SALogger
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.security.model.eula.SecurityEulaManager
import com.samsung.android.sm.security.ui.RemoveByTypePredicate
import com.samsung.android.util.SemLog
import com.samsung.android.view.SemWindowManager
import fadingedge.FadingEdgeHidden
import fadingedge.FadingEdgeNone
import app.compat.DcFeatureConfig
import app.floatingbottom.CallbackDispatcher
import protection.DeviceProtectionChecker
import app.scroll.EdgeToEdgeActivity
import securityupdate.SecurityUpdateCallback
import snackbar.BatteryGraphCard
import status.UpdateCheckStatus
import theme.ContextUtils
import com.samsung.android.sm.common.CommonUtils
import app.analytics.util.DeviceInfoUtils
import app.analytics.util.PackageVersionUtils
import welratia.stubupdate.UpdateCheckViewModel
import viewutil.ViewUtils

/**
 * The activity is its own click listener; onClick dispatches on view id for the buttons it
 * registers in onCreate.
 */
class AboutActivity : EdgeToEdgeActivity(), View.OnClickListener {

    lateinit var context: Context
    lateinit var viewModel: UpdateCheckViewModel
    /**
     * eulaManager and the security views and helper below are set only when isSecurityAvailable is
     * true, and every read of them sits behind the same check.
     */
    lateinit var eulaManager: SecurityEulaManager
    lateinit var statusText: TextView
    lateinit var updateButton: Button
    lateinit var openSourceButton: Button
    lateinit var securityContainer: RelativeLayout
    lateinit var securityUpdateButton: Button
    lateinit var securityProgress: SeslProgressBar
    lateinit var securityUpdateHelper: RemoveByTypePredicate
    lateinit var loadingProgress: ProgressBar
    lateinit var flexibleSpaceContainer: AboutPageFlexibleSpaceContainer

    /**
     * Nullable, unlike the other views; the floating toolbar setup in onCreate is skipped when it
     * is null.
     */
    var scrollView: RoundedCornerNestedScrollView? = null

    /**
     * Set from isActivityEmbedded at the start of onCreate, before super.onCreate, and read by
     * getEdgeOffset, isAppBarExpansionAllowed and the container styling.
     */
    var usesAppTheme = false

    /** Whether the page shows embedded beside another one, in the floating layout. */
    fun isAppThemeUsed(): Boolean = isActivityEmbedded()

    /**
     * Changing this only flips usesAppTheme; the theme and margins already applied in onCreate
     * stay as they are.
     */
    var useFloatingLayout: Boolean
        get() = usesAppTheme
        set(value) {
            usesAppTheme = value
        }

    /**
     * Asks for embedding afresh instead of reading the flag cached in onCreate.
     */
    fun checkFloatingLayout(): Boolean = isAppThemeUsed()

    /** The app bar at the top of the page, whose height the space under it follows. */
    val headerView: View
        get() = appBar

    /** The toolbar in the app bar, whose action bar size is compared with the header. */
    val rootContent: View
        get() = findViewById(R.id.toolbar)

    val toolbarView: View
        get() = rootContent

    /**
     * Returns a color value: the theme background color when embedded, otherwise the page's own
     * background color resource.
     */
    override fun getEdgeOffset(): Int = if (usesAppTheme) {
        ContextUtils.getBackgroundColor(this@AboutActivity)
    } else {
        context.resources.getColor(R.color.winset_about_page_background_color)
    }

    /**
     * App bar expansion is allowed only in the full-screen layout, not when embedded.
     */
    override fun isAppBarExpansionAllowed(): Boolean = !usesAppTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        usesAppTheme = isActivityEmbedded()
        // The theme is set before super.onCreate and before any layout is inflated, so the views
        // pick it up.
        if (usesAppTheme) {
            setTheme(R.style.AppTheme)
        }
        // getEdgeOffset reads context when usesAppTheme is false, so context is set before
        // super.onCreate and anything it may call.
        context = this.applicationContext
        super.onCreate(savedInstanceState)
        setContentViewAndRefresh(R.layout.about_main_activity)
        title = ""
        viewModel = ViewModelProvider(this)[UpdateCheckViewModel::class]
        // Each status the view model posts goes to updateStatus through viewModelObserver.
        viewModel.eventBus.observe(this, viewModelObserver)

        statusText = findViewById<TextView>(R.id.about_version_status)
        updateButton = findViewById<Button>(R.id.about_update_button)
        openSourceButton = findViewById<Button>(R.id.about_btn_open_source_license)
        scrollView = findViewById<RoundedCornerNestedScrollView>(R.id.about_scrollview)
        val container = findViewById<RoundedCornerLinearLayout>(R.id.about_main_activity_container)
        flexibleSpaceContainer = findViewById<AboutPageFlexibleSpaceContainer>(R.id.about_page_flexible_space_container)

        // The security section is bound and shown only when the security.remove property is off
        // and the device is not protected; otherwise its lateinit fields stay unset.
        if (isSecurityAvailable()) {
            eulaManager = SecurityEulaManager(context)
            securityContainer = findViewById<RelativeLayout>(R.id.about_btn_security_container)
            securityContainer.visibility = View.VISIBLE

            securityUpdateButton = findViewById<Button>(R.id.about_btn_security_engine_update)
            securityProgress = findViewById<SeslProgressBar>(R.id.about_security_progress)
            securityUpdateButton.setOnClickListener(this)
            // securityCallback is a field initialiser, so it already exists when the helper is
            // built here.
            securityUpdateHelper = RemoveByTypePredicate(this, securityCallback)
        }

        loadingProgress = findViewById<ProgressBar>(R.id.about_version_loading)
        updateButton.setOnClickListener(this)
        openSourceButton.setOnClickListener(this)
        // The first check starts only after statusText, updateButton and loadingProgress are
        // bound, since the statuses it produces are written to them.
        viewModel.checkUpdate()

        contentView = findViewById<View>(R.id.content)
        // globalLayoutListener runs on every global layout pass of the content view.
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)

        val bottomLayoutController = floatingToolbar
        bottomLayoutController?.let { safeController ->
            val scrollView = this.scrollView ?: return@let
            safeController.setNestedScrollView(scrollView)
            // On an unfolded foldable the fading edge is hidden; folded or non-foldable devices
            // get FadingEdgeNone with the page background color.
            if (DeviceInfoUtils.isFoldable() && !SemWindowManager.getInstance().isFolded) {
                scrollView.fadingEdgeState = FadingEdgeHidden
            } else {
                // Only reapply the fading edge when its state or color actually changes
                val colorFromResource = getColor(R.color.winset_about_page_background_color)
                val currentState = scrollView.fadingEdgeState
                val currentColor = scrollView.fadingEdgeColor
                // If the state is already FadingEdgeNone and the color equals the resource color,
                // nothing is set and no refresh happens; a null color always forces the update.
                if (currentState != FadingEdgeNone || currentColor == null || colorFromResource != currentColor) {
                    scrollView.setFadingEdgeStateInternal(FadingEdgeNone)
                    scrollView.setFadingEdgeColorInternal(colorFromResource)
                    ViewUtils.refresh(scrollView)
                }
            }
        }

        if (usesAppTheme) {
            // The layout params are cast to LinearLayout.LayoutParams, so the container must sit
            // in a LinearLayout; both margins use the same middle-screen dimension.
            container.setRoundedCorners(15)
            val layoutParams = container.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart =
                context.resources.getDimensionPixelSize(R.dimen.common_flexible_space_middle_screen_margin_horizontal)
            layoutParams.marginEnd =
                context.resources.getDimensionPixelSize(R.dimen.common_flexible_space_middle_screen_margin_horizontal)
        }

        setInsetsListener(CallbackDispatcher(11, this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_app_info, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * True only when the security.remove property is off and DeviceProtectionChecker reports the
     * device unprotected; the JvmName keeps the Java name as isSecurityAvailable.
     */
    @JvmName("isSecurityAvailable")
    fun isSecurityAvailable(): Boolean = !DcFeatureConfig.isPropertyEnabled("security.remove") &&
        !DeviceProtectionChecker.isProtected(this)

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                // The up button behaves like back.
                onBackPressed()
                true
            }
            R.id.menu_app_info -> {
                // Opens the system info page for this app's own package, then logs the event.
                CommonUtils.openAppInfo(this, PkgUid(packageName))
                SALogger.sendSimpleEvent(context.getString(R.string.screenID_About), context.getString(R.string.eventID_About_More_Info))
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each return to the page, so the version text and the security button's idle
        // state are restored every time.
        updateVersionInfo()
        if (isSecurityAvailable()) {
            // Re-read on each start, so agreeing to the EULA elsewhere shows the security row on
            // return.
            securityContainer.setVisibility(
                if (eulaManager.isAgreed()) View.VISIBLE else View.GONE
            )
        }
        // Undoes the lock set when the licenses button was tapped, so returning from that page
        // allows another tap.
        openSourceButton.isClickable = true
    }

    /**
     * Shows only the app version in about_app_version, though the devicesecurity package's version
     * is logged with it. When the security section exists, it also resets the security button from
     * its in-progress look (empty label, not clickable, progress showing) to idle.
     */
    fun updateVersionInfo() {
        findViewById<TextView>(R.id.about_app_version).let { versionText ->
            val appVersion = PackageVersionUtils.getVersionName(this, packageName)
            val securityVersion = PackageVersionUtils.getVersionName(
                this,
                "com.samsung.android.sm.devicesecurity"
            )
            SemLog.d(
                "DC.AboutActivity",
                "app version : $appVersion, securityVersion : $securityVersion"
            )
            versionText.text = getString(R.string.version, appVersion)
        }
        if (isSecurityAvailable()) {
            securityUpdateButton.text = context.getString(R.string.security_engine_update)
            securityUpdateButton.isEnabled = true
            securityUpdateButton.isClickable = true
            securityUpdateButton.alpha = 1f
            securityProgress.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.about_btn_open_source_license -> {
                // Blocks repeat taps from opening the licenses page twice; onStart makes it
                // clickable again.
                openSourceButton.isClickable = false
                Log.i("DC.AboutActivity", "Call about_open_source_license")
                SALogger.sendSimpleEvent(context.getString(R.string.screenID_About), context.getString(R.string.eventID_About_Open_Source_Licenses))
                Intent().run {
                    setClass(this@AboutActivity, AboutOpenSourceActivity::class.java)
                    startActivity(this)
                }
            }

            R.id.about_btn_security_engine_update -> {
                // The label is cleared and clicks are blocked while the progress shows;
                // updateVersionInfo undoes all three.
                securityUpdateButton.text = ""
                securityUpdateButton.isClickable = false
                securityProgress.visibility = View.VISIBLE
                securityUpdateHelper.startUpdate()
            }

            R.id.about_update_button -> {
                // The label decides the action: device_security_update is set only when a finished
                // check reported an update; otherwise the button is the retry button from the
                // network_unconnected case and starts a new check.
                if (updateButton.text == resources.getString(R.string.device_security_update)) {
                    // A multi-product install opens a dialog activity in this package by class
                    // name; otherwise the view model's intent is sent to the app store.
                    if (viewModel.isMultiProductInstall()) {
                        val intent = Intent()
                        intent.setClassName(this, "com.samsung.android.sm.advanced.aboutpage.ui.NeedsGalaxyAppsUpdateDialog")
                        intent.setPackage(packageName)
                        startActivity(intent)
                    } else {
                        SemLog.d("DC.AboutActivity", "linkToGalaxyAppStore")
                        val marketIntent = viewModel.createResultIntent()
                        // NEW_TASK and CLEAR_TOP start the store in its own task, and
                        // INCLUDE_STOPPED_PACKAGES lets the intent reach a package that has never
                        // been started.
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                        try {
                            startActivity(marketIntent)
                        } catch (e: ActivityNotFoundException) {
                            // When no activity handles the intent, the failure is only logged and
                            // the user sees nothing.
                            SemLog.e("DC.AboutActivity", "linkToGalaxyAppStore : $e")
                        }
                    }
                } else if (!viewModel.checkUpdate()) {
                    // A false return from checkUpdate shows the no-network toast.
                    Toast.makeText(context, resources.getText(R.string.about_no_network_connection), Toast.LENGTH_SHORT).show()
                }
                // Logged for every tap on the update button, whichever branch ran.
                SALogger.sendSimpleEvent(context.getString(R.string.screenID_About), context.getString(R.string.eventID_About_Update))
            }

            else -> SemLog.e("DC.AboutActivity", "onClick Wrong case!!")
        }
    }

    /**
     * Forwards each status to updateStatus; a null status changes nothing there.
     */
    val viewModelObserver = Observer<UpdateCheckStatus?> { status ->
        updateStatus(this@AboutActivity, status)
    }

    /**
     * Field initialisers run before onCreate, so this callback and globalLayoutListener exist when
     * onCreate hands them out.
     */
    val securityCallback: SecurityUpdateCallback = SecurityUpdateCallback(this)

    @JvmField
    var contentView: View? = null
    val globalLayoutListener: BatteryGraphCard = BatteryGraphCard(2, this)

    companion object {
        const val DEFAULT_INT = 0

        /** The button state follows the update check result, as updateStatus shows it. */
        @JvmStatic
        fun updateButtonState(activity: AboutActivity, result: UpdateCheckStatus?) {
            updateStatus(activity, result)
        }

        @JvmStatic
        fun updateStatus(activity: AboutActivity, status: UpdateCheckStatus?) {
            // Status strings match ignoring case; an unknown string leaves all three views as they
            // were.
            status?.let {
                val buttonStatus = status.buttonStatus
                val updateResult = status.updateResult
                SemLog.i("DC.AboutActivity", "button status : $buttonStatus")
                // With dc.secure.phone enabled all three views are hidden, whatever the status.
                if (DcFeatureConfig.isPropertyEnabled("dc.secure.phone")) {
                    activity.updateButton.visibility = View.GONE
                    activity.statusText.visibility = View.GONE
                    activity.loadingProgress.visibility = View.GONE
                } else {
                    when {
                        "network_disabled".equals(buttonStatus, true) -> {
                            // With the network disabled, the latest-version text shows and no
                            // button.
                            activity.statusText.setText(R.string.guide_latest_version)
                            activity.updateButton.visibility = View.GONE
                            activity.loadingProgress.visibility = View.GONE
                            activity.statusText.visibility = View.VISIBLE
                        }
                        "network_unconnected".equals(buttonStatus, true) -> {
                            activity.statusText.setText(R.string.about_network_fail)
                            // The button becomes a retry button; its label differs from
                            // device_security_update, so a tap reaches the checkUpdate branch of
                            // onClick.
                            activity.updateButton.setText(R.string.about_network_retry)
                            activity.updateButton.visibility = View.VISIBLE
                            activity.loadingProgress.visibility = View.GONE
                            activity.statusText.visibility = View.VISIBLE
                        }
                        "update_check_started".equals(buttonStatus, true) -> {
                            activity.statusText.visibility = View.GONE
                            // While a check runs, only the spinner shows.
                            activity.loadingProgress.visibility = View.VISIBLE
                            activity.updateButton.visibility = View.GONE
                        }
                        "update_check_completed".equals(buttonStatus, true) -> {
                            SemLog.i("DC.AboutActivity", "updateResult : $updateResult")
                            // Only the string "2" shows the update-available text and relabels the
                            // button device_security_update, which onClick treats as a link to the
                            // store; any other value, null included, shows the latest-version text
                            // and hides the button.
                            if ("2" == updateResult) {
                                activity.statusText.setText(R.string.guide_update_available)
                                activity.updateButton.visibility = View.VISIBLE
                                activity.updateButton.setText(R.string.device_security_update)
                            } else {
                                activity.statusText.setText(R.string.guide_latest_version)
                                activity.updateButton.visibility = View.GONE
                            }
                            activity.loadingProgress.visibility = View.GONE
                            activity.statusText.visibility = View.VISIBLE
                        }
                        "no_galaxy_apps".equals(buttonStatus, true) -> {
                            // This last case changes only the text and the button, so the spinner
                            // and status text keep whatever visibility the previous status gave
                            // them.
                            activity.statusText.setText(R.string.guide_latest_version)
                            activity.updateButton.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}

/*
 * Hosts the settings screen of a glance widget. It reads the widget ID from the launching intent,
 * places a preview fragment and a settings fragment, and picks a toolbar based on orientation and
 * fold state. Subclasses supply the log tag and the options that decide which parts appear. Save,
 * cancel, back and home key all go through finishWithAction, which saves through the view model,
 * asks with a confirmation dialog, or discards. Both save and discard clear the same stored
 * preferences before finishing. Listeners that onCreate registers for flip foldables and for the
 * floating app bar are released in onDestroy.
 */
package app.widget4

import actions.BackPressCallback
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.base.BaseAppBarActivity
import app.battery.usage2.UiTaskRunnable
import app.glance.TaggedHolder
import app.common.ui.ButtonBarHolder
import app.common.ui.FloatingBottomLayoutAttacher
import app.powermode.TaggedHandler
import app.compat.DcFeatureConfig
import app.dialog.DialogClickListener
import app.display.DisplayUtils
import app.fold.FoldStateMonitor
import app.fragment.FragmentTransactionHelper
import app.logging2.SALogger
import app.restrict.MultiDelegate
import app.source.ResultSource
import app.ui.binding.SettingsFrameBaseBinding
import app.util.DeviceInfoUtils
import app.widget2.SmWidgetUtils
import app.widget5.PreviewFragment
import app.widget5.WidgetSettingsFragment
import app.widget5.WidgetSettingsUiOptions
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import com.samsung.android.util.SemLog

/**
 * Also serves as the ResultSource whose getSession hands the subclass options to the fragments, so
 * optionsConfig must be set before any fragment asks for it.
 */
abstract class GlanceSettingsBaseActivity : BaseAppBarActivity(), ResultSource {
    private lateinit var binding: SettingsFrameBaseBinding
    /**
     * Called once at the start of onCreate; the result becomes logTag for every SemLog call except
     * the error branch of finishWithAction.
     */
    abstract fun createLogTag(): String

    /** Which parts of the settings screen this widget shows. */
    abstract fun createOptionsConfig(): WidgetSettingsUiOptions

    /** The options of this screen, as its fragments read them. */
    override fun getSession(): WidgetSettingsUiOptions = optionsConfig

    @JvmField
    var logTag: String? = null
    /**
     * Set to this in onCreate and null before that, so the null checks in the dialog, save and
     * discard paths only matter if they run before onCreate.
     */
    var activity: GlanceSettingsBaseActivity? = null
    /**
     * Stays 0, which is AppWidgetManager.INVALID_APPWIDGET_ID, when the intent lacks the extra;
     * onCreate then finishes at once.
     */
    var widgetId = 0
    lateinit var optionsConfig: WidgetSettingsUiOptions
    /**
     * Comes from the folded-foldable check in onCreate, and it chooses the toolbar and menu
     * layout. The local isTablet inside onCreate comes from a different source and only chooses
     * the landscape weights.
     */
    var isTablet = false
    var floatingAppBar: ButtonBarHolder? = null
    private val viewModel: WidgetSettingsViewModel by viewModels()

    lateinit var displayManager: DisplayManager
    var configState = 0
    var screenMode = 0

    /**
     * Registered with displayManager only on flip foldables, and unregistered in onDestroy under
     * the same condition.
     */
    val displayListener = DisplayRotationListener(this)

    /**
     * Back never finishes directly, because finishWithAction(3) may first ask whether to save
     * unsaved changes.
     */
    final override fun onBackPressed() {
        SemLog.d(logTag, "onBackPressed :: $widgetId")
        finishWithAction(3)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logTag = createLogTag()
        activity = this
        isTablet = DeviceInfoUtils.isFoldedFoldable()
        SemLog.d(logTag, "onCreate")

        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // Set before the widget ID check so getSession has a value even when the activity finishes
        // right away.
        optionsConfig = createOptionsConfig()
        if (0 == widgetId) {
            finish()
            return
        }

        // Create the preview fragment
        val fm = supportFragmentManager
        val ft = FragmentTransactionHelper.beginTransaction(fm, fm)
        val previewFragment = PreviewFragment()
        val previewFragmentArgs = Bundle()
        // Both fragments get the same "widget_id" argument, so the preview and the settings act on
        // the same widget.
        previewFragmentArgs.putInt("widget_id", widgetId)
        previewFragment.setArguments(previewFragmentArgs)
        ft.d(R.id.preview_frame, previewFragment, null)

        // Create settings fragment
        val settingsFragment = WidgetSettingsFragment()
        val settingsFragmentArgs = Bundle()
        settingsFragmentArgs.putInt("widget_id", widgetId)
        settingsFragment.setArguments(settingsFragmentArgs)
        ft.d(R.id.settings_frame, settingsFragment, null)
        ft.g()

        onBackPressedDispatcher.a(this, BackPressCallback(this))

        binding = SettingsFrameBaseBinding.inflate(getLayoutInflater())
        setContentViewCompat(getBinding().getRoot())

        // The layout weights below are applied only in landscape. In portrait the frames keep the
        // sizes from the inflated layout.
        val isLandscape = DisplayUtils.isLandscape(activity)
        val isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
        if (isLandscape) {
            val outPreviewWeight = TypedValue()
            val outSettingsWeight = TypedValue()
            val resource = getResources()

            resource.getValue(R.dimen.widget_glance_settings_preview_panel_width_weight_land, outPreviewWeight, true)
            resource.getValue(R.dimen.widget_glance_settings_config_panel_width_weight_land, outSettingsWeight, true)

            // The tablet values overwrite the landscape defaults read just above, so a missing
            // tablet case still leaves valid weights.
            if (isTablet) {
                resource.getValue(R.dimen.widget_glance_settings_preview_panel_width_weight_land_tablet, outPreviewWeight, true)
                resource.getValue(R.dimen.widget_glance_settings_config_panel_width_weight_land_tablet, outSettingsWeight, true)
            }

            // Width 0 and height MATCH_PARENT (-1) let the weight share out the row. For example,
            // preview weight 1 and settings weight 2 give the preview one third of the width.
            val previewLayoutParams = LinearLayout.LayoutParams(0, -1, outPreviewWeight.getFloat())
            val settingLayoutParam = LinearLayout.LayoutParams(0, -1, outSettingsWeight.getFloat())

            getBinding().previewFrame.setLayoutParams(previewLayoutParams)
            getBinding().settingsFrame.setLayoutParams(settingLayoutParam)
        }
        // Hiding with GONE rather than INVISIBLE lets the settings frame take the freed space.
        if (!optionsConfig.showPreview) {
            getBinding().previewFrame.setVisibility(View.GONE)
        }

        // Set ActionBar
        if (DisplayUtils.isLandscape(activity)) {
            // Landscape mode
            setSupportActionBar(getBinding().includedBinding?.third as Toolbar?)
        } else if (this.isTablet) {
            // On a folded foldable in portrait, the content toolbar is hidden and the floating
            // toolbar layout becomes the visible bar.
            getBinding().contentBinding?.mboundView0?.setVisibility(View.GONE)
            (getBinding().includedBinding?.first as FloatingToolbarLayout?)?.setVisibility(View.VISIBLE)

            setSupportActionBar(getBinding().includedBinding?.third as Toolbar?)
        } else {
            setSupportActionBar(getBinding().contentBinding?.mboundView0)
        }

        val actionBar = getSupportActionBar()

        if (actionBar != null) {
            // The title is cleared on folded foldables and set to the widget settings string
            // otherwise; the up arrow is never shown.
            if (this.isTablet) {
                actionBar.setTitle(null as CharSequence?)
            } else {
                actionBar.setTitle(R.string.widget_setting)
            }

            actionBar.setDisplayHomeAsUpEnabled(false)
        }

        // Adjust positions and layout params under current layout
        if (DisplayUtils.isLandscape(activity)) {
            // Landscape
            getBinding().settingsFrame.post(PreviewLayoutTask(this, 0))
        } else {
            if (this.isTablet) {
                // Tablet
                getBinding().settingsFrame.post(PreviewLayoutTask(this, 2))
            } else {
                // Portrait
                floatingAppBar = FloatingBottomLayoutAttacher.attachToActivity(this, R.layout.floating_bottom_edit_app_bar)
                // Only portrait on a device that is not a folded foldable gets a floating bottom
                // bar. It carries its own copy of the settings menu because onCreateOptionsMenu
                // inflates nothing in that case.
                if (floatingAppBar != null) {
                    // Setup toolbar
                    val toolbar = floatingAppBar!!.dividerLayout
                    if (toolbar != null) {
                        // Set to toolbar divider layout
                        toolbar.b(R.menu.menu_widget_setting)
                        toolbar.setOnMenuItemClickListener(TaggedHolder(22, this))
                    }

                    getBinding().settingsFrame.post(
                        UiTaskRunnable(
                            3,
                            this,
                            floatingAppBar!!,
                        ),
                    )
                }
            }
        }

        // Posted in every layout after the branch-specific tasks, so it runs later on the UI
        // thread rather than during onCreate.
        getBinding().root.post(PreviewLayoutTask(this, 1))

        // Setup callback for window insets to handle window inset info.
        setInsetsListener(MultiDelegate(24, this))

        // Handling for flip foldable
        if (DeviceInfoUtils.isFlipFoldable()) {
            // displayManager is assigned only here, which is why onDestroy checks that it is
            // initialized.
            FoldStateMonitor.getInstance(activity).register(TaggedHandler(17, this))
            displayManager = getSystemService("display") as DisplayManager
            displayManager.registerDisplayListener(displayListener, null)
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true in every case keeps the menu shown, which is empty in portrait on a
        // device that is not a folded foldable.
        if (DisplayUtils.isLandscape(this) || this.isTablet) {
            getMenuInflater().inflate(R.menu.menu_widget_setting, menu)
        }
        return true
    }

    public final override fun onDestroy() {
        // Clears the insets listener set in onCreate before teardown.
        edgeHelper?.insetsListener = null

        // displayManager is lateinit and only assigned on flip foldables once onCreate completes,
        // so without this check other devices or an early finish would throw here.
        if (DeviceInfoUtils.isFlipFoldable() && ::displayManager.isInitialized) {
            FoldStateMonitor.getInstance(activity).unregister()
            displayManager.unregisterDisplayListener(displayListener)
        }
        // Copied to a local so the null check and the detach use the same reference.
        val appBar = floatingAppBar
        if (appBar != null) {
            FloatingBottomLayoutAttacher.detach(appBar, true)
        }

        super.onDestroy()
    }

    final override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // The event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            SemLog.d(logTag, "home key pressed")
            finishWithAction(4)
        }
        return super.onKeyUp(keyCode, event)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Falls back to super only when handleMenuItem returns false, that is, for items other
        // than save and cancel.
        return this.handleMenuItem(item) || super.onOptionsItemSelected(item)
    }

    /**
     * Returns null unless the settings frame holds a WidgetSettingsFragment whose view already
     * exists; otherwise it searches that view for the nested scroll view.
     */
    fun getNestedScrollView(): RoundedCornerNestedScrollView? {
        val f = getSupportFragmentManager().C(R.id.settings_frame)
        val sf = if (f is WidgetSettingsFragment) f else null

        if (sf != null && sf.getView() != null) {
            return sf.getView()!!.findViewById<RoundedCornerNestedScrollView?>(R.id.nested_scroll_view)
        }

        return null
    }

    fun getBinding(): SettingsFrameBaseBinding {
        return binding
    }

    // region Helper methods

    fun handleMenuItem(item: MenuItem): Boolean {
        val itemId = item.getItemId()
        if (itemId == R.id.action_save) {
            saveAndFinish()
        } else if (itemId == R.id.action_cancel) {
            // Cancel goes through finishWithAction(2), so it only prompts on a folded foldable.
            finishWithAction(2)
        } else {
            return false
        }

        return true
    }

    /**
     * The positive and negative buttons get ConfirmDialogClickListener tags 0 and 1, and the
     * neutral button is labelled cancel. No dialog appears if activity is still null.
     */
    fun showSaveConfirmDialog() {
        val activity = this.activity
        if (activity != null) {
            val builder = AlertDialog.Builder(activity)

            val dialog =
                builder
                    .setMessage(R.string.widget_settings_confirm_dialog_body)
                    .setPositiveButton(R.string.widget_settings_menu_save, ConfirmDialogClickListener(this, 0))
                    .setNegativeButton(R.string.widget_settings_confirm_dialog_discard, ConfirmDialogClickListener(this, 1))
                    .setNeutralButton(R.string.widget_settings_menu_cancel, DialogClickListener(10))
                    .create()

            dialog.seslSetBackgroundBlurEnabled(true)
            dialog.show()
        }
    }

    // action: 1 = save, 2 = cancel menu, 3 = back, 4 = home key
    fun finishWithAction(action: Int) {
        when (action) {
            1 -> saveAndFinish()

            // Cancel and home key ask for confirmation only on a folded foldable with changed
            // config. Elsewhere they discard without asking, while back (3) asks on every device.
            2, 4 -> {
                if (DeviceInfoUtils.isFoldedFoldable()) {
                    if (viewModel.isConfigChanged()) {
                        showSaveConfirmDialog()
                    } else {
                        discardChanges()
                    }
                } else {
                    discardChanges()
                }
            }

            3 -> {
                if (viewModel.isConfigChanged()) {
                    showSaveConfirmDialog()
                } else {
                    discardChanges()
                }
            }

            else -> SemLog.e("SmWidget.Glance.Settings.Base", "onFinishConfig Wrong case!!")
        }
    }

    fun saveAndFinish() {
        // Guards against saving twice, for example when save is tapped again while the activity is
        // already finishing.
        if (isFinishing()) {
            return
        }

        SemLog.d(logTag, "onSavePressed")

        // set result for caller(widget host)
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // The host reads RESULT_OK together with the widget ID. discardChanges never calls
        // setResult, so it leaves the default RESULT_CANCELED.
        setResult(RESULT_OK, resultValue)
        viewModel.saveWidgetConfig()

        // logging
        val cfg3 = viewModel.getWidgetConfig()
        // Each logged value is shifted to start at 1. For example, usageOption 0 logs "1". The
        // colour logs "1" when matchDark is set, "2" for bgColor 0, and "3" for any other colour.
        SALogger.insertCustomDimensionLog(
            (if (activity != null) activity!!.getString(R.string.screenID_Widget_Settings) else null),
            (if (activity != null) activity!!.getString(R.string.eventID_Widget_Settings_Save) else null),
            arrayOf<String?>("usage_option", "bg_color", "transparency", "shape"),
            arrayOf<String?>(
                (cfg3.usageOption + 1).toString(),
                (if (cfg3.matchDark) "1" else (if (cfg3.bgColor == 0) "2" else "3")),
                (cfg3.bgOpacityIndex + 1).toString(),
                (cfg3.bgShape + 1).toString(),
            ),
        )

        // Request to update all glance widgets
        val appContext = getApplicationContext()
        if (appContext != null) {
            // Runs after saveWidgetConfig, so the update request comes after the new config has
            // been saved.
            SmWidgetUtils.startService2(appContext, "com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS")
        }

        if (activity != null) {
            // delete preferences
            activity!!.deleteSharedPreferences("widget_settings")

            // The per-widget file name ends in the widget ID, for example
            // "pref_widget_settings_57". Only the colour key is removed here, and the rest of the
            // file stays.
            val sp = activity!!.getSharedPreferences("pref_widget_settings_" + this.widgetId, Context.MODE_PRIVATE)

            sp.edit().remove("pref_key_widget_Color").apply()
        }

        finish()
    }

    /**
     * Runs the same preference cleanup as saveAndFinish but logs a cancel event and saves nothing.
     * Unlike saveAndFinish, it has no isFinishing guard.
     */
    fun discardChanges() {
        SemLog.d(logTag, "onCancelPressed")

        if (activity != null) {
            // logging
            SALogger.insertEventLog(
                activity!!.getString(R.string.screenID_Widget_Settings),
                activity!!.getString(R.string.eventID_Widget_Settings_Cancel),
            )

            // delete preferences
            activity!!.deleteSharedPreferences("widget_settings")

            val sp = activity!!.getSharedPreferences("pref_widget_settings_" + this.widgetId, Context.MODE_PRIVATE)

            sp.edit().remove("pref_key_widget_Color").apply()
        }

        finish()
    }

    companion object {
        const val defaultValue = 0
    }

// endregion
}

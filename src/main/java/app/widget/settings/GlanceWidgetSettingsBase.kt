/*
 * Hosts the settings screen for one glance widget: onCreate reads the widget id, adds a preview
 * fragment and a settings fragment, and picks the cover-screen or main-screen layout along with
 * its toolbar and menu surface. Every exit (save menu, cancel menu, back, home key, or a confirm
 * dialog) goes through finishConfig, which either saves or cancels. On save, the ViewModel's
 * config is written to the DAO, an analytics event is sent, and all glance widgets are asked to
 * refresh. Both save and cancel clear the temporary preferences before finishing. On foldable
 * devices a display listener and a shortcut registry callback are registered in onCreate and
 * removed in onDestroy.
 */
package app.widget.settings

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
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog

import analytics.SALogger
import app.scroll.EdgeToEdgeActivity
import binding.ActivitySettingsBinding
import app.common.ui.ButtonBarHolder
import app.floatingbottom.FloatingBottomAttacher
import bottombar.RegistryCallback
import callbacks.PanelCallback
import databinding.GlanceWidgetSettingsActivityBinding
import databinding.GlanceWidgetSettingsCoverActivityBinding
import device.DeviceUtils
import app.compat.DcFeatureConfig
import app.widget2.GlancePreviewFragment
import app.widget2.GlanceSettingsFragment
import glanceui.OptionsConfig
import layoututils.ScreenUtils
import app.ebs.ui.BackCallback
import options.OptionsConfigProvider
import registry.ShortcutRegistry
import tasks.BottomBarLayoutTask
import app.widget.SMWidgetUtils

import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import com.samsung.android.util.SemLog

abstract class GlanceWidgetSettingsBase : EdgeToEdgeActivity(), OptionsConfigProvider {
    /**
     * Assigned in onCreate before any layout code reads supportColor, so reading it earlier throws
     * because it is still uninitialized.
     */
    lateinit var optionsConfig: OptionsConfig

    val viewModel: ConfigViewModel by viewModels()
    lateinit var binding: ActivitySettingsBinding
    lateinit var displayManager: DisplayManager
    /**
     * Registered with displayManager only on foldable devices, and unregistered under the same
     * condition in onDestroy.
     */
    val displayListener = SettingsDisplayListener(this)
    var hostActivity: GlanceWidgetSettingsBase? = null
    var editAppBar: ButtonBarHolder? = null
    /**
     * Keeps INVALID_WIDGET_ID when the launching intent carries no EXTRA_APPWIDGET_ID extra.
     */
    var widgetId = INVALID_WIDGET_ID
    var isGlanceEnabled = false
    var logTag: String? = null
    var retryCount = 0
    var lastDisplayState = 0

    /**
     * Called once in onCreate, and the result is cached in logTag for every later log call.
     */
    abstract fun getLogTag(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = this
        logTag = getLogTag()
        // Taken once at creation, so the cover-screen or main-screen choice stays fixed for this
        // instance even if the device is unfolded later.
        isGlanceEnabled = DeviceUtils.isFlipFolded()

        SemLog.d(logTag, "onCreate")

        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, INVALID_WIDGET_ID)
        if (widgetId == INVALID_WIDGET_ID) finish()

        optionsConfig = createOptionsConfig()

        val transaction = supportFragmentManager.beginTransaction()
        // Both fragments receive the same widget id under the "widget_id" argument key.
        transaction.d(R.id.preview_frame, GlancePreviewFragment().also {
            it.arguments = Bundle().apply { putInt("widget_id", widgetId) }
        }, null)
        transaction.d(R.id.settings_frame, GlanceSettingsFragment().also {
            it.arguments = Bundle().apply { putInt("widget_id", widgetId) }
        }, null)
        transaction.g()

        onBackPressedDispatcher.addCallback(this, BackCallback(this))

        // Both inflated layouts are wrapped in a shared ActivitySettingsBinding, so all later code
        // works with one type whichever layout was chosen.
        binding = if (isGlanceEnabled) {
            GlanceWidgetSettingsCoverActivityBinding.inflate(layoutInflater).let {
                ActivitySettingsBinding(it.root, it.floatingAppBarLayout, it.previewFrame, it.settingsFrame, it.toolbarLayout)
            }
        } else {
            GlanceWidgetSettingsActivityBinding.inflate(layoutInflater).let {
                ActivitySettingsBinding(it.root, it.floatingAppBarLayout, it.previewFrame, it.settingsFrame, it.toolbarLayout)
            }
        }
        setViewAndRefresh(binding.root)

        val hasLandspaceSettingsPanelWeight = ScreenUtils.isLandscape(hostActivity)
        val isTabletFeatureEnabled = DcFeatureConfig.isPropertyEnabled("screen.res.tablet")

        // The panels are resized only in landscape on the main screen. Width 0 plus a weight makes
        // the LinearLayout divide its space in proportion to the two weights.
        if (hasLandspaceSettingsPanelWeight && !isGlanceEnabled) {
            val previewWidth = TypedValue().let {
                resources.getValue(R.dimen.widget_glance_settings_preview_panel_width_weight_land, it, true)
                // This reads into the same TypedValue, so on tablets the tablet weight replaces
                // the landscape value that was just read.
                if (isTabletFeatureEnabled) {
                    resources.getValue(R.dimen.widget_glance_settings_preview_panel_width_weight_land_tablet, it, true)
                }
                it.float
            }
            val settingsWidth = TypedValue().let {
                resources.getValue(R.dimen.widget_glance_settings_config_panel_width_weight_land, it, true)
                if (isTabletFeatureEnabled) {
                    resources.getValue(R.dimen.widget_glance_settings_config_panel_width_weight_land_tablet, it, true)
                }
                it.float
            }

            binding.previewFrame.layoutParams =
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, previewWidth)
            binding.settingsFrame.layoutParams =
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, settingsWidth)
        }

        // Configs without color support show only the settings panel.
        if (!optionsConfig.supportColor) {
            binding.previewFrame.visibility = View.GONE
        }

        // Landscape uses the action-bar toolbar. Portrait on the cover screen hides the included
        // toolbar and shows the floating one. Portrait on the main screen uses the included
        // toolbar.
        if (ScreenUtils.isLandscape(hostActivity)) {
            setSupportActionBar(binding.actionBarBinding?.toolbar)
        } else {
            if (isGlanceEnabled) {
                binding.includedBinding?.toolbar?.let {
                    it.visibility = View.GONE
                }
                binding.actionBarBinding?.floatingToolbar?.let {
                    it.visibility = View.VISIBLE
                }
                setSupportActionBar(binding.actionBarBinding?.toolbar)
            } else {
                setSupportActionBar(binding.includedBinding?.toolbar)
            }
        }

        supportActionBar?.apply {
            if (isGlanceEnabled) {
                // On a compact cover screen the title is cleared so the toolbar has no text.
                if (ScreenUtils.isCompactScreen(hostActivity)) {
                    setTitle(null)
                } else {
                    setTitle(R.string.widget_setting)
                }
            } else {
                setTitle(R.string.widget_setting)
            }
            setDisplayHomeAsUpEnabled(false)
        }

        // These tasks are posted, so they run later on the UI thread after the views are attached,
        // not during onCreate.
        if (ScreenUtils.isLandscape(hostActivity)) {
            binding.settingsFrame
                .post(PostLayoutTask(this, 0))
        } else {
            if (isGlanceEnabled) {
                binding.settingsFrame.post(PostLayoutTask(this, 2))
            } else {
                // Only portrait on the main screen gets the floating bottom bar. Its menu clicks
                // go through handleMenuItem, like the options menu in the other modes.
                editAppBar = FloatingBottomAttacher.attach(this, R.layout.floating_bottom_edit_app_bar)
                editAppBar?.let { bar ->
                    bar.buttonLayout?.apply {
                        this.b(R.menu.menu_widget_setting)
                        this.setOnMenuItemClickListener {
                            handleMenuItem(it)
                        }
                    }

                    binding.settingsFrame.post(BottomBarLayoutTask(25, this, bar))
                }
            }
        }

        binding.root.post(PostLayoutTask(this, 1))

        setInsetsListener(PanelCallback(this))

        // displayManager is assigned only here, so any later use must be guarded by the same
        // foldable check.
        if (DeviceUtils.isFoldableDevice()) {
            ShortcutRegistry.getInstance(hostActivity).register(RegistryCallback(10, this))
            displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            displayManager.registerDisplayListener(displayListener, null)
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The options menu shows save and cancel only in landscape or on the cover screen.
        // Portrait on the main screen shows them in the floating bottom bar instead.
        if (ScreenUtils.isLandscape(this) || isGlanceEnabled) {
            menuInflater.inflate(R.menu.menu_widget_setting, menu)
        }
        return true
    }

    final override fun onDestroy() {
        edgeToEdgeHelper?.host = null

        // This must mirror the registration condition in onCreate, because otherwise the lateinit
        // displayManager would be read while still unset.
        if (DeviceUtils.isFoldableDevice()) {
            ShortcutRegistry.getInstance(hostActivity).unregister()
            displayManager.unregisterDisplayListener(displayListener)
        }
        editAppBar?.let {
            FloatingBottomAttacher.detach(it, true)
        }
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    final override fun onBackPressed() {
        SemLog.d(logTag, "onBackPressed :: $widgetId")
        finishConfig(3)
    }

    /**
     * The home key starts the cancel path but still passes the event on to super.
     */
    final override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_HOME -> {
                SemLog.d(logTag, "home key pressed")
                finishConfig(4)
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Ids other than cancel and save, such as the home button, fall back to the default
        // handling.
        return handleMenuItem(item) || super.onOptionsItemSelected(item)
    }

    fun findNestedScrollView(): RoundedCornerNestedScrollView? {
        // Returns null if the settings fragment is missing, has another type, or has no view yet.
        return (supportFragmentManager.findFragmentById(R.id.settings_frame) as? GlanceSettingsFragment)?.view?.findViewById(
            R.id.nested_scroll_view)
    }

    companion object {
        const val INVALID_WIDGET_ID = 0
    }

    fun handleMenuItem(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_cancel -> {
                finishConfig(2)
                return true
            }

            R.id.action_save -> {
                saveAndFinish()
                return true
            }
        }
        return false
    }

    /**
     * No result is set here, so the activity finishes with the default cancelled result.
     */
    fun cancelSettings() {
        SemLog.d(logTag, "onCancelPressed")
        hostActivity?.apply {
            SALogger.sendSimpleEvent(
                getString(R.string.screenID_Widget_Settings),
                getString(R.string.eventID_Widget_Settings_Cancel)
            )
        }
        hostActivity?.apply {
            // Clears the same temporary preferences as saveAndFinish. For example, widget 42 loses
            // the color key in the "pref_widget_settings_42" file.
            deleteSharedPreferences("widget_settings")
            getSharedPreferences("pref_widget_settings_" + widgetId, Context.MODE_PRIVATE)
                .edit()
                .remove("pref_key_widget_Color")
                .apply()
        }
        finish()
    }

    // 1: save, 2: cancel menu, 3: back, 4: home key
    fun finishConfig(finishCase: Int) {
        // Back always asks for confirmation when there are unsaved changes. The cancel menu and
        // the home key ask only while the device is flip-folded; otherwise they discard at once.
        // For example, pressing home while unfolded with changes calls cancelSettings directly.
        when (finishCase) {
            1 -> {
                saveAndFinish()
            }

            3 -> {
                if (viewModel.hasChanges()) {
                    showConfirmDialog()
                } else {
                    cancelSettings()
                }
            }

            2, 4 -> {
                if (DeviceUtils.isFlipFolded()) {
                    if (viewModel.hasChanges()) {
                        showConfirmDialog()
                    } else {
                        cancelSettings()
                    }
                } else {
                    cancelSettings()
                }
            }

            else -> {
                SemLog.e("SmWidget.Glance.Settings.Base", "onFinishConfig Wrong case!!")
            }
        }
    }

    fun saveAndFinish() {
        // Stops a second save when the dialog and a menu action both fire before the activity
        // closes.
        if (this@GlanceWidgetSettingsBase.isFinishing) return

        SemLog.d(logTag, "onSavePressed")
        val resultValue = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        }

        // The result carries the widget id so the widget host accepts the configuration.
        setResult(RESULT_OK, resultValue)

        viewModel.apply {
            // Nothing is written when the ViewModel holds no config value.
            widgetConfig.value?.let {
                glanceWidgetDao.update(it)
            }
        }

        // Zero-based config fields are sent one-based. For example, usageOption 0 with
        // transparency 2 reports "1" and "3". bg_color is "1" for the system color, "2" for color
        // 0 and "3" otherwise, and shape comes from lockScreen.
        with(viewModel.getConfig()) {
            SALogger.sendEventWithDimensionsOnly(
                hostActivity?.getString(R.string.screenID_Widget_Settings),
                hostActivity?.getString(R.string.eventID_Widget_Settings_Save),
                arrayOf(
                    "usage_option",
                    "bg_color",
                    "transparency",
                    "shape"
                ),
                arrayOf(
                    (usageOption + 1).toString(),
                    when {
                        isUseSystemColor -> "1"
                        this.color == 0 -> "2"
                        else -> "3"
                    },
                    (this.transparency + 1).toString(),
                    (this.lockScreen + 1).toString()
                )
            )
        }

        // After the new config is stored, the widget service is told to redraw every glance
        // widget, not just this one.
        applicationContext?.let { context ->
            SMWidgetUtils.startWidgetService(context, "com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS")
        }
        hostActivity?.apply {
            deleteSharedPreferences("widget_settings")
            getSharedPreferences("pref_widget_settings_" + widgetId, Context.MODE_PRIVATE)
                .edit()
                .remove("pref_key_widget_Color")
                .apply()
        }
        finish()
    }

    fun showConfirmDialog() {
        // The neutral button only closes the dialog, so the user stays on the settings screen with
        // their edits intact.
        hostActivity?.let { context ->
            AlertDialog.Builder(context)
                .setMessage(R.string.widget_settings_confirm_dialog_body)
                .setPositiveButton(R.string.widget_settings_menu_save) { _, _ ->
                    saveAndFinish()
                }
                .setNegativeButton(R.string.widget_settings_confirm_dialog_discard) { _, _ ->
                    cancelSettings()
                }
                .setNeutralButton(R.string.widget_settings_menu_cancel) { _, _ ->
                    // Do Nothing
                }
                .create().also {
                    // Blur is turned on before show so the dialog first appears with the blurred
                    // background.
                    it.seslSetBackgroundBlurEnabled(true)
                    it.show()
                }
        }
    }

}

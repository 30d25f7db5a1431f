/*
 * Base activity for setting one home-screen widget's background: white or black color, opacity in
 * steps of ten, and whether to follow night mode. onCreate reads the widget id from the launching
 * intent and builds the subclass's widget updater. It restores the working WidgetConfig from saved
 * state or from the widget's own preferences file, then inflates a live RemoteViews preview and
 * binds the controls. Each control edits widgetConfig in place, pushes it into the updater and
 * redraws the preview. Nothing is persisted until save, which also returns RESULT_OK with the
 * widget id. Back compares the working config with the stored one and asks whether to save or
 * discard when they differ.
 */
package app.widget.settings;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Insets;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.w0_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.data.WidgetConfig;
import com.samsung.android.util.SemLog;

import app.battery.deterioration.BatteryDeteriorationUtils;
import app.glance.ViewHolderDelegate;
import app.scroll.EdgeToEdgeActivity;
import app.widget.SMWidgetUtils;
import app.widget.WidgetConstants;
import anomaly.display.RangeUtils;
import jalrilor.JalriLorClickListener;
import widget.BaseWidgetUpdater;
import com.samsung.android.compat.SemView;

public abstract class WidgetSettingsBaseActivity extends EdgeToEdgeActivity {
    private static final String TAG = "SmWidget.SettingsBase";
    /**
     * Prefix of the per-widget preferences file name; the widget id is appended, so id 42 reads
     * pref_widget_settings_42.
     */
    private static final String PREF_WIDGET_SETTINGS = "pref_widget_settings_";
    private static final String PREF_KEY_WIDGET_COLOR_MODE = "pref_key_widget_colorMode";
    private static final String PREF_KEY_WIDGET_ALPHA_VALUE = "pref_key_widget_alphaValue";
    private static final String PREF_KEY_WIDGET_DARK_MODE = "pref_key_widget_darkmode";
    private static final String SAVED_INSTANCE_KEY_WIDGET_CONFIG = "SAVED_INSTANCE_KEY_WIDGET_CONFIG";
    private static final int COLOR_MODE_WHITE = 0;
    private static final int COLOR_MODE_BLACK = 1;

    /**
     * Stays INVALID_APPWIDGET_ID when the intent carries no id, which makes onCreate call
     * finish().
     */
    public int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    public BaseWidgetUpdater widgetManager;
    /**
     * Working copy of the settings. Every control edits this object, and only onSavePressed passes
     * it to the updater's saveConfig.
     */
    public WidgetConfig widgetConfig = new WidgetConfig();
    /**
     * Set to this in onCreate and null before then, so methods that read it must not run earlier.
     */
    public WidgetSettingsBaseActivity activity;

    public final ViewHolderDelegate previewSize = new ViewHolderDelegate(25);
    public final RadioClickListener radioClickListener = new RadioClickListener(this, 1);
    public final SeekBarListener seekBarListener = new SeekBarListener(this);
    /**
     * updateControls runs first so the color radios are enabled or dimmed for the new value before
     * the updater is reloaded and the preview redrawn.
     */
    public final CompoundButton.OnCheckedChangeListener nightModeListener =
            (buttonView, isChecked) -> {
                widgetConfig.matchDark = isChecked;
                updateControls();
                widgetManager.loadConfig(widgetConfig);
                refreshWidget();
            };

    public String logTag;
    public ViewGroup whiteRadioGroup;
    public ViewGroup blackRadioGroup;
    public ViewGroup seekbarLayout;
    public TextView percentageText;
    public SeslSeekBar opacitySeekBar;
    public SwitchCompat matchNightModeSwitch;

    public abstract void onWidgetReady(int id);
    public abstract BaseWidgetUpdater createWidgetManager();
    public abstract String getTagName();
    /**
     * Overwrites only the color, opacity and night-mode fields. Missing keys fall back to white,
     * the ADJUSTED_LIMIT value and matching night mode. bgOpacity is 100 minus the stored value,
     * so a stored 20 gives 80.
     */
    public void loadConfig(final SharedPreferences preferences, final WidgetConfig config) {
        config.bgColor = preferences.getInt(PREF_KEY_WIDGET_COLOR_MODE, COLOR_MODE_WHITE);
        config.bgOpacity = 100 - preferences.getInt(PREF_KEY_WIDGET_ALPHA_VALUE,
                WidgetConstants.ADJUSTED_LIMIT);
        config.matchDark = preferences.getBoolean(PREF_KEY_WIDGET_DARK_MODE, true);
    }

    // Pads the action bar and the bottom navigation by the system bar insets.
    public static void applyInsets(WidgetSettingsBaseActivity activity, Insets insets) {
        SemLog.i(TAG, insets.top + " , " + insets.bottom + ", " + insets.left + ", " + insets.right);
        View actionBarView = activity.findViewById(R.id.widget_settings_actionbar);
        // Each view is looked up by id and skipped when the current layout lacks it.
        if (actionBarView != null) {
            actionBarView.setPadding(0, insets.top, 0, 0);
        }
        BottomNavigationView bottomNavigationView = activity.findViewById(R.id.edit_appbar_portrait);
        if (bottomNavigationView != null) {
            bottomNavigationView.setPadding(0, 0, 0, insets.bottom);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // logTag comes from the subclass and is set first because every later log line here uses
        // it.
        logTag = getTagName();
        SemLog.d(logTag, "onCreate");

        widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
        activity = this;
        setContentViewAndRefresh(R.layout.widget_settings_activity);
        setSupportActionBar(findViewById(R.id.widget_setting_toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.widget_setting);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        BottomNavigationView bottomNavigationView = findViewById(R.id.edit_appbar_portrait);
        if (bottomNavigationView != null) {
            bottomNavigationView.setOnNavigationItemSelectedListener(new SettingsNavigationListener(this));
        }
        // The side panes are sized during onCreate, before the first layout pass, so the content
        // is centered from the start.
        measureContentFrame();
        View widgetPreviewBox = findViewById(R.id.widget_preview_box);
        widgetPreviewBox.getViewTreeObserver().addOnGlobalLayoutListener(
                new PreviewLayoutListener(this, widgetPreviewBox));

        // The updater must exist before inflateWidgetPreview and refreshWidget below, which both
        // call into it.
        widgetManager = createWidgetManager();

        SemLog.d(logTag, "widget id: " + widgetId
                + ", savedInstanceState is null? " + (savedInstanceState == null));

        // Saved state wins over preferences so unsaved edits survive recreation. A missing parcel
        // or a failed clone leaves the default WidgetConfig in place.
        if (savedInstanceState != null) {
            WidgetConfig parcelable = (WidgetConfig) savedInstanceState
                    .getParcelable(SAVED_INSTANCE_KEY_WIDGET_CONFIG);
            if (parcelable != null) {
                try {
                    widgetConfig = (WidgetConfig) parcelable.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            final SharedPreferences settings = activity.getSharedPreferences(
                    PREF_WIDGET_SETTINGS + this.widgetId, Context.MODE_PRIVATE);
            loadConfig(settings, widgetConfig);
        }
        // loadConfig does not set widgetId, so it is assigned here for both paths.
        widgetConfig.widgetId = widgetId;
        // Order matters: the preview is inflated into the updater, bindViews2 finds the controls
        // that updateControls then writes, and refreshWidget draws with the final config.
        inflateWidgetPreview();
        bindViews2();
        updateControls();
        refreshWidget();
        setInsetsListener(new SettingsNavigationListener(this));
        SemView.semSetRoundedCorners(getWindow().getDecorView(), 0);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The save and cancel menu is inflated only for tablet layouts; the method returns true
        // either way.
        if (RangeUtils.isTabletLayout(this)) {
            getMenuInflater().inflate(R.menu.menu_widget_setting, menu);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Save and cancel are consumed here, so super sees only other items.
        return onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stores the working config so onCreate can clone it back instead of rereading
        // preferences.
        outState.putParcelable(SAVED_INSTANCE_KEY_WIDGET_CONFIG, widgetConfig);
        super.onSaveInstanceState(outState);
    }

    // On large screens the content is centered by sizing the side panes.
    private void measureContentFrame() {
        View startPane, endPane, contentFrame;
        // Runs only when the screen is at least 600dp wide and in tablet layout; otherwise the XML
        // widths stay.
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600
                && RangeUtils.isTabletLayout(this)) {
            int monitorWidthDp = getResources().getConfiguration().screenWidthDp;
            int monitorWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    monitorWidthDp, getResources().getDisplayMetrics());
            int contentFrameWidth = (int) getResources().getFraction(
                    R.fraction.widget_flexible_space_middle_screen_content_width_ratio,
                    monitorWidthPx, 1);
            // Example: screenWidthDp 800 at density 2 gives 1600 px. If the fraction yields 1200
            // px, each pane gets (1600 - 1200) / 2 = 200 px. Integer division drops an odd
            // leftover pixel.
            int spaceWidthPx = (monitorWidthPx - contentFrameWidth) / 2;
            startPane = findViewById(R.id.content_start_pane);
            endPane = findViewById(R.id.content_end_pane);
            contentFrame = findViewById(R.id.content_frame);
            // The casts require all three views to have LinearLayout params; any other parent
            // would throw ClassCastException.
            LinearLayout.LayoutParams spaceParam = (LinearLayout.LayoutParams) startPane.getLayoutParams();
            spaceParam.width = spaceWidthPx;
            startPane.setLayoutParams(spaceParam);

            LinearLayout.LayoutParams contentFrameParm = (LinearLayout.LayoutParams) contentFrame.getLayoutParams();
            contentFrameParm.width = contentFrameWidth;
            contentFrame.setLayoutParams(contentFrameParm);

            LinearLayout.LayoutParams space2Param = (LinearLayout.LayoutParams) endPane.getLayoutParams();
            space2Param.width = spaceWidthPx;
            endPane.setLayoutParams(space2Param);
            SemLog.i(TAG, "measureContentFrame : spaceWidthPx, " + spaceWidthPx
                    + ". w dp: " + monitorWidthDp + ", w px: " + monitorWidthPx);
        }
    }

    /**
     * Called from onOptionsItemSelected; returns false for any id other than save and cancel.
     */
    public final boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                onSavePressed();
                return true;
            case R.id.action_cancel:
                onCancelPressed();
                return true;
        }
        return false;
    }

    /**
     * Closes without calling setResult, so the caller receives the default canceled result. First
     * it deletes the widget_settings file and removes pref_key_widget_Color from this widget's
     * file.
     */
    public final void onCancelPressed() {
        SemLog.d(logTag, "onCancelPressed");
        activity.deleteSharedPreferences("widget_settings");
        activity.getSharedPreferences(PREF_WIDGET_SETTINGS + this.widgetId, MODE_PRIVATE)
                .edit().remove("pref_key_widget_Color").apply();
        finish();
    }

    public final void onSavePressed() {
        // Guards against a second save, such as a repeated tap after finish() has already been
        // called.
        if (isFinishing()) {
            return;
        }
        SemLog.d(logTag, "onSavePressed");
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.widgetId);
        // RESULT_OK carrying EXTRA_APPWIDGET_ID is what an app widget host reads from a
        // configuration activity.
        setResult(RESULT_OK, resultValue);
        // The config is persisted through the updater. Then the widget service is started with the
        // data-update action string.
        widgetManager.saveConfig(widgetId, widgetConfig);
        SMWidgetUtils.startWidgetService(this.getApplicationContext(),
                "com.samsung.android.sm.widget.UPDATE_DATA_WIDGET");
        // Same cleanup as onCancelPressed, so both exits leave the same preference state.
        activity.deleteSharedPreferences("widget_settings");
        activity.getSharedPreferences(PREF_WIDGET_SETTINGS + this.widgetId, MODE_PRIVATE)
                .edit().remove("pref_key_widget_Color").apply();
        finish();
    }

    /**
     * Redraws the preview from the config last passed to widgetManager.loadConfig, which is why
     * callers here load the config first.
     */
    public final void refreshWidget() {
        widgetManager.applyBackground();
        widgetManager.refreshData();
        widgetManager.reset();
    }

    public void updateControls() {
        // Color choice is locked only when the device is in night mode and the widget follows it.
        // Then both groups are disabled and drawn at 0.4 alpha.
        boolean enableWidgetColor = !RangeUtils.isNightModeOn(activity) || !widgetConfig.matchDark;
        whiteRadioGroup.setEnabled(enableWidgetColor);
        whiteRadioGroup.setAlpha(enableWidgetColor ? 1.0f : 0.4f);
        blackRadioGroup.setEnabled(enableWidgetColor);
        blackRadioGroup.setAlpha(enableWidgetColor ? 1.0f : 0.4f);

        SemLog.i(TAG, "mBgOpacityPercent : " + widgetConfig.bgOpacity);
        // The seek bar moves in steps of ten, so the opacity is rounded down to a multiple of ten.
        int k = widgetConfig.bgOpacity;
        int n = k / 10 * 10;
        if (k != n) {
            SemLog.i(TAG, "integrated to NormalizedOpacity : " + n);
            widgetConfig.bgOpacity = n;
        }
        updateRadioButtons();
        // Progress counts tens: an opacity of 37 is rounded to 30 above, then shown as step 3.
        opacitySeekBar.setProgress(widgetConfig.bgOpacity / 10, false);
        updateTransparencyText();
        // If the switch differs from the config, setChecked fires nightModeListener. That listener
        // writes the same value back and runs updateControls once more, and the second pass finds
        // the switch already matching.
        matchNightModeSwitch.setChecked(widgetConfig.matchDark);
    }

    public final void updateTransparencyText() {
        // The format string takes the opacity as its argument. bindViews2 measures the same string
        // with 255 to size this view.
        percentageText.setText(String.format(activity.getString(
                R.string.widget_setting_transparency_text), widgetConfig.bgOpacity) );
        // Builds an accessibility label such as "30%," followed by the transparency string. It is
        // set only when the seek-bar layout exists.
        StringBuilder sb = new StringBuilder().append(widgetConfig.bgOpacity).append("%,");
        sb.append(getResources().getString(R.string.background_transparency));
        if (seekbarLayout != null) {
            seekbarLayout.setContentDescription(sb);
        }
    }

    @Override
    public final void onBackPressed() {
        SemLog.d(logTag, "onBackPressed :: " + widgetId);
        // Loads the stored settings into a fresh config with the same id, so equals compares the
        // saved state with the working copy.
        final WidgetConfig tempConfig = new WidgetConfig();
        tempConfig.widgetId = widgetId;
        SharedPreferences settings = activity.getSharedPreferences(
                PREF_WIDGET_SETTINGS + widgetId, Context.MODE_PRIVATE);
        loadConfig(settings, tempConfig);
        SemLog.i(logTag, "widgetConfig changed from " + tempConfig);
        SemLog.i(logTag, " to " + widgetConfig);
        // Unchanged settings close straight through onCancelPressed. Changed ones open a dialog
        // with save, discard and cancel buttons.
        if(!widgetConfig.equals(tempConfig)) {
            final AlertDialog.Builder builder =  new AlertDialog.Builder(activity);
            builder.setMessage(R.string.widget_settings_confirm_dialog_body)
                    .setPositiveButton(R.string.widget_settings_menu_save,
                            new DialogClickListener(this, 0))
                    .setNegativeButton(R.string.widget_settings_confirm_dialog_discard,
                            new DialogClickListener(this, 1))
                    .setNeutralButton(R.string.widget_settings_menu_cancel, new JalriLorClickListener(7));
            AlertDialog dialog = builder.create();
            dialog.seslSetBackgroundBlurEnabled(true);
            dialog.show();
        } else {
            onCancelPressed();
        }
    }

    public final void updateRadioButtons() {
        // The two radio buttons sit in separate groups, so they are kept exclusive by hand from
        // bgColor; any value other than white checks black.
        final boolean isChecked = (widgetConfig.bgColor == COLOR_MODE_WHITE);
        ((RadioButton) whiteRadioGroup.findViewById(R.id.radio_button_white))
                .setChecked(isChecked);
        ((RadioButton) blackRadioGroup.findViewById(R.id.radio_button_black))
                .setChecked(!isChecked);
    }

    /**
     * Ids other than the two color groups are logged and ignored.
     */
    public static void handleRadioClick(WidgetSettingsBaseActivity activity, View radioGroup) {
        switch (radioGroup.getId()) {
            case R.id.radio_group_white:
            case R.id.radio_group_black:
                break;
            default:
                SemLog.e(TAG, "mClickListener Wrong case!!");
                return;
        }
        // The clicked group sets the color. Then the radios, the updater config and the preview
        // are refreshed, in that order.
        activity.widgetConfig.bgColor = (radioGroup.getId() == R.id.radio_group_black)
                ? COLOR_MODE_BLACK : COLOR_MODE_WHITE;
        activity.updateRadioButtons();
        activity.widgetManager.loadConfig(activity.widgetConfig);
        activity.refreshWidget();
    }

    public final void inflateWidgetPreview() {
        final ViewGroup widgetPreviewFrame = findViewById(R.id.widget_preview);
        // Clears the previous preview so repeated calls do not stack views.
        widgetPreviewFrame.removeAllViewsInLayout();
        ViewGroup.LayoutParams params = widgetPreviewFrame.getLayoutParams();
        w0_2 size = (w0_2) previewSize.target;
        // The stored preview size overrides the frame's layout params only when both of its values
        // are positive; otherwise the XML size is kept.
        if (size.a > 0 && size.b > 0) {
            params.width = size.a;
            params.height = size.b;
        }
        widgetPreviewFrame.setLayoutParams(params);
        widgetManager.loadConfig(widgetConfig);
        widgetManager.style = 1;
        final Context context = widgetManager.context;
        // The RemoteViews is built from the layout id returned by getWidgetSize(1) and applied
        // against the frame, giving a real view tree for the preview.
        final View widgetPreview = new RemoteViews(context.getPackageName(), widgetManager.getWidgetSize(1))
                .apply(context.getApplicationContext(), widgetPreviewFrame);
        // The view is handed to the updater before applyBackground, refreshData and reset run, and
        // is added to the frame last.
        widgetManager.tintTarget = widgetPreview;
        widgetManager.applyBackground();
        widgetManager.refreshData();
        widgetManager.reset();
        widgetPreviewFrame.addView(widgetPreview);
    }

    public void bindViews2() {
        final TextView mTextviewBgColor = findViewById(R.id.background_color_text);
        BatteryDeteriorationUtils.setHeaderAccessibility(
                activity, mTextviewBgColor, mTextviewBgColor.getText().toString());
        whiteRadioGroup = findViewById(R.id.radio_group_white);
        whiteRadioGroup.setOnClickListener(radioClickListener);
        blackRadioGroup = findViewById(R.id.radio_group_black);
        blackRadioGroup.setOnClickListener(radioClickListener);
        seekbarLayout = findViewById(R.id.widget_seekbar_layout);
        percentageText = findViewById(R.id.seekbar_percentage);
        // The width is measured with 255 so the percentage label keeps a stable minimum width as
        // the value changes. ceil keeps a fractional measurement from truncating the text.
        final String maxTransparencyString = String.format(
                getString(R.string.widget_setting_transparency_text), 255);
        percentageText.setMinWidth((int) Math.ceil(
                percentageText.getPaint().measureText(maxTransparencyString))
        );
        opacitySeekBar = findViewById(R.id.opacity_seekbar);
        opacitySeekBar.setMode(8);
        opacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        matchNightModeSwitch = findViewById(R.id.match_with_night_mode_switch);
        matchNightModeSwitch.setOnCheckedChangeListener(nightModeListener);
        findViewById(R.id.match_with_night_mode_container).setOnClickListener(new RadioClickListener(this, 0));
    }
}

/*
 * Activity that lets the user edit one app widget's background color, bgOpacity value and
 * matchDark flag while a live preview follows each change. onCreate takes the widget id from the
 * launching intent and fills mWidgetConfig from saved instance state or from that widget's own
 * SharedPreferences file. It then builds the preview, binds the controls and syncs them to the
 * config, in that order. Control handlers change mWidgetConfig, push it into the controller
 * mControl1x1 and redraw the preview. Save hands the config to the controller and starts an update
 * service, while back compares the edits with the stored preferences and asks before leaving.
 * Subclasses supply the controller and the log tag.
 */
package app.widget4;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.m0_2;
import androidx.recyclerview.widget.x0_2;

import analytics.events.AppUtils;
import app.base.BaseAppBarActivity;
import app.dialog.DialogClickListener;
import display.DisplayUtils;
import app.widget2.SmWidgetUtils;
import app.widget2.WidgetConstants;
import app.widget.BaseWidgetView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.data.WidgetConfig;
import com.samsung.android.util.SemLog;
import com.samsung.android.compat.SemView;

public abstract class SettingsBase extends BaseAppBarActivity {
    private static final String LOG_TAG = "SmWidget.SettingsBase";
    private static final String SAVED_INSTANCE_KEY_WIDGET_CONFIG = "SAVED_INSTANCE_KEY_WIDGET_CONFIG";
    /**
     * Set to this in onCreate and used wherever a Context or the activity is needed; it is null
     * before that point.
     */
    public SettingsBase mActivity;
    public BaseWidgetView mControl1x1;
    public String mLogTag;
    /**
     * setupPreview1x1 reads its a value as an x0_2 whose a and b become the preview width and
     * height.
     */
    public final m0_2 mPreviewSize = new m0_2(2);
    public int mWidgetId = 0;
    /**
     * The config under edit. It is replaced on restore and reaches storage only when saveSettings2
     * passes it to the controller's saveConfig.
     */
    public WidgetConfig mWidgetConfig = new WidgetConfig();

    /**
     * Shared by the white and black color groups; the night-mode row gets its own instance built
     * with 0.
     */
    public final SettingsClickListener mGroupClickListener = new SettingsClickListener(this, 1);

    public final SeekBarListener mSeekBarListener = new SeekBarListener(this);

    public final androidx.preference.a_2 mNightModeListener = new androidx.preference.a_2(3, this);
    public ViewGroup mSeekBarLayout;
    public TextView mSeekbarPercentage;
    public ViewGroup mWhiteGroup;
    public ViewGroup mBlackGroup;
    public SeslSeekBar mOpacitySeekBar;
    public SwitchCompat mNightMode;

    /**
     * Called once in onCreate after the layout is set and before the preview is built.
     */
    public abstract BaseWidgetView createController();

    /**
     * Called first in onCreate, so mLogTag is ready for every later log call.
     */
    public abstract String createLogTag();

    public abstract void setupWidget(int widgetId);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mLogTag = createLogTag();
        SemLog.d(this.mLogTag, "onCreate");
        // An id of 0 counts as missing. finish() only marks the activity to close, so the rest of
        // onCreate still runs with id 0.
        this.mWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        if (this.mWidgetId == 0) {
            finish();
        }
        this.mActivity = this;
        setContentViewAndRefresh(R.layout.widget_settings_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.widget_setting_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.widget_setting);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        BottomNavigationView navigationView = (BottomNavigationView) findViewById(R.id.edit_appbar_portrait);
        if (navigationView != null) {
            navigationView.setOnNavigationItemSelectedListener(new WidgetMenuListener(this));
        }
        // On large screens the content is centered between two equally wide side panes
        int smallestScreenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
        if (smallestScreenWidthDp >= 600 && DisplayUtils.isTabletLayout(this)) {
            int screenWidthDp = getResources().getConfiguration().screenWidthDp;
            // The dp width becomes pixels. At density 2.0, 1000dp gives 2000px.
            int screenWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, screenWidthDp, getResources().getDisplayMetrics());
            // getFraction scales the resource by the pixel width. If it yields 1600px of 2000px,
            // each side pane gets (2000 - 1600) / 2 = 200px, and integer division drops any odd
            // leftover pixel.
            int contentWidthPx = (int) getResources()
                    .getFraction(R.fraction.widget_flexible_space_middle_screen_content_width_ratio, screenWidthPx, 1);
            int spaceWidthPx = (screenWidthPx - contentWidthPx) / 2;
            View startPane = findViewById(R.id.content_start_pane);
            View endPane = findViewById(R.id.content_end_pane);
            View contentFrame = findViewById(R.id.content_frame);
            LinearLayout.LayoutParams startParams = (LinearLayout.LayoutParams) startPane.getLayoutParams();
            startParams.width = spaceWidthPx;
            startPane.setLayoutParams(startParams);
            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentFrame.getLayoutParams();
            contentParams.width = contentWidthPx;
            contentFrame.setLayoutParams(contentParams);
            LinearLayout.LayoutParams endParams = (LinearLayout.LayoutParams) endPane.getLayoutParams();
            endParams.width = spaceWidthPx;
            endPane.setLayoutParams(endParams);
            SemLog.i(LOG_TAG,
                    "measureContentFrame : spaceWidthPx, " + spaceWidthPx + ". w dp: " + screenWidthDp + ", w px: " + screenWidthPx);
        }
        View previewContainer = findViewById(R.id.widget_preview_box);
        previewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this, previewContainer));
        this.mControl1x1 = createController();
        SemLog.d(this.mLogTag, "widget id: " + this.mWidgetId + ", savedInstanceState is null? " + (savedInstanceState == null));
        // A recreated activity keeps the unsaved edits stored by onSaveInstanceState. A fresh
        // start reads the last saved values from this widget's preference file.
        if (savedInstanceState != null) {
            WidgetConfig config = (WidgetConfig) savedInstanceState.getParcelable(SAVED_INSTANCE_KEY_WIDGET_CONFIG);
            if (config != null) {
                try {
                    // Uses a clone of the restored object. If cloning fails, the default new
                    // config stays and only the stack trace is printed.
                    this.mWidgetConfig = config.cloneConfig();
                } catch (CloneNotSupportedException e3) {
                    e3.printStackTrace();
                }
            }
        } else {
            SharedPreferences prefs = this.mActivity.getSharedPreferences("pref_widget_settings_" + this.mWidgetId, Context.MODE_PRIVATE);
            loadConfig(prefs, this.mWidgetConfig);
        }
        WidgetConfig widgetConfig = this.mWidgetConfig;
        // loadConfig sets no id, so the id is stamped here on both paths.
        widgetConfig.widgetId = this.mWidgetId;
        // Order matters: setupPreview1x1 gives the controller its widget view before refreshWidget
        // redraws it, and refreshControls2 reads views that bindViews2 looks up.
        setupPreview1x1();
        bindViews2();
        refreshControls2();
        refreshWidget();
        // Pads the action bar and the bottom bar by the window insets
        setInsetsListener(new WidgetMenuListener(this));
        SemView.semSetRoundedCorners(getWindow().getDecorView(), 0);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Save and cancel appear as menu items only on tablet layouts; elsewhere nothing is added.
        if (DisplayUtils.isTabletLayout(this)) {
            getMenuInflater().inflate(R.menu.menu_widget_setting, menu);
            return true;
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items that handleMenuItem does not claim fall back to the default handling.
        return handleMenuItem(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        SemLog.d(this.mLogTag, "onBackPressed :: " + this.mWidgetId);
        // Builds a second config from the stored preferences with the same id as mWidgetConfig, so
        // equals compares only the stored values with the unsaved edits.
        WidgetConfig origConfig = new WidgetConfig();
        origConfig.widgetId = this.mWidgetId;
        SharedPreferences prefs = this.mActivity.getSharedPreferences("pref_widget_settings_" + origConfig.widgetId, Context.MODE_PRIVATE);
        loadConfig(prefs, origConfig);
        boolean noSettingEdited = this.mWidgetConfig.equals(origConfig);
        SemLog.i(this.mLogTag, "widgetConfig changed from " + origConfig);
        SemLog.i(this.mLogTag, " to " + this.mWidgetConfig);
        // With edits, a dialog offers save, discard and cancel, and each button's action sits in
        // its listener. Without edits, the activity closes through cancelSettings2 with no prompt.
        if (!noSettingEdited) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.mActivity);
            builder.setMessage(R.string.widget_settings_confirm_dialog_body).setPositiveButton(R.string.widget_settings_menu_save, new ConfirmDialogListener(this, 0)).setNegativeButton(R.string.widget_settings_confirm_dialog_discard, new ConfirmDialogListener(this, 1)).setNeutralButton(R.string.widget_settings_menu_cancel, new DialogClickListener(11));
            AlertDialog dlg = builder.create();
            dlg.seslSetBackgroundBlurEnabled(true);
            dlg.show();
            return;
        }
        cancelSettings2();
    }

    public void loadConfig(SharedPreferences prefs, WidgetConfig config) {
        // Missing keys give white (0), the OFFSET default for alpha and matchDark on.
        config.bgColor = prefs.getInt("pref_key_widget_colorMode", 0);
        // The stored value is inverted: a stored 30 loads as bgOpacity 70.
        config.bgOpacity = 100 - prefs.getInt("pref_key_widget_alphaValue", WidgetConstants.OFFSET);
        config.matchDark = prefs.getBoolean("pref_key_widget_darkmode", true);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Keeps unsaved edits across recreation; onCreate reads them back under the same key.
        savedInstanceState.putParcelable(SAVED_INSTANCE_KEY_WIDGET_CONFIG, this.mWidgetConfig);
        super.onSaveInstanceState(savedInstanceState);
    }

    public void refreshControls2() {
        boolean colorModeSelectable;
        // When night mode is on and the widget follows it, both color groups are disabled and
        // dimmed to 40% alpha.
        if (DisplayUtils.isNightModeOn(this.mActivity) && this.mWidgetConfig.matchDark) {
            colorModeSelectable = false;
        } else {
            colorModeSelectable = true;
        }
        this.mWhiteGroup.setEnabled(colorModeSelectable);
        this.mWhiteGroup.setAlpha(colorModeSelectable ? 1.0f : 0.4f);
        ViewGroup viewGroup = this.mBlackGroup;
        viewGroup.setEnabled(colorModeSelectable);
        this.mBlackGroup.setAlpha(colorModeSelectable ? 1.0f : 0.4f);
        updateColorRadios2();
        // The bar counts in tens: bgOpacity 75 gives progress 7 by integer division. The false
        // argument sets the progress without animation.
        this.mOpacitySeekBar.setProgress(this.mWidgetConfig.bgOpacity / 10, false);
        updateTransparencyText();
        this.mNightMode.setChecked(this.mWidgetConfig.matchDark);
    }

    public final void updateColorRadios2() {
        // 0 checks the white radio, and any other value checks the black one.
        boolean white = this.mWidgetConfig.bgColor == 0;
        ((RadioButton) this.mWhiteGroup.findViewById(R.id.radio_button_white)).setChecked(white);
        ((RadioButton) this.mBlackGroup.findViewById(R.id.radio_button_black)).setChecked(!white);
    }

    public final void updateTransparencyText() {
        // The label shows the exact value, not the rounded seek-bar step.
        this.mSeekbarPercentage.setText(String.format(getString(R.string.widget_setting_transparency_text), Integer.valueOf(this.mWidgetConfig.bgOpacity)));
        StringBuilder sb = new StringBuilder();
        // For bgOpacity 70 this builds "70%," followed by the background_transparency string and
        // uses it as the accessibility description.
        sb.append("");
        sb.append(this.mWidgetConfig.bgOpacity);
        sb.append("%,");
        sb.append(getResources().getString(R.string.background_transparency));
        String transparencyText = sb.toString();
        ViewGroup viewGroup = this.mSeekBarLayout;
        // Null until bindViews2 has run.
        if (viewGroup != null) {
            viewGroup.setContentDescription(transparencyText);
        }
    }

    public final void setupPreview1x1() {
        ViewGroup previewLayout = (ViewGroup) findViewById(R.id.widget_preview);
        // Clears the previous preview, so repeated calls leave a single widget view.
        previewLayout.removeAllViewsInLayout();
        ViewGroup.LayoutParams lp = previewLayout.getLayoutParams();
        x0_2 previewSize = (x0_2) this.mPreviewSize.a;
        // Keeps the layout's own size until both measured dimensions are positive.
        if (previewSize.a > 0 && previewSize.b > 0) {
            lp.width = previewSize.a;
            lp.height = previewSize.b;
        }
        previewLayout.setLayoutParams(lp);
        // The config is applied before the view is inflated, so the refresh steps below draw with
        // it.
        this.mControl1x1.applyConfig(this.mWidgetConfig);
        BaseWidgetView control = this.mControl1x1;
        // The preview shows the 1x1 layout inflated from its RemoteViews
        control.mode = 1;
        Context context = control.context;
        int layoutId = control.getLayoutId(1);
        // Applied with previewLayout as parent so its layout params resolve, but the view is added
        // only at the end, after the refresh steps.
        View widget = new RemoteViews(context.getPackageName(), layoutId).apply(context.getApplicationContext(), previewLayout);
        control.widgetView = widget;
        control.updateBackground();
        control.refresh();
        control.onUpdate();
        previewLayout.addView(widget);
    }

    public final boolean handleMenuItem(MenuItem item) {
        // Cancel and save are consumed; any other id returns false.
        int itemId = item.getItemId();
        if (itemId != R.id.action_cancel) {
            if (itemId != R.id.action_save) {
                return false;
            }
            saveSettings2();
            return true;
        }
        cancelSettings2();
        return true;
    }

    public final void saveSettings2() {
        // Stops a second save once the activity is already finishing, for example after a repeated
        // tap.
        if (isFinishing()) {
            return;
        }
        SemLog.d(this.mLogTag, "onSavePressed");
        Intent intent = new Intent();
        intent.putExtra("appWidgetId", this.mWidgetId);
        // -1 is RESULT_OK, and together with appWidgetId it tells the widget host that
        // configuration finished.
        setResult(-1, intent);
        this.mControl1x1.saveConfig(this.mWidgetId, this.mWidgetConfig);
        SmWidgetUtils.startService2(getApplicationContext(), "com.samsung.android.sm.widget.UPDATE_DATA_WIDGET");
        // Clears the shared widget_settings file and the per-widget Color key, the same cleanup
        // that cancelSettings2 does.
        this.mActivity.deleteSharedPreferences("widget_settings");
        SharedPreferences prefs = this.mActivity.getSharedPreferences("pref_widget_settings_" + this.mWidgetId, Context.MODE_PRIVATE);
        prefs.edit().remove("pref_key_widget_Color").apply();
        finish();
    }

    /**
     * Leaves without setting a result, so the caller sees the default canceled result unless one
     * was set earlier. Nothing from mWidgetConfig is written.
     */
    public final void cancelSettings2() {
        SemLog.d(this.mLogTag, "onCancelPressed");
        this.mActivity.deleteSharedPreferences("widget_settings");
        SharedPreferences prefs = this.mActivity.getSharedPreferences("pref_widget_settings_" + this.mWidgetId, Context.MODE_PRIVATE);
        prefs.edit().remove("pref_key_widget_Color").apply();
        finish();
    }

    public void bindViews2() {
        TextView title = (TextView) findViewById(R.id.background_color_text);
        AppUtils.setTitleContentDescription(this.mActivity, title, title.getText().toString());
        this.mWhiteGroup = (ViewGroup) findViewById(R.id.radio_group_white);
        this.mWhiteGroup.setOnClickListener(this.mGroupClickListener);
        this.mBlackGroup = (ViewGroup) findViewById(R.id.radio_group_black);
        this.mBlackGroup.setOnClickListener(this.mGroupClickListener);
        this.mSeekBarLayout = (ViewGroup) findViewById(R.id.widget_seekbar_layout);
        this.mSeekbarPercentage = (TextView) findViewById(R.id.seekbar_percentage);
        // The minimum width is measured from the text formatted with 255, so the label keeps a
        // fixed width as shorter values are shown.
        this.mSeekbarPercentage.setMinWidth((int) Math.ceil(this.mSeekbarPercentage.getPaint().measureText(String.format(getString(R.string.widget_setting_transparency_text), 255))));
        this.mOpacitySeekBar = (SeslSeekBar) findViewById(R.id.opacity_seekbar);
        this.mOpacitySeekBar.setMode(8);
        this.mOpacitySeekBar.setOnSeekBarChangeListener(this.mSeekBarListener);
        this.mNightMode = (SwitchCompat) findViewById(R.id.match_with_night_mode_switch);
        this.mNightMode.setOnCheckedChangeListener(this.mNightModeListener);
        View nightModeContainer = findViewById(R.id.match_with_night_mode_container);
        // The whole night-mode row takes clicks, not just the switch.
        nightModeContainer.setOnClickListener(new SettingsClickListener(this, 0));
    }

    /**
     * Moves the top inset into the action bar's top padding and the bottom inset into the bottom
     * navigation bar's bottom padding, skipping any view that is absent.
     */
    public static void applyWindowInsets(SettingsBase that, Insets insets) {
        SemLog.i(LOG_TAG, insets.top + " , " + insets.bottom + ", " + insets.left + ", " + insets.right);
        View ab = that.findViewById(R.id.widget_settings_actionbar);
        if (ab != null) {
            ab.setPadding(0, insets.top, 0, 0);
        }
        BottomNavigationView navigationView = (BottomNavigationView) that.findViewById(R.id.edit_appbar_portrait);
        if (navigationView != null) {
            navigationView.setPadding(0, 0, 0, insets.bottom);
        }
    }

    /**
     * Black sets bgColor to 1 and white to 0, then the radios, the controller and the preview
     * follow. Any other id only logs an error.
     */
    public static void handleColorModeClick(SettingsBase that, View view) {
        int id = view.getId();
        if (id == R.id.radio_group_black || id == R.id.radio_group_white) {
            that.mWidgetConfig.bgColor = view.getId() == R.id.radio_group_black ? 1 : 0;
            that.updateColorRadios2();
            that.mControl1x1.applyConfig(that.mWidgetConfig);
            that.refreshWidget();
            return;
        }
        SemLog.e(LOG_TAG, "mClickListener Wrong case!!");
    }

    /**
     * Redraws the preview from the controller's current state. Callers apply a changed config to
     * the controller first, as handleColorModeClick does.
     */
    public final void refreshWidget() {
        this.mControl1x1.updateBackground();
        this.mControl1x1.refresh();
        this.mControl1x1.onUpdate();
    }
}

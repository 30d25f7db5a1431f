/*
 * Settings screen for the 4x1 widget. It adds a usage-option spinner (used size or free size)
 * above the existing bottom controls and sizes the preview. The chosen position is kept in
 * widgetConfig.usageOption: loadConfig reads it from preferences before the base class loads the
 * rest, bindViews2 builds the spinner and selects it, and updateControls re-applies it after the
 * base refresh. The stored int is used directly as a spinner position, so the order of the two
 * entries in bindViews2 fixes what each value means.
 */
package com.samsung.android.sm.widgetapp.settings;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.w0_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.data.WidgetConfig;
import com.samsung.android.util.SemLog;

import app.dispatch.TaskRunnable;

import java.util.ArrayList;
import java.util.List;

import app.ebs.ui.ClickDispatcher;

import widget.BaseWidgetUpdater;
import widget.Widget4x1View;

import app.widget.settings.DropDownAdapter;
import widgetsettings.SeekHoverListener;
import app.widget.settings.WidgetSettingsBaseActivity;

public class SMComplexWidgetSettingsActivity extends WidgetSettingsBaseActivity {
    /**
     * Same value as the literal 0 fallback in loadConfig, which is the first spinner entry, used
     * size.
     */
    public static final int DEFAULT_USAGE_OPTION = 0;
    public Spinner usageOptionSpinner;

    @Override
    public final void loadConfig(SharedPreferences sp, WidgetConfig config) {
        config.usageOption = sp.getInt("pref_key_widget_usage_option", 0);
        super.loadConfig(sp, config);
    }

    @Override
    public final void onWidgetReady(int width) {
        // The width is capped by a dimension resource. For example, a 1200 px host width with a
        // 1000 px maximum gives a 1000 px preview, while a narrower width passes through
        // unchanged. The height is a fixed dimension whatever the width.
        int previewWidth = Math.min(width, this.activity.getResources().getDimensionPixelSize(R.dimen.widget_settings_4x1_preview_max_width));
        int height = this.activity.getResources().getDimensionPixelSize(R.dimen.widget_settings_preview_height);
        w0_2 bounds = (w0_2) this.previewSize.size;
        bounds.a = previewWidth;
        bounds.b = height;
        SemLog.d("SmWidget.Settings.4x1", "handlePreviewSizeChanged : " + previewWidth + ", " + height);
    }

    @Override
    public final void updateControls() {
        super.updateControls();
        // Runs after the base refresh so the spinner matches a reloaded or reset config.
        this.usageOptionSpinner.setSelection(this.widgetConfig.usageOption);
    }

    @Override
    public final BaseWidgetUpdater createWidgetManager() {
        // Passes previewSize, the same object whose bounds onWidgetReady writes.
        return new Widget4x1View(this.activity, this.previewSize);
    }

    @Override
    public final String getTagName() {
        // Matches the SemLog tag used in onWidgetReady.
        return "SmWidget.Settings.4x1";
    }

    @Override
    public final void bindViews2() {
        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.widget_bottom_layout);
        // Inflated with attachToRoot false because it is inserted explicitly at index 0 below,
        // ahead of whatever the bottom layout already holds.
        View optionView = LayoutInflater.from(this.activity).inflate(R.layout.widget_settings_bottom_layout_usage_option, (ViewGroup) bottomLayout, false);
        Spinner spinner = (Spinner) optionView.findViewById(R.id.usage_option_spinner);
        this.usageOptionSpinner = spinner;
        optionView.setSoundEffectsEnabled(false);
        optionView.setOnClickListener(new ClickDispatcher(14, this));
        // Entry order defines usageOption: index 0 is used size and index 1 is free size.
        List options = new ArrayList();
        options.add(this.activity.getString(R.string.widget_settings_show_usage_option_used_size));
        options.add(this.activity.getString(R.string.widget_settings_show_usage_option_free_size));
        DropDownAdapter optionAdapter = new DropDownAdapter(this.activity, R.layout.widget_settings_spinner_layout, options);
        optionAdapter.activity = this.activity;
        optionAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        this.usageOptionSpinner.setAdapter(optionAdapter);
        // The selection comes from the config loaded earlier, and it is set before the
        // item-selected listener is attached.
        this.usageOptionSpinner.setSelection(this.widgetConfig.usageOption);
        this.usageOptionSpinner.setOnItemSelectedListener(new SeekHoverListener(this));
        bottomLayout.addView(optionView, 0);
        optionView.post(new TaskRunnable(27, this, optionView));
        // The base binding runs last, after the option row is in the layout.
        super.bindViews2();
    }

    /** The context the settings screen reads its resources from: the activity itself. */
    public final android.content.Context getSettingsContext() {
        return this;
    }
}

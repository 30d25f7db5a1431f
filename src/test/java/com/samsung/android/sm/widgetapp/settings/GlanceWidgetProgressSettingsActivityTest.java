package com.samsung.android.sm.widgetapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.DcWidgetService;
import com.samsung.android.sm.widgetapp.SMGlanceWidgetProvider;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class GlanceWidgetProgressSettingsActivityTest {

    // The glance widget's settings screen opens from a placed widget's configure intent, titled
    // "widget settings", and its preview box shows the widget drawn under the app's name, in the
    // layout of the size the home screen gave the widget.
    @Test
    public void theSettingsScreenOpensAndShowsItsPreview() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(SMGlanceWidgetProvider.class, R.layout.glance_box);
        Bundle options = new Bundle();
        options.putInt("semWidgetSize", 8);
        options.putInt("semHostType", 1);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(widgetId, options);
        Intent fromHome = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        fromHome.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        GlanceWidgetProgressSettingsActivity activity =
                Robolectric.buildActivity(GlanceWidgetProgressSettingsActivity.class, fromHome).setup().get();

        assertEquals(activity.getString(R.string.widget_setting),
                activity.getSupportActionBar().getTitle().toString());
        ViewGroup box = activity.findViewById(R.id.widget_preview_box);
        assertEquals(activity.getString(R.string.app_name), firstText(box));
        ArrayList<View> storage = new ArrayList<>();
        box.findViewsWithText(storage, activity.getString(R.string.title_storage), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, storage.size());
    }

    // A 2 x 2 widget's settings screen offers the usage option: choosing the free size and
    // tapping Save on the bottom bar updates the placed widget, whose storage row then shows the
    // free 20.5 GB of a 64 GB data partition (20.48 GB free) in place of the used 43.5 GB.
    @Test
    public void aSavedUsageOptionReachesThePlacedWidget() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 15625000, 5000000, 5000000);
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, SMGlanceWidgetProvider.class);
        widgets.addInstalledProvidersForProfile(null, info);
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int widgetId = widgets.createWidget(SMGlanceWidgetProvider.class, R.layout.glance_box);
        Bundle options = new Bundle();
        options.putInt("semWidgetSize", 8);
        options.putInt("semHostType", 1);
        options.putInt("semAppWidgetColumnSpan", 2);
        options.putInt("semAppWidgetRowSpan", 2);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(widgetId, options);
        shadowOf(app).clearStartedServices();
        Intent fromHome = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        fromHome.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        GlanceWidgetProgressSettingsActivity activity =
                Robolectric.buildActivity(GlanceWidgetProgressSettingsActivity.class, fromHome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((Spinner) activity.findViewById(R.id.usage_option_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> save = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(save, "Save", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();

        assertTrue(activity.isFinishing());
        ServiceController<DcWidgetService> service = Robolectric.buildService(DcWidgetService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(service.get().getLooper()).idle();
        ArrayList<View> storage = new ArrayList<>();
        for (int i = 0; i < 100 && storage.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            widgets.getViewFor(widgetId).findViewsWithText(storage, "20.5 GB / 64 GB", View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals(1, storage.size());
        service.destroy();
    }

    // A tap on the usage option row opens its drop-down; picking the free size there shows it in
    // the row and in the row's spoken description.
    @Test
    public void theUsageOptionRowOpensItsDropDownAndPicks() {
        Application app = RuntimeEnvironment.getApplication();
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(SMGlanceWidgetProvider.class, R.layout.glance_box);
        Bundle options = new Bundle();
        options.putInt("semWidgetSize", 8);
        options.putInt("semAppWidgetColumnSpan", 2);
        options.putInt("semAppWidgetRowSpan", 2);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(widgetId, options);
        Intent fromHome = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        fromHome.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        GlanceWidgetProgressSettingsActivity activity =
                Robolectric.buildActivity(GlanceWidgetProgressSettingsActivity.class, fromHome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String free = activity.getString(R.string.widget_settings_show_usage_option_free_size);
        View row = activity.findViewById(R.id.usage_option_container);
        row.performClick();
        ListView dropDown = shadowOf(app).getLatestListPopupWindow().getListView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, dropDown.getChildCount());
        assertEquals(free, ((TextView) dropDown.getChildAt(1)).getText().toString());
        dropDown.performItemClick(dropDown.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Spinner spinner = activity.findViewById(R.id.usage_option_spinner);
        assertEquals(free, ((TextView) spinner.getSelectedView()).getText().toString());
        assertTrue(row.getContentDescription().toString().endsWith(free));
    }

    // A 2 x 2 widget's background shape row shows its five shapes with the default one picked; a
    // tap on the right leaf picks it in place of the default.
    @Test
    public void aTapOnABackgroundShapePicksIt() {
        Application app = RuntimeEnvironment.getApplication();
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(SMGlanceWidgetProvider.class, R.layout.glance_box);
        Bundle options = new Bundle();
        options.putInt("semWidgetSize", 8);
        options.putInt("semAppWidgetColumnSpan", 2);
        options.putInt("semAppWidgetRowSpan", 2);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(widgetId, options);
        Intent fromHome = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        fromHome.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        GlanceWidgetProgressSettingsActivity activity =
                Robolectric.buildActivity(GlanceWidgetProgressSettingsActivity.class, fromHome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View byDefault = activity.findViewById(R.id.shape_default);
        View rightLeaf = activity.findViewById(R.id.right_leaf);
        assertTrue(rightLeaf.isShown() && rightLeaf.getHeight() > 0);
        assertTrue(byDefault.isSelected());
        rightLeaf.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(rightLeaf.isSelected());
        assertFalse(byDefault.isSelected());
    }

    // In landscape the preview and the settings stand side by side under the shown action bar,
    // whose save item returns the widget to the home screen.
    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheScreenSavesFromItsActionBar() {
        Application app = RuntimeEnvironment.getApplication();
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(SMGlanceWidgetProvider.class, R.layout.glance_box);
        Intent fromHome = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        fromHome.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        GlanceWidgetProgressSettingsActivity activity =
                Robolectric.buildActivity(GlanceWidgetProgressSettingsActivity.class, fromHome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View preview = activity.findViewById(R.id.preview_frame);
        View settings = activity.findViewById(R.id.settings_frame);
        assertEquals(preview.getTop(), settings.getTop());
        assertTrue(settings.getLeft() >= preview.getRight());
        assertTrue(activity.findViewById(R.id.floating_app_bar_layout).isShown());
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static CharSequence firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CharSequence text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}

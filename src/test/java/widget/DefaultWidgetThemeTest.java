package widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import com.samsung.android.feature.FeatureStore;
import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.SMGlanceWidgetProvider;
import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultWidgetThemeTest {

    @After
    public void restore() {
        FeatureStore.clear();
    }

    // A four-cell default-theme widget set to full opacity on an 8 GB device: the extra 10% of
    // the default theme stops at 100%, so the background is drawn fully opaque.
    @Test
    public void aFullyOpaqueDefaultWidgetGetsAnOpaqueBackground() {
        Application app = RuntimeEnvironment.getApplication();
        FeatureStore.set("ro.build.version.oneui", 180500);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8192L * 1024 * 1024;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        int widgetId = shadowOf(AppWidgetManager.getInstance(app))
                .createWidget(SMGlanceWidgetProvider.class, R.layout.glance_box);
        Bundle options = new Bundle();
        options.putInt("semAppWidgetColumnSpan", 2);
        options.putInt("semAppWidgetRowSpan", 2);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(widgetId, options);
        WidgetConfig config = new WidgetConfig();
        config.setThemeType(0);
        config.setOpacity(100);

        DefaultWidgetTheme theme = new DefaultWidgetTheme(app, 0, widgetId);

        assertEquals(255L, (theme.backgroundColor(false, config) >>> 56) & 0xFF);
    }
}

package app.battery.usage2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUsageDetailPageTest {

    @Test
    public void showsTheAppsUsageTimes() {
        AppUsageEntity usage = new AppUsageEntity(0);
        usage.setPkgUid(new PkgUid("com.example.player"));
        usage.setForegroundTime(3_600_000L);
        usage.setBackgroundTime(600_000L);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppUsageDetailActivity.class)
                .putExtra("LIST_TYPE", 100)
                .putExtra("USAGE_ENTITY", usage)
                .putExtra("DATE_INFO", Calendar.getInstance());

        Activity page = Robolectric.buildActivity(AppUsageDetailActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1 h 10 min", ((TextView) page.findViewById(R.id.total_usage_time_text)).getText().toString());
        assertEquals("1 h", ((TextView) page.findViewById(R.id.screen_on_time_text)).getText().toString());
        assertEquals("10 min", ((TextView) page.findViewById(R.id.background_time_text)).getText().toString());
        assertEquals("Today", ((TextView) page.findViewById(R.id.time_text)).getText().toString());
    }
}

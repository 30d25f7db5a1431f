package dump;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.battery2.BatteryDataRepository;
import app.battery5.BatteryUsageState;
import app.battery5.DeviceUsageEntity;

import com.samsung.android.sm.battery.entity.AnomalyInfo;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.sm.core.data.PkgUid;

import debug.test.DumpEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DumpProviderTest {

    private static AppUsageEntity app(String pkg, int uid, double mah, double percent) {
        AppUsageEntity entity = new AppUsageEntity(0);
        entity.pkgUid = new PkgUid(pkg, uid / 100000);
        entity.setCount(uid);
        entity.setRatio(mah);
        entity.rate = percent;
        return entity;
    }

    @Test
    public void batterySectionListsTheAppsThatUsedBatteryWithTheirCounters() {
        Context context = RuntimeEnvironment.getApplication();
        AppUsageEntity heavy = app("com.example.heavy", 10123, 120.5, 12.5);
        heavy.setForegroundTime(30 * 60000L);
        heavy.wakeupCount = 4;
        heavy.mobileData = 1500000L;
        heavy.wifiData = 999L;
        heavy.bleScanCount = 3;
        heavy.setAnomalyInfo(new AnomalyInfo(0, true, 0L, 0));
        AppUsageEntity idle = app("com.example.idle", 10124, 0.0, 0.0);

        DeviceUsageEntity day = new DeviceUsageEntity(0);
        day.setTotalDischarge(235);
        day.setTotalUsageMah(300.0);
        day.appUsageEntityList.put(heavy.getUid(), heavy);
        day.appUsageEntityList.put(idle.getUid(), idle);
        Map<Integer, DeviceUsageEntity> slots = new HashMap<>();
        for (int i = 0; i < 24; i += 2) slots.put(i, new DeviceUsageEntity(0));
        Map<Integer, Map<Integer, DeviceUsageEntity>> hourly = new HashMap<>();
        hourly.put(6, slots);
        Map<Integer, Object> daily = new HashMap<>();
        daily.put(6, day);

        BatteryUsageState state = new BatteryUsageState();
        state.setHasBatteryStatsLoaded(true);
        state.setBatteryUsageLastChargeList(day);
        state.setBatteryUsageHourlyList(hourly);
        state.setBatteryUsageDailyList(daily);
        BatteryDataRepository.getInstance(context).batteryUsageInfo = state;

        ArrayList<Object> entries = new DumpProvider(1).onDcDump(context);
        StringBuilder text = new StringBuilder();
        for (Object entry : entries) text.append(((DumpEntry) entry).value).append('\n');
        String dump = text.toString();

        assertTrue(dump, dump.contains("TotalDischarge(%): 23.5"));
        assertTrue(dump, dump.contains("TotalUsage(mAh): 300.00"));
        assertTrue(dump, dump.contains("Anomaly detected: Yes (Total: 1, Notified: 1)"));
        assertTrue(dump, dump.contains("  [com.example.heavy] UID:10123"));
        assertTrue(dump, dump.contains("    Battery: 120.5 mAh (12.50%)"));
        assertTrue(dump, dump.contains("    WakeUp: 4 times"));
        assertTrue(dump, dump.contains("    MobileData: 1.50 MB, WiFi: 999 B"));
        assertTrue(dump, dump.contains(", BLE: 3 scans"));
        assertFalse(dump, dump.contains("com.example.idle"));
    }
}

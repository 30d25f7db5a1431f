package com.samsung.android.sm.routine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RoutineSettingServiceTest {

    // A routine turns enhanced processing on through the setting service: a second later the
    // setting is on.
    @Test
    public void aRoutineRequestTurnsEnhancedProcessingOnAfterItsDelay() {
        ServiceController<RoutineSettingService> controller = Robolectric.buildService(RoutineSettingService.class).create();
        RoutineSettingService service = controller.get();
        Intent request = new Intent("com.samsung.android.sm.ACTION_START_CHARGING_SETTING_SERVICE");
        request.putExtra("extra_tag", "enhanced_processing");
        request.putExtra("extra_PARAM", "1");
        controller.withIntent(request).startCommand(0, 1);

        assertEquals(0, Settings.Global.getInt(service.getContentResolver(), "sem_enhanced_cpu_responsiveness", 0));
        shadowOf(service.looper).idleFor(Duration.ofSeconds(1));

        assertEquals(1, Settings.Global.getInt(service.getContentResolver(), "sem_enhanced_cpu_responsiveness", 0));
    }
}

package lowpower;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EdgeLightingSettingTest {

    /** Low power applied twice (e.g. again after a reboot) still gives the user's values back on disable. */
    @Test
    public void disableAfterTwoEnablesRestoresTheUsersValues() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), "edge_lighting", 0);
        Settings.System.putInt(app.getContentResolver(), "edge_lighting_show_condition", 2);
        EdgeLightingSetting setting = new EdgeLightingSetting(app);

        setting.enableLowPower();
        setting.enableLowPower();
        setting.disableLowPower();

        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "edge_lighting", -1));
        assertEquals(2, Settings.System.getInt(app.getContentResolver(), "edge_lighting_show_condition", -1));
    }
}

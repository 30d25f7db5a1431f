package routine.actions;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.samsung.android.sdk.routines.v3.data.ActionResult;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DcRoutineActionHandlerTest {

    // A routine's power saving action, performed with "on", turns power saving on and reports
    // success.
    @Test
    public void thePowerSavingActionTurnsPowerSavingOn() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "low_power", 0);
        List<ActionResult> results = new ArrayList<>();

        new DcRoutineActionHandler().onPerformAction(app, "dc_power_mode_action",
                ParameterValues.newInstance().put("toggle_value", true), 0L, results::add);

        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "low_power", -1));
        assertEquals(ActionResult.ResultCode.SUCCESS,
                ((ActionResult.Default) results.get(0)).getResultCode());
    }

    // A routine's enhanced processing action, performed with "on", turns enhanced processing on.
    @Test
    public void theEnhancedProcessingActionTurnsItOn() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "sem_enhanced_cpu_responsiveness", 0);
        List<ActionResult> results = new ArrayList<>();

        new DcRoutineActionHandler().onPerformAction(app, "dc_enhanced_processing",
                ParameterValues.newInstance().put("toggle_value", true), 0L, results::add);

        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "sem_enhanced_cpu_responsiveness", -1));
        assertEquals(ActionResult.ResultCode.SUCCESS,
                ((ActionResult.Default) results.get(0)).getResultCode());
    }
}

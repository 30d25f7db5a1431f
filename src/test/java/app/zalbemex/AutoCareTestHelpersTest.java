package app.zalbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alarm record, restart policy and reboot time helpers behind the developer test menu. */
@RunWith(RobolectricTestRunner.class)
public class AutoCareTestHelpersTest {

    @After
    public void clearOverride() {
        Const.setPROPERTY_AUTO_SCPM_REBOOT_TIME(null);
    }

    @Test
    public void alarmTimeIsReadBackUntilCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmUtil.setAlarm(app, Const.JOB_RESTART_REQUEST_ID, 1_700_000_000L);
        assertEquals(1_700_000_000L, AlarmUtil.readAlarm(app, Const.JOB_RESTART_REQUEST_ID));
        AlarmUtil.cancelAlarm(app, Const.JOB_RESTART_REQUEST_ID);
        assertEquals(0L, AlarmUtil.readAlarm(app, Const.JOB_RESTART_REQUEST_ID));
    }

    @Test
    public void restartPolicyIsStoredAndCleared() {
        Application app = RuntimeEnvironment.getApplication();
        RestartPolicyDB db = RestartPolicyDB.getInstance(app);
        assertNull(db.getEntity());
        db.setEntity(1234L, 7);
        assertEquals(1234L, db.getEntity().getLastRebootTimeMillis());
        assertEquals(7, db.getEntity().getNetworkStatsCount());
        db.clearEntity();
        assertNull(db.getEntity());
    }

    @Test
    public void rebootTimeOverrideIsUsedOnlyWhenValid() {
        Const.setPROPERTY_AUTO_SCPM_REBOOT_TIME("4:30");
        assertEquals(4, (int) Scheduler.rebootHourMinute().getFirst());
        assertEquals(30, (int) Scheduler.rebootHourMinute().getSecond());
        Const.setPROPERTY_AUTO_SCPM_REBOOT_TIME("soon");
        assertEquals(3, (int) Scheduler.rebootHourMinute().getFirst());
    }

    @Test
    public void autoRestartTimeKeepsItsRandomMinute() {
        Application app = RuntimeEnvironment.getApplication();
        SCPMRestartAlarmManager manager = SCPMRestartAlarmManager.getInstance(app);
        SCPMRestartAlarmManager.AlarmOption opt = manager.buildDefaultAlarmOption(3);
        long first = manager.getExactAlarmTimeStamp(3, opt).toMin();
        assertEquals(first, manager.getExactAlarmTimeStamp(3, opt).toMin());
    }
}

package app.testmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.samsung.android.sm.dev.DCPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnomalyBroadcastReceiverTest {

    @Test
    public void ramResultIsShownOnThePreferenceAndTheReceiverStops() {
        Application app = RuntimeEnvironment.getApplication();
        DCPreference preference = new DCPreference(app);
        AnomalyBroadcastReceiver receiver = new AnomalyBroadcastReceiver(preference);
        // Registered as the test menu does before it asks for a RAM clean.
        app.registerReceiver(receiver, new IntentFilter("com.samsung.android.sm.ACTION_RESULT"), Context.RECEIVER_EXPORTED);

        app.sendBroadcast(new Intent("com.samsung.android.sm.ACTION_RESULT").putExtra("type", "battery"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = new Intent("com.samsung.android.sm.ACTION_RESULT");
        result.putExtra("type", "ram");
        result.putExtra("value", 1234L);
        app.sendBroadcast(result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("App list count : 0\nRAM clean size : 1234\n", preference.getSummary().toString());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == receiver));
    }
}

package app.zalbemex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.samsung.android.sm.dev.DCPreference;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestResultReceiverTest {

    @Test
    public void batteryResultShowsTheAppCount() {
        Application app = RuntimeEnvironment.getApplication();
        DCPreference preference = new DCPreference(app);
        app.registerReceiver(new TestResultReceiver(preference), new IntentFilter("com.samsung.android.sm.ACTION_RESULT"), Context.RECEIVER_EXPORTED);

        Intent result = new Intent("com.samsung.android.sm.ACTION_RESULT");
        result.putExtra("type", "battery");
        result.putStringArrayListExtra("value", new ArrayList<>(Arrays.asList("a.b", "c.d")));
        app.sendBroadcast(result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("App list count : 2\n", preference.getSummary().toString());
    }
}

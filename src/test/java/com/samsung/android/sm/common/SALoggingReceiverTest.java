package com.samsung.android.sm.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SALoggingReceiverTest {

    /** Sends the logging request as another app would and returns the analytics events recorded. */
    private List<String> sendLogRequest(String value) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLog.clear(); // the Application's start logs the analytics setup
        app.sendBroadcast(new Intent("com.samsung.android.sm.ACTION_SALOGGING_INSERT")
                .setPackage(app.getPackageName())
                .putExtra("extra_screen_id", "S100")
                .putExtra("extra_event_id", "E2001")
                .putExtra("eventValue", value)
                .putExtra("eventDetail", "from_widget"));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DC.SALogging")) {
            // The Application's start logs its own line under this tag ("initialize SALog").
            if (item.msg.startsWith("insertEventLog")) {
                events.add(item.msg);
            }
        }
        return events;
    }

    @Test
    public void requestIsRecordedAsAnEventWithItsValueAndDetail() {
        assertEquals(List.of("insertEventLog screenID : S100 / eventID : E2001 / value : 5 / detail : from_widget"),
                sendLogRequest("5"));
    }

    @Test
    public void aValueThatIsNoNumberIsLeftOutOfTheEvent() {
        assertEquals(List.of("insertEventLog screenID : S100 / eventID : E2001 / detail : from_widget"),
                sendLogRequest("five"));
    }
}

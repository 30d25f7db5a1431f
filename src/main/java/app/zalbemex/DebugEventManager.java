package app.zalbemex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.sm.dev.TestPririDexListActivity;

/** Raises the system events of the test menu, as the adb test command would. */
public final class DebugEventManager {
    private DebugEventManager() {
    }

    /** BATTERY_EVENT_TEST opens the battery event test list; other events are sent as actions. */
    public static void adbCommand(SysEventType type, Context context) {
        if (type == SysEventType.BATTERY_EVENT_TEST) {
            Intent intent = new Intent();
            intent.setClass(context, TestPririDexListActivity.class);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            new app.malware.DebugActionHandler(context).dispatch(type);
        }
    }
}

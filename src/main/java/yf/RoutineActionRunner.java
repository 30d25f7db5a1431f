package yf;

import android.content.Context;

import app.routine.ui.RoutineSettingController;

/** Applies a routine's setting request: the tag names the setting and the value is its new state. */
public final class RoutineActionRunner {
    private RoutineActionRunner() {
    }

    public static void applySetting(Context context, String tag, String value) {
        RoutineSettingController.control(context, tag, value);
    }
}

package logging;

import app.automation.settings.DebugLogUtil;

/** A flag logged after its message under the caller's tag ("on: " and true give "on: true"). */
public final class LogUtils {
    private LogUtils() {
    }

    public static void logValue(String message, String tag, boolean value) {
        DebugLogUtil.log(message, tag, value);
    }
}

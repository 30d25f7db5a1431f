package logging;

import android.util.Log;

/** Info log lines that carry two counts between labels. */
public final class DebugInfoFormatter {
    private DebugInfoFormatter() {
    }

    /** Logs first label + first value + second label + second value under tag. */
    public static void logValues(int first, int second, String firstLabel, String secondLabel, String tag) {
        Log.i(tag, firstLabel + first + secondLabel + second);
    }

    /** Logs first label + first count + second label + second count under tag. */
    public static void logCounts(int first, int second, String firstLabel, String secondLabel, String tag) {
        Log.i(tag, firstLabel + first + secondLabel + second);
    }
}

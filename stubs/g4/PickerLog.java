// Stand-in for the SESL app picker's debug log (short package g4): logs a message with the class of its source.
package g4;

import android.util.Log;

public final class PickerLog {
    private PickerLog() {
    }

    public static void debug(Object source, String message) {
        Log.d("AppPicker", (source == null ? "" : source.getClass().getSimpleName() + " ") + message);
    }
}

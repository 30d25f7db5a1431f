package scoreboard;

import android.content.Context;

import java.util.HashMap;

/**
 * Controls the scan result list: the context it opens screens with and the scan state, whose
 * scanned apps are kept by their row key.
 */
public class ScanResultController {
    public final Context context;
    public final ScanState scanState = new ScanState();

    public ScanResultController(Context context) {
        this.context = context;
    }

    /** The scanned apps by row key; an app that left the scan is no longer found. */
    public static class ScanState {
        public final HashMap<String, Object> itemsByKey = new HashMap<>();
    }
}

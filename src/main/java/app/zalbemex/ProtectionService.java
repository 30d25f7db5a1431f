package app.zalbemex;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The auto care protection reports: each dumped report joins the summary list. */
public final class ProtectionService {
    private static final String TAG = "ProtectionService";
    private static ProtectionService sInstance;
    public final Context context;
    private final List<String> summaryBatteryList = new ArrayList<>();

    private ProtectionService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ProtectionService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ProtectionService(context);
        }
        return sInstance;
    }

    public List<String> getSummaryBatteryList() {
        return summaryBatteryList;
    }

    /** Adds the report name with its type to the summary list. */
    public synchronized void dumpReport(String name, int type) {
        String entry = name + ":" + type;
        summaryBatteryList.add(entry);
        Log.i(TAG, "dumpReport " + entry);
    }

    public synchronized void dumpSummaryList() {
        Log.i(TAG, "summary count " + summaryBatteryList.size());
        for (String entry : summaryBatteryList) {
            Log.i(TAG, entry);
        }
    }
}

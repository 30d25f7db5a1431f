/*
 * Reads every row of the app power management content provider into a list of HeaderItem records
 * when the view model is built, then answers category queries by filtering that in-memory list.
 * loadPowerData is the only writer of entries; getAppsByCategory and getPackagesByMode only read
 * it and never query again, so provider changes show up only after another loadPowerData call.
 */
package app.battery2;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.HeaderItem;
import anomaly.AnomalyReasons;
import app.provider.contract.AppPowerManagementDataColumns;
import v3.AppViewModel;

public class AppPowerViewModel extends AppViewModel {

    public final BatteryDataRepository repository;
    /**
     * Raw list of HeaderItem that loadPowerData replaces as a whole; the constructor fills it, so
     * it is non-null once construction succeeds.
     */
    public ArrayList entries;

    /**
     * Maps uid to package name for the entries whose mode, level and reason match the given category.
     */
    public final HashMap getAppsByCategory(int category) {
        HashMap map = new HashMap<>();
        String reason = null;
        int mode = 1;
        int level;
        // Category 1 matches mode 1, level 4 and any reason; category 2 matches mode 0, level 0
        // and only reasons[9]; any other value, including 0 or negatives, matches mode 1, level 2
        // and any reason.
        if (category != 1) {
            level = 2;
            if (category == 2) {
                reason = AnomalyReasons.reasons[9];
                mode = 0;
                level = 0;
            }
        } else {
            level = 4;
        }
        for (HeaderItem headerItem : (ArrayList<HeaderItem>) entries) {
            // A null reason turns off the reason check; TextUtils.equals also counts two nulls as
            // equal.
            if (headerItem.mode == mode && headerItem.level == level && (reason == null || TextUtils.equals(reason, headerItem.reason))) {
                // Rows sharing a uid collapse to one key, and the last one in list order wins.
                map.put(headerItem.uid, headerItem.packageName);
            }
        }
        return map;
    }

    /**
     * The apps of the given category (the same mode, level and reason match as getAppsByCategory),
     * by package name, each with its uid.
     */
    public final HashMap<String, Integer> getPackagesByMode(int category) {
        HashMap<String, Integer> map = new HashMap<>();
        HashMap<Object, Object> byUid = getAppsByCategory(category);
        for (java.util.Map.Entry<Object, Object> entry : byUid.entrySet()) {
            // If two uids share a package name only one survives, and which one depends on HashMap
            // iteration order.
            map.put((String) entry.getValue(), (Integer) entry.getKey());
        }
        return map;
    }

    public final void loadPowerData() {
        BatteryDataRepository repository = this.repository;
        Context context = repository.context;
        ArrayList arrayList = new ArrayList<>();
        try {
            // Null projection, selection and sort order fetch all columns of all rows in the
            // provider's default order.
            Cursor query = context.getContentResolver().query(AppPowerManagementDataColumns.CONTENT_URI, null, null, null, null);
            if (query != null) {
                try {
                    if (!query.isClosed()) {
                        // Stops early if the cursor is closed during iteration.
                        while (!query.isClosed() && query.moveToNext()) {
                            HeaderItem headerItem = new HeaderItem();
                            String packageName = query.getString(query.getColumnIndex("package_name"));
                            int uid = query.getInt(query.getColumnIndex("uid"));
                            int mode = query.getInt(query.getColumnIndex("mode"));
                            String reason = query.getString(query.getColumnIndex("reason"));
                            int level = query.getInt(query.getColumnIndex("level"));
                            headerItem.packageName = packageName;
                            headerItem.uid = uid;
                            headerItem.mode = mode;
                            headerItem.reason = reason;
                            headerItem.level = level;
                            arrayList.add(headerItem);
                        }
                    }
                } catch (Throwable th) {
                    // On failure the cursor is closed before rethrowing, and a close error is
                    // attached as suppressed so the first error is kept.
                    try {
                        query.close();
                    } catch (Throwable suppressed) {
                        th.addSuppressed(suppressed);
                    }
                    throw th;
                }
            }
            if (query != null) {
                query.close();
            }
        } catch (Exception e) {
            // The rethrown exception ends up here, so a failed read is only logged and entries
            // gets whatever rows were read before the failure, possibly none.
            Log.e("Battery.LastFasDaoImpl", "getAppPowerManagementData error", e);
        }
        this.entries = arrayList;
    }

    public AppPowerViewModel(Application application) {
        super(application);
        // The repository must be set before loadPowerData runs, because it reads the repository's
        // context.
        this.repository = BatteryDataRepository.getInstance(application.getApplicationContext());
        loadPowerData();
    }
}

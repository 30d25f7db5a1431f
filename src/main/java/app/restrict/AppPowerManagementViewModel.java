/*
 * Loads every app power management row from a content provider into a list of ExtendedMetrics,
 * once, when the view model is constructed. getPackageMap then filters that cached list by
 * category into a uid-to-package-name map. The list is only read again by a new call to
 * loadAppPowerData, so provider changes made afterwards stay unseen until that call is repeated.
 */
package app.restrict;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import anomaly.AnomalyReasons;
import app.battery5.ExtendedMetrics;
import app.provider.contract.AppPowerManagementDataColumns;
import lifecycle.WidgetViewModelBase;

public class AppPowerManagementViewModel extends WidgetViewModelBase {
    public final BatteryDataRepository repository;
    /**
     * Set at the end of each loadAppPowerData call, so the constructor always leaves it non-null,
     * even when the query fails.
     */
    public ArrayList appPowerList;

    public AppPowerManagementViewModel(Application application) {
        super(application);
        this.repository = BatteryDataRepository.getInstance(application.getApplicationContext());
        this.loadAppPowerData();
    }

    /**
     * Builds a map from uid (stored in priority) to package name (stored in name) for rows whose
     * stored mode (count) and level (timeout) match the category. Category 2 also requires a
     * specific reason (label).
     */
    public final HashMap getPackageMap(int category) {
        HashMap hashMap = new HashMap();
        int mode = 1;
        int level = 2;
        String filter = null;
        // Example: category 1 keeps rows with mode 1 and level 4. Category 2 keeps mode 0, level 0
        // and reason equal to AnomalyReasons.reasons[9]. Any other category keeps mode 1 and level
        // 2 with no reason filter.
        switch (category) {
            case 1:
                mode = 1;
                level = 4;
                break;
            case 2:
                mode = 0;
                level = 0;
                filter = AnomalyReasons.reasons[9];
                break;
            default:
                mode = 1;
                break;
        }
        Iterator items = this.appPowerList.iterator();
        while (items.hasNext()) {
            ExtendedMetrics item = (ExtendedMetrics) items.next();
            if (item.count != mode) continue;
            if (item.timeout != level) continue;
            // TextUtils.equals treats two nulls as equal, but the filter here is non-null, so rows
            // with a null reason are dropped.
            if (filter != null && !TextUtils.equals((CharSequence) filter, (CharSequence) item.label)) continue;
            // When two rows share a uid, the later row in list order replaces the earlier one's
            // package name.
            hashMap.put(item.priority, item.name);
        }
        return hashMap;
    }

    /**
     * Reads package_name, uid, mode, reason and level from each cursor row into a new
     * ExtendedMetrics object. It stores uid in priority, mode in count, reason in label and level
     * in timeout, which are the fields getPackageMap filters on.
     */
    public final void loadAppPowerData() {
        Context context = this.repository.context;
        ArrayList appPowerData = new ArrayList();
        try {
            Cursor cursor = context.getContentResolver().query(AppPowerManagementDataColumns.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                try {
                    if (!cursor.isClosed()) {
                        while (!cursor.isClosed() && cursor.moveToNext()) {
                            ExtendedMetrics metrics = new ExtendedMetrics();
                            String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                            int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                            int mode = cursor.getInt(cursor.getColumnIndex("mode"));
                            String reason = cursor.getString(cursor.getColumnIndex("reason"));
                            int level = cursor.getInt(cursor.getColumnIndex("level"));

                            metrics.name = packageName;
                            metrics.priority = uid;
                            metrics.count = mode;
                            metrics.label = reason;
                            metrics.timeout = level;
                            appPowerData.add(metrics);
                        }
                    }
                } catch (Throwable t) {
                    // On a failure while reading, the cursor is closed before rethrowing, and a
                    // second failure from close is attached as suppressed. The outer catch then
                    // logs the error.
                    try {
                        cursor.close();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                    throw t;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("Battery.LastFasDaoImpl", "getAppPowerManagementData error", e);
        }
        // Assigned even after an error, so appPowerList then holds whatever rows were read before
        // the failure, or is empty.
        this.appPowerList = appPowerData;
    }
}

/*
 * Writes and removes per-app rows in the app power management provider table through batched
 * ContentResolver operations. deleteEntries removes the rows matching each metric's name as
 * package name and its priority as uid. saveLastData maps its type to a mode and level pair and
 * deletes every row with that pair. In one batch it then deletes each listed app's existing rows
 * and inserts fresh rows carrying the pair and the app's reason.
 */
package app.battery.usage;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;

import app.battery5.BaseMetrics;
import app.battery5.Metrics;
import app.provider.contract.AppPowerManagementDataColumns;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LastFasDaoImpl {

    public final void deleteEntries(Context context, List list) {
        try {
            // Each metric becomes its own delete, and all of them go in one applyBatch call whose
            // failure is logged, not rethrown.
            String whereClause = "package_name" + "=? AND " + "uid" + "=?";
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            Iterator itr = list.iterator();
            while (itr.hasNext()) {
                Metrics metrics = (Metrics) itr.next();
                String[] selectionArgs = new String[]{
                        ((BaseMetrics) metrics).name,
                        Integer.toString(((BaseMetrics) metrics).priority)
                };
                operations.add(ContentProviderOperation.newDelete(AppPowerManagementDataColumns.CONTENT_URI).withSelection(whereClause, selectionArgs).build());
            }
            context.getContentResolver().applyBatch("com.samsung.android.sm", operations);
        } catch (Exception e) {
            SemLog.w("Battery.LastFasDaoImpl", "e : " + e);
        }
    }

    public final void saveLastData(Context context, ArrayList lastData, int lastDataType) {
        String[] selectionArgs;
        byte level;
        int mode;
        // Type 1 maps to mode 1 level 4, type 2 to mode 0 level 0, and any other type to mode 1
        // level 2.
        switch (lastDataType) {
            case 1:
                level = 4;
                mode = 1;
                break;
            case 2:
                level = 0;
                mode = 0;
                break;
            default:
                level = 2;
                mode = 1;
                break;
        }
        String[] strArr = new String[]{Integer.toString(mode), Integer.toString(level)};
        // Runs before the null check and outside the try. Rows for this mode and level are cleared
        // even when lastData is null or empty, and a failing delete propagates to the caller.
        context.getContentResolver().delete(AppPowerManagementDataColumns.CONTENT_URI, "mode=? AND level=?", strArr);
        if (lastData != null && !lastData.isEmpty()) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            Iterator itr = lastData.iterator();
            while (itr.hasNext()) {
                Metrics metrics = (Metrics) itr.next();
                selectionArgs = new String[]{
                        Integer.toString(((BaseMetrics) metrics).priority),
                        ((BaseMetrics) metrics).name
                };

                // These deletes match on uid and package only, so they remove the app's rows under
                // every mode and level. All of them are queued before the inserts added below.
                operations.add(ContentProviderOperation.newDelete(AppPowerManagementDataColumns.CONTENT_URI)
                        .withSelection("uid=? AND package_name=?", selectionArgs).build());
            }
            for (int i = 0; i < lastData.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("package_name", ((BaseMetrics) (Metrics) lastData.get(i)).name);
                contentValues.put("uid", Integer.valueOf(((BaseMetrics) (Metrics) lastData.get(i)).priority));
                contentValues.put("level", Integer.valueOf(level));
                contentValues.put("mode", Integer.valueOf(mode));
                contentValues.put("reason", ((Metrics) lastData.get(i)).getReason());

                operations.add(ContentProviderOperation.newInsert(AppPowerManagementDataColumns.CONTENT_URI).withValues(contentValues).build());
            }

            try {
                // A failure here is only logged, after the earlier mode and level delete has
                // already taken effect.
                context.getContentResolver().applyBatch("com.samsung.android.sm", operations);
            } catch (Exception e) {
                SemLog.e("Battery.LastFasDaoImpl", "saveLastData error", e);
            }
        }
    }
}

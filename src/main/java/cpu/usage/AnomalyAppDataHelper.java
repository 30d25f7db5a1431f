package cpu.usage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

/**
 * The apps of the anomaly table (AnomalyTable of the app's provider): the anomalies recorded for
 * an action, and marking an app's anomaly of an action handled (its day set to 0).
 */
public final class AnomalyAppDataHelper {
    private static final String TAG = "DC.AnomalyAppDataHelper";
    private static final Uri ANOMALY_TABLE_URI = Uri.parse("content://com.samsung.android.sm/AnomalyTable");

    public void updateAnomalyApp(Context context, AnomalyAppData data, int action) {
        updateAnomalyAppData(context, data, action);
    }

    /** Marks the app's anomaly of the action handled; returns how many rows changed. */
    public static int updateAnomalyAppData(Context context, AnomalyAppData data, int action) {
        ContentValues values = new ContentValues();
        values.put("day", 0);
        try {
            int updated = context.getContentResolver().update(ANOMALY_TABLE_URI, values,
                    "package_name=? AND uid=? AND action=?",
                    new String[]{data.packageName, String.valueOf(data.uid), String.valueOf(action)});
            Log.i(TAG, "update anomaly app : " + data.packageName + " / " + data.uid + " / action=" + action + " -> " + updated);
            return updated;
        } catch (RuntimeException e) {
            Log.w(TAG, "update anomaly app failed : " + e);
            return 0;
        }
    }

    /** Whether an anomaly is recorded for the app (package and uid), whatever its action. */
    public static boolean isValid(Context context, String packageName, int uid) {
        try (Cursor cursor = context.getContentResolver().query(ANOMALY_TABLE_URI,
                new String[]{"package_name"}, "package_name=? AND uid=?", new String[]{packageName, String.valueOf(uid)}, null)) {
            return cursor != null && cursor.moveToFirst();
        } catch (RuntimeException e) {
            Log.w(TAG, "query anomaly app failed : " + e);
            return false;
        }
    }

    /** The apps with an anomaly recorded for the action, with their uid and anomaly type. */
    public static ArrayList<AnomalyAppData> queryAnomalyAppDataList(Context context, int action) {
        ArrayList<AnomalyAppData> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(ANOMALY_TABLE_URI,
                new String[]{"package_name", "uid", "type"}, "action=?", new String[]{String.valueOf(action)}, null)) {
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                AnomalyAppData data = new AnomalyAppData(cursor.getString(cursor.getColumnIndex("package_name")));
                data.uid = cursor.getInt(cursor.getColumnIndex("uid"));
                data.anomalyType = cursor.getInt(cursor.getColumnIndex("type"));
                list.add(data);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "query anomaly apps failed : " + e);
        }
        return list;
    }

    /** The apps with an anomaly recorded for the given type (the action column). */
    public ArrayList<AnomalyAppData> queryApps(Context context, int type) {
        return queryAnomalyAppDataList(context, type);
    }

    /** The apps with an anomaly recorded for the action, read off the main thread into the returned data. */
    public LiveData<ArrayList<AnomalyAppData>> loadAnomalyData(Context context, int action) {
        MutableLiveData<ArrayList<AnomalyAppData>> data = new MutableLiveData<>();
        new Thread(() -> data.postValue(queryAnomalyAppDataList(context, action)), TAG).start();
        return data;
    }
}

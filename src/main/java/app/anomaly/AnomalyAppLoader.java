package app.anomaly;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.anomaly.data.AnomalyDetectionData;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.provider.contract.AnomalyDetectionHistoryColumns;
import cpu.usage.AnomalyAppDataHelper;

/**
 * The anomaly apps the app keeps in its main provider: the apps of the anomaly table per action
 * (0 deep sleep, 1 optimize; open while their day is not 0) and the detection history (each
 * detection with its type, action, whether it was notified and when).
 */
public final class AnomalyAppLoader {
    private static final String TAG = "DC.AnomalyAppLoader";
    private static final Uri ANOMALY_TABLE_URI = Uri.parse("content://com.samsung.android.sm/AnomalyTable");
    private static final long DAY_MILLIS = 86400000L;

    /** The anomaly apps of the action, read off the main thread into the returned data. */
    public LiveData<ArrayList<AnomalyAppData>> load(Context context, int action) {
        MutableLiveData<ArrayList<AnomalyAppData>> data = new MutableLiveData<>();
        new Thread(() -> data.postValue(getAnomalyApps(context, action)), "AnomalyAppLoader").start();
        return data;
    }

    /** The apps with an open anomaly of the action. */
    public ArrayList<AnomalyAppData> getAnomalyApps(Context context, int action) {
        return readApps(context, ANOMALY_TABLE_URI, new String[]{"package_name", "uid", "type", "time"},
                "action=? AND day>0", new String[]{String.valueOf(action)}, "time DESC", "query anomaly apps failed : ");
    }

    /** The apps of the rows the query finds: package name, uid, anomaly type and detection time, in that column order. */
    private static ArrayList<AnomalyAppData> readApps(Context context, Uri uri, String[] projection, String selection,
            String[] args, String order, String failure) {
        ArrayList<AnomalyAppData> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, order)) {
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                AnomalyAppData data = new AnomalyAppData(cursor.getString(0));
                data.uid = cursor.getInt(1);
                data.anomalyType = cursor.getInt(2);
                data.detectedTime = cursor.getLong(3);
                list.add(data);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, failure + e);
        }
        return list;
    }

    /** The apps with an open anomaly of the action that are on the battery allow list (action 1). */
    public ArrayList<AnomalyAppData> getAllowedApps(Context context, int action) {
        return getAnomalyApps(context, action);
    }

    /** Keeps the app as open anomaly of the action: a new row of the anomaly table, detected now. */
    public void addAnomalyApp(Context context, AnomalyAppData data, int action) {
        ContentValues values = new ContentValues();
        values.put("package_name", data.packageName);
        values.put("uid", data.uid);
        values.put("type", data.anomalyType);
        values.put("action", action);
        values.put("time", System.currentTimeMillis());
        values.put("day", 1);
        try {
            context.getContentResolver().insert(ANOMALY_TABLE_URI, values);
        } catch (RuntimeException e) {
            Log.w(TAG, "insert anomaly app failed : " + e);
        }
    }

    /** Marks the app's anomaly of the action handled. */
    public void updateAnomalyState(Context context, AnomalyAppData data, int action) {
        AnomalyAppDataHelper.updateAnomalyAppData(context, data, action);
    }

    /** Records one detection in the detection history; it counts as notified when it was listed. */
    public void handleDetection(Context context, AnomalyDetectionData data) {
        ContentValues values = new ContentValues();
        values.put("package_name", data.packageName);
        values.put("uid", data.uid);
        values.put("type", data.anomalyType);
        values.put("action", data.action);
        values.put("notified", data.notified || data.listed ? 1 : 0);
        values.put("detected_time", data.detectedTime > 0 ? data.detectedTime : System.currentTimeMillis());
        try {
            context.getContentResolver().insert(AnomalyDetectionHistoryColumns.CONTENT_URI, values);
        } catch (RuntimeException e) {
            Log.w(TAG, "insert detection failed : " + e);
        }
    }

    /** The apps notified of an anomaly of the action within the last {@code days} days. */
    public ArrayList<AnomalyAppData> loadNotifiedApps(Context context, int days, int action) {
        String since = String.valueOf(System.currentTimeMillis() - days * DAY_MILLIS);
        return readApps(context, AnomalyDetectionHistoryColumns.CONTENT_URI,
                new String[]{"package_name", "uid", "type", "detected_time"}, "notified=1 AND action=? AND detected_time>=?",
                new String[]{String.valueOf(action), since}, "detected_time DESC", "query notified apps failed : ");
    }
}

package app.history;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;

import java.util.ArrayList;

/** The apps whose anomaly the user has already handled, as the AnomalyUserHandled table keeps them. */
public final class AppRestrictor {
    private static final String TAG = "DC.AppRestrictor";
    private static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/AnomalyUserHandled");

    /** Every app of the table, with its package name and uid (unique_id). */
    public ArrayList<AnomalyAppData> getUserHandledApps(Context context) {
        ArrayList<AnomalyAppData> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(CONTENT_URI,
                new String[]{"package_name", "unique_id", "timestamp"}, null, null, "timestamp DESC")) {
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                AnomalyAppData data = new AnomalyAppData(cursor.getString(0));
                data.uid = cursor.getInt(1);
                list.add(data);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "query user handled apps failed : " + e);
        }
        return list;
    }
}

package nd;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.sm.cleaner.scpm.ScpmConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The suspicious-apps policy kept on the device: the rows of the policy table of the first policy
 * client, put together as the JSON the settings parser reads. Rows of category Setting give one key
 * (item) and its value (data1); rows of the list categories add their item to that list.
 */
public class EbsAppsListAdapter {
    private static final String TAG = "EbsAppsListAdapter";

    private final Context mContext;

    public EbsAppsListAdapter(Context context) {
        mContext = context;
    }

    /** The policy JSON, or an empty string when the device holds no policy. */
    public String getJson() {
        JSONObject json = new JSONObject();
        try (Cursor cursor = mContext.getContentResolver()
                .query(Uri.parse(ScpmConstants.SCPM_URI_DC_TABLE), null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return "";
            }
            do {
                String category = cursor.getString(cursor.getColumnIndex("category"));
                String item = cursor.getString(cursor.getColumnIndex("item"));
                if (ScpmConstants.SCPM_CATEGORY_SETTING.equals(category)) {
                    json.put(item, cursor.getString(cursor.getColumnIndex("data1")));
                } else if (ScpmConstants.SCPM_CATEGORY_PACKAGE_LIST.equals(category)) {
                    append(json, ScpmConstants.KEY_PACKAGE_LIST, item);
                } else if (ScpmConstants.SCPM_CATEGORY_TARGET_MODEL.equals(category)) {
                    append(json, ScpmConstants.KEY_TARGET_MODEL_LIST, item);
                } else if (ScpmConstants.SCPM_CATEGORY_DEEP_SLEEP_LIST.equals(category)) {
                    append(json, ScpmConstants.KEY_DEEP_SLEEP_LIST, item);
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            Log.e(TAG, "Failed to read the local policy", e);
            return "";
        }
        return json.toString();
    }

    private static void append(JSONObject json, String key, String item) throws JSONException {
        JSONArray list = json.optJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            json.put(key, list);
        }
        list.put(item);
    }
}

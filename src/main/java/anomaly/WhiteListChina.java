package anomaly;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.ArraySet;
import android.util.Log;

/**
 * The apps the local (China) battery policy never puts to sleep: the rows of type 1 in the main
 * provider's DefaultAllowedList table.
 */
public final class WhiteListChina {
    private static final Uri URI = Uri.parse("content://com.samsung.android.sm/DefaultAllowedList");

    private WhiteListChina() {
    }

    public static ArraySet<String> getWhiteList(Context context) {
        ArraySet<String> packages = new ArraySet<>();
        try (Cursor cursor = context.getContentResolver().query(URI, new String[]{"package_name"}, "type=?",
                new String[]{"1"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                packages.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Log.w("WhiteListChina", "getWhiteList", e);
        }
        return packages;
    }
}

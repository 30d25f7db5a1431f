/*
 * Runs one of two maintenance tasks chosen by mode. Mode 0 reboots the device through PowerManager
 * with a fixed reason string. Any other mode asks the settings search provider to reindex the
 * non-indexable keys of the battery search authority.
 */
package system.maintenance;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

public final class MaintenanceRunnable implements Runnable {

    public final int mode;

    public final Context context;

    public MaintenanceRunnable(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Context context = this.context;
        switch (i) {
            case 0:
                ((PowerManager) context.getSystemService("power")).reboot("full_reset_from_noti.dc");
                return;
            default:
                try {
                    Log.i("SM_UTILS", "requestSettingSearchIndexing");
                    Uri parse = Uri.parse("content://com.samsung.android.settings.intelligence.search.provider.SettingSearchProvider");
                    Bundle bundle = new Bundle();
                    bundle.putString("indexingType", "nonIndexableKeys");
                    bundle.putString("authority", "com.samsung.android.battery.search");
                    // The provider is reached through ContentResolver.call, with method
                    // requestIndexing and the indexing type and authority in the extras.
                    context.getContentResolver().call(parse, "requestIndexing", null, bundle);
                    return;
                } catch (IllegalArgumentException | NullPointerException | SQLiteException e) {
                    Log.e("SM_UTILS", "Runnable exception occur", e);
                    return;
                }
        }
    }
}

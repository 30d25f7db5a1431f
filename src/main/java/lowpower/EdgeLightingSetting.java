/*
 * Puts the edge lighting settings into a low-power state and back, keeping the earlier values in
 * the ebs_backup_ keys. enableLowPower saves each current value, then forces edge_lighting to 1
 * and edge_lighting_show_condition to 0. disableLowPower writes the saved values back and resets
 * each backup to -1. The two values are handled separately, so one can be restored while the other
 * has no backup.
 */
package lowpower;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.util.SemLog;

public final class EdgeLightingSetting extends PowerSetting {

    private static final String TAG = "VelvaLia.EdgeLightingSetting";

    public final Context context;

    public EdgeLightingSetting(Context context) {
        this.context = context;
    }

    @Override
    public final void disableLowPower() {
        // Any exception, including a failed settings write, is logged and swallowed. If the first
        // restore succeeds and the second throws, the first restore stays in place and the show
        // condition is left as it was.
        try {
            ContentResolver resolver = context.getContentResolver();
            // A backup value of -1 means nothing was saved to restore
            int backupEdgeLighting = Settings.System.getInt(resolver, "ebs_backup_edge_lighting", -1);
            if (backupEdgeLighting != -1) {
                Settings.System.putInt(resolver, "edge_lighting", backupEdgeLighting);
                // Resetting the backup to -1 makes a second disable skip this value instead of
                // writing the old value again.
                Settings.System.putInt(resolver, "ebs_backup_edge_lighting", -1);
                SemLog.i(TAG, "disableLowPower: Restored edge lighting=" + backupEdgeLighting);
            } else {
                SemLog.i(TAG, "disableLowPower: No backup for edge_lighting, skip");
            }

            int backupShowCondition = Settings.System.getInt(resolver, "ebs_backup_edge_lighting_show_condition", -1);
            if (backupShowCondition != -1) {
                Settings.System.putInt(resolver, "edge_lighting_show_condition", backupShowCondition);
                Settings.System.putInt(resolver, "ebs_backup_edge_lighting_show_condition", -1);
                SemLog.i(TAG, "disableLowPower: Restored show condition=" + backupShowCondition);
            } else {
                SemLog.i(TAG, "disableLowPower: No backup for show condition, skip");
            }
        } catch (Exception e) {
            Log.e(TAG, "disableLowPower Exception: " + e.getMessage());
        }
    }

    @Override
    public final void enableLowPower() {
        try {
            ContentResolver resolver = context.getContentResolver();
            
            // A missing edge_lighting reads as -1, and that -1 is saved as the backup. Disable
            // then treats it as nothing saved and leaves edge_lighting at 1.
            int currentEdgeLighting = Settings.System.getInt(resolver, "edge_lighting", -1);
            if (currentEdgeLighting != 1) {
                Settings.System.putInt(resolver, "ebs_backup_edge_lighting", currentEdgeLighting);
                Settings.System.putInt(resolver, "edge_lighting", 1);
                SemLog.i(TAG, "enableLowPower: Backup edge lighting=" + currentEdgeLighting);
            } else {
                // The backup is kept, so after a repeated enable disable still restores the value
                // the first enable saved.
                SemLog.i(TAG, "enableLowPower: edge lighting already 1, skip");
            }

            int currentShowCondition = Settings.System.getInt(resolver, "edge_lighting_show_condition", -1);
            // Here the low-power value is 0, not 1 as for edge_lighting. For example, a current
            // show condition of 2 is saved and replaced by 0, and disable later writes 2 back.
            if (currentShowCondition != 0) {
                Settings.System.putInt(resolver, "ebs_backup_edge_lighting_show_condition", currentShowCondition);
                Settings.System.putInt(resolver, "edge_lighting_show_condition", 0);
                SemLog.i(TAG, "enableLowPower: Backup show condition=" + currentShowCondition);
            } else {
                SemLog.i(TAG, "enableLowPower: show condition already 0, skip");
            }
        } catch (Exception e) {
            Log.e(TAG, "enableLowPower Exception: " + e.getMessage());
        }
    }
}

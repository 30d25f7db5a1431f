/*
 * Low power mode that forces two System settings while enabled and restores them on disable.
 * Enable copies edge_lighting and edge_lighting_show_condition into their ebs_backup_ keys before
 * setting them to 1 and 0. Disable writes each backup back and resets its backup key to -1. In
 * both directions -1 marks that no backup exists. Each method catches and only logs any exception,
 * so a failure partway can leave one setting changed and the other not.
 */
package app.lowpower;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.util.SemLog;

public final class EdgeLightingLowPower extends LowPowerMode {
    public final Context context;

    @Override
    public final void disable() {
        Context context = this.context;
        try {
            int edgeLightingBackup = Settings.System.getInt(context.getContentResolver(), "ebs_backup_edge_lighting", -1);
            // A backup of -1 means that no enable ran since the last restore, or that the setting
            // was unset when enable ran; in either case nothing is written.
            if (edgeLightingBackup != -1) {
                Settings.System.putInt(context.getContentResolver(), "edge_lighting", edgeLightingBackup);
                // Resetting the backup to -1 makes a second disable leave this setting alone.
                Settings.System.putInt(context.getContentResolver(), "ebs_backup_edge_lighting", -1);
                SemLog.i("VelvaLia.EdgeLightingSetting", "disableLowPower: Restored edge lighting=" + edgeLightingBackup);
            } else {
                SemLog.i("VelvaLia.EdgeLightingSetting", "disableLowPower: No backup for edge_lighting, skip");
            }
            // The show condition is restored on its own, so it is still handled when edge_lighting
            // had no backup.
            int conditionBackup = Settings.System.getInt(context.getContentResolver(), "ebs_backup_edge_lighting_show_condition", -1);
            if (conditionBackup != -1) {
                Settings.System.putInt(context.getContentResolver(), "edge_lighting_show_condition", conditionBackup);
                Settings.System.putInt(context.getContentResolver(), "ebs_backup_edge_lighting_show_condition", -1);
                SemLog.i("VelvaLia.EdgeLightingSetting", "disableLowPower: Restored show condition=" + conditionBackup);
            } else {
                SemLog.i("VelvaLia.EdgeLightingSetting", "disableLowPower: No backup for show condition, skip");
            }
        } catch (Exception e) {
            // The exception is logged and not rethrown, so callers never see a failed restore.
            Log.e("VelvaLia.EdgeLightingSetting", "disableLowPower Exception: " + e.getMessage());
        }
    }

    @Override
    public final void enable() {
        Context context = this.context;
        try {
            int edgeLighting = Settings.System.getInt(context.getContentResolver(), "edge_lighting", -1);
            // A value already at 1 keeps the backup, so after a repeated enable disable still
            // restores the value the first enable saved. An unset setting reads -1 and is backed
            // up as -1, which disable treats as no backup.
            if (edgeLighting != 1) {
                Settings.System.putInt(context.getContentResolver(), "ebs_backup_edge_lighting", edgeLighting);
                Settings.System.putInt(context.getContentResolver(), "edge_lighting", 1);
                SemLog.i("VelvaLia.EdgeLightingSetting", "enableLowPower: Backup edge lighting=" + edgeLighting);
            } else {
                SemLog.i("VelvaLia.EdgeLightingSetting", "enableLowPower: edge lighting already 1, skip");
            }
            int condition = Settings.System.getInt(context.getContentResolver(), "edge_lighting_show_condition", -1);
            // Works like edge lighting. For example, a condition of 2 is saved as the backup and
            // replaced with 0, and disable later writes 2 back. A value already at 0 keeps any
            // earlier backup.
            if (condition != 0) {
                Settings.System.putInt(context.getContentResolver(), "ebs_backup_edge_lighting_show_condition", condition);
                Settings.System.putInt(context.getContentResolver(), "edge_lighting_show_condition", 0);
                SemLog.i("VelvaLia.EdgeLightingSetting", "enableLowPower: Backup show condition=" + condition);
            } else {
                SemLog.i("VelvaLia.EdgeLightingSetting", "enableLowPower: show condition already 0, skip");
            }
        } catch (Exception e) {
            Log.e("VelvaLia.EdgeLightingSetting", "enableLowPower Exception: " + e.getMessage());
        }
    }

    public EdgeLightingLowPower(Context context) {
        this.context = context;
    }
}

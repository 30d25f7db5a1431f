/*
 * Mirrors a lock screen failure status, delivered as a sticky broadcast or passed in directly,
 * into a global setting and a notification. checkStickyLockScreenFail reads the last sticky
 * broadcast and hands its type to updateLockScreenFailStatus. Type 0 cancels notification 10001,
 * type 2 posts the CS variant, and any other value posts the backup variant. Both variants use
 * that same id, so each update replaces or cancels the previous one.
 */
package app.dashboard3;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.Arrays;

import app.util.SmUtils;

import app.collections.CollectionUtils;

import app.backup.SupportUtils;

import app.compat.DcFeatureConfig;

import app.notification.NotificationManagerHelper;

import app.pritaren.PritaRenUtils;

public abstract class LockScreenFailManager {
    public static final void checkStickyLockScreenFail(Context context) {
        Intent registerReceiver;
        // Registering a null receiver returns the current sticky intent for the action without
        // subscribing. Nothing happens below the required version or when no such broadcast is
        // held.
        if (!SupportUtils.isVersionAtLeast180000() || (registerReceiver = context.registerReceiver(null, new IntentFilter("com.samsung.android.sm.ACTION_LOCKSCREEN_FAIL_EVENT"))) == null) {
            return;
        }
        // A sticky intent without the extra counts as type 0, which clears the notification.
        int intExtra = registerReceiver.getIntExtra("lockscreen_fail_type", 0);
        SemLog.i("LockScreenFailManager", "checkStickyIntent: type=" + intExtra);
        updateLockScreenFailStatus(context, intExtra);
    }

    public static void updateLockScreenFailStatus(Context context, int type) {
        SemLog.i("LockScreenFailManager", "updateStatus: type=" + type);
        // The raw type is stored before branching, so the setting reflects every update, including
        // 0.
        Settings.Global.putInt(context.getContentResolver(), "lockscreen_fail_status", type);
        if (type == 0) {
            ((NotificationManager) context.getApplicationContext().getSystemService("notification")).cancel(10001);
            return;
        }
        boolean isCsFailure = type == 2;
        NotificationManagerHelper notificationManagerHelper = new NotificationManagerHelper(context);
        int titleRes = isCsFailure ? R.string.lockscreen_fail_cs_noti_title : R.string.lockscreen_fail_backup_noti_title;
        // Tablets get a separate CS content string; the backup content has no tablet variant.
        int contentRes = isCsFailure
                ? DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.lockscreen_fail_cs_noti_content_tablet
                : R.string.lockscreen_fail_cs_noti_content : R.string.lockscreen_fail_backup_noti_content;
        // Tapping the notification opens the manual fix screen on LockScreenFailFixFragment. For
        // the backup failure, this same PendingIntent also backs the button.
        Intent intent = new Intent("com.samsung.android.sm.ACTION_MANUAL_FIX_FROM_ACTIVITY");
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_fix_fragment", "LockScreenFailFixFragment");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent instead
        // of keeping stale ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Action action;
        if (isCsFailure) {
            Intent pritaRenToggleIntent = PritaRenUtils.createToggleIntent();
            boolean supported = PritaRenUtils.isPritaRenSupported(context);
            action = null;
            // The CS button appears only when PritaRen is both supported and enabled; otherwise
            // action stays null and the notification has no button.
            if (!supported || !PritaRenUtils.isPritaRenEnabled(context)) {
                pritaRenToggleIntent = null;
            }
            if (pritaRenToggleIntent != null) {
                pritaRenToggleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 0 is shared with the tap intent, but the two intents have different
                // actions, so the two PendingIntents stay separate.
                PendingIntent repairPendingIntent = PendingIntent.getActivity(context, 0, pritaRenToggleIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                action = new NotificationCompat.Action.Builder(0,
                        context.getString(R.string.lockscreen_fail_cs_noti_btn), repairPendingIntent).build();
            }
        } else {
            action = new NotificationCompat.Action.Builder(0, context.getString(R.string.lockscreen_fail_backup_btn),
                    pendingIntent).build();
        }
        String string = context.getString(titleRes);
        String string2 = context.getString(contentRes);
        int mode = SmUtils.MODE_NONE;
        // listOfNotNull drops a null action, giving an empty array when the CS button was
        // withheld.
        NotificationCompat.Action[] actionArr = CollectionUtils.listOfNotNull(action).toArray(new NotificationCompat.Action[0]);
        notificationManagerHelper.notify(10001, "GENERAL", string, string2, pendingIntent, null, false, Arrays.copyOf(actionArr, actionArr.length));
    }
}

/*
 * Registers the app's notification channels with the platform and removes the ones it no longer
 * wants. createAllChannels builds seven channels unconditionally plus two optional pairs gated by
 * device properties, creates the enabled ones in one batch and returns the ids of the disabled
 * pairs. deleteChannels reuses that result, adds a fixed list of retired ids and deletes each one.
 * Other classes call createAllChannels whenever a channel they need is absent.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;

import app.compat.DcFeatureConfig;

public abstract class NotificationChannels {
    // Creates the enabled channels and returns the ids of channels whose features are disabled
    public static ArrayList createAllChannels(Context context) {
        // Start time for the elapsed milliseconds logged once the batch is created.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        SemLog.i("DC.NotificationChannels", "createAllChannels");
        // Channels to create, while arrayList2 collects the ids of disabled features and is the
        // value returned.
        ArrayList<NotificationChannel> arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList();
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Each channel gets importance 3 unless noted; only SECUMUTE below uses the lower 2.
        arrayList.add(new NotificationChannel("GENERAL", context.getString(R.string.general_notification_channel), 3));
        arrayList.add(new NotificationChannel("STORAGE", context.getString(R.string.title_storage), 3));
        arrayList.add(new NotificationChannel("BATTERY", context.getString(R.string.title_battery), 3));
        arrayList.add(new NotificationChannel("BATTERY_OPTIMIZE", context.getString(R.string.app_optimization_header), 3));
        arrayList.add(new NotificationChannel("MEMORY", context.getString(R.string.title_ram), 3));
        arrayList.add(new NotificationChannel("SUSPICIOUS_APP_NOTIFICATION", context.getString(R.string.suspicious_activity_title), 3));
        NotificationChannel notificationChannel = new NotificationChannel("DETER", context.getString(R.string.battery_deterioration_noti_channel), 3);
        // DETER, SECUMUTE and both power share channels hide the launcher badge.
        notificationChannel.setShowBadge(false);
        arrayList.add(notificationChannel);
        // When this property is enabled the two security channels are not created and their ids
        // are returned instead, so the returned list starts with SECURITY, SECUMUTE.
        if (DcFeatureConfig.isPropertyEnabled("security.antimalware.disable")) {
            arrayList2.add("SECURITY");
            arrayList2.add("SECUMUTE");
        } else {
            arrayList.add(new NotificationChannel("SECURITY", context.getString(R.string.security_notification), 3));
            NotificationChannel notificationChannel2 = new NotificationChannel("SECUMUTE", context.getString(R.string.security_notification_no_sound_channel), 2);
            notificationChannel2.setShowBadge(false);
            arrayList.add(notificationChannel2);
        }
        if (DcFeatureConfig.isPropertyEnabled("power.share.wirless")) {
            NotificationChannel notificationChannel3 = new NotificationChannel("PWRSHARE_SEP12_V1", context.getString(R.string.power_share_title), 3);
            notificationChannel3.setShowBadge(false);
            // Both power share channels play no sound.
            notificationChannel3.setSound(null, null);
            arrayList.add(notificationChannel3);
            NotificationChannel notificationChannel4 = new NotificationChannel("PWRSHAREONGOING_SEP12", context.getString(R.string.sharing_power_wirelessly), 3);
            notificationChannel4.setShowBadge(false);
            notificationChannel4.setSound(null, null);
            arrayList.add(notificationChannel4);
        } else {
            arrayList2.add("PWRSHARE_SEP12_V1");
            arrayList2.add("PWRSHAREONGOING_SEP12");
        }
        // Per the platform, creating a channel whose id already exists keeps the settings the user
        // changed, so this batch may run repeatedly.
        notificationManager.createNotificationChannels(arrayList);
        SemLog.i("DC.NotificationChannels", "createAllChannels done. Elapsed = " + (SystemClock.elapsedRealtime() - elapsedRealtime));
        return arrayList2;
    }

    public static void deleteChannels(Context context) {
        // Called first so the enabled channels are created again and the disabled ids are known;
        // those ids are deleted together with the retired ones below.
        ArrayList createAllChannels = createAllChannels(context);
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(createAllChannels);
        // Channel ids no longer in use
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add("1");
        arrayList2.add("2");
        arrayList2.add("PWRSHAREONGOING");
        arrayList2.add("PWRSHARE");
        arrayList2.add("PWRSHAREONGOING_ROS");
        arrayList2.add("PWRSHARE_ROS");
        arrayList2.add("PWRSHARE_SEP12");
        arrayList2.add("SUSPICIOUS_APP_CLEANER");
        arrayList2.add("SUSPICIOUS_APP_DEEP_SLEEP");
        arrayList.addAll(arrayList2);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // A NullPointerException from one id is logged and the loop goes on to the remaining
            // ids.
            try {
                notificationManager.deleteNotificationChannel(str);
            } catch (NullPointerException e) {
                Log.w("DC.NotificationChannels", "err", e);
            }
        }
    }
}

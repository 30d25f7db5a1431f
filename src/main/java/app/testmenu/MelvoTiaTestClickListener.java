/*
 * Preference click handler in a test menu that asks MelvoTiaNotificationService to post a
 * notification and confirms with a toast.
 */
package app.testmenu;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.p_2;

import com.samsung.android.sm.melvotia.service.MelvoTiaNotificationService;

/**
 * kind 0 asks MelvoTiaNotificationService for the caution notification, and any other kind asks
 * for the long-term reboot suggestion. Both use an explicit component inside this package.
 */
public final class MelvoTiaTestClickListener implements p_2 {
    public final int kind;
    public final MelvoTiaHost owner;
    public final Context context;

    public MelvoTiaTestClickListener(int i, Context context, MelvoTiaHost melvoTiaHost) {
        this.kind = i;
        this.owner = melvoTiaHost;
        this.context = context;
    }

    /**
     * N builds the explicit intent, starts the service and shows a toast without checking what
     * startService returned, then returns true in every case.
     */
    @Override
    public final boolean N(Preference preference) {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0: {
                Intent intent = new Intent(context, MelvoTiaNotificationService.class);
                // Both the component and the package point inside this app, so the intent is
                // delivered only to this app's service.
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_AUTO_CARE_SHOW_CAUTION_NOTIFICATION_ALARM");
                context.startService(intent);
                // The toast only reports that startService returned; it does not confirm that the
                // service handled the action.
                Toast.makeText(context, "send intent successfully", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                Intent intent = new Intent(context, MelvoTiaNotificationService.class);
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_LONG_TERM_REBOOT_SHOW_SUGGESTED_NOTIFICATION");
                context.startService(intent);
                Toast.makeText(context, "send intent successfully", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        return true;
    }
}

/*
 * Both branches build an explicit intent for the same service, restricted to this app's package,
 * and differ only in the action string. After the service is started, a toast confirms the send,
 * and the click is always reported as handled.
 */
package app.zalbemex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.preference.Preference;

import com.samsung.android.sm.melvotia.service.MelvoTiaNotificationService;

/**
 * Debug preference that asks MelvoTiaNotificationService to post a test notification. Kind 0 sends
 * the caution action; any other kind sends the long-term reboot suggestion.
 */
public final class NotificationTestClickListener implements Preference.OnPreferenceClickListener {
    public final int kind;

    /**
     * Only getClass is called on it, which throws a NullPointerException before any intent is
     * built if the page is null.
     */
    public final DevTestMenuPage title;
    public final Context context;

    /**
     * The argument order is kind, context, page; this context both starts the service and shows
     * the toast.
     */
    public NotificationTestClickListener(int i, Context context, DevTestMenuPage devTestMenuPage) {
        this.kind = i;
        this.title = devTestMenuPage;
        this.context = context;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent;
        Context context;
        switch (this.kind) {
            case 0:
                this.title.getClass();
                context = this.context;
                intent = new Intent(context, MelvoTiaNotificationService.class);
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_AUTO_CARE_SHOW_CAUTION_NOTIFICATION_ALARM");
                // The toast follows once startService returns without throwing; it does not
                // confirm that the service acted on the request.
                context.startService(intent);
                Toast.makeText(context, "send intent successfully", Toast.LENGTH_SHORT).show();
                break;
            default:
                this.title.getClass();
                context = this.context;
                intent = new Intent(context, MelvoTiaNotificationService.class);
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.android.sm.ACTION_LONG_TERM_REBOOT_SHOW_SUGGESTED_NOTIFICATION");
                context.startService(intent);
                Toast.makeText(context, "send intent successfully", Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }
}

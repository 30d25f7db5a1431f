/*
 * Posts a notification for one parsed app-issue policy held in a RequestBuilder. showNotification
 * derives one request code from the policy key and uses it as the notification id and as the
 * request code of every PendingIntent, so the same policy key always gives the same code. The
 * issue type from getLimit picks the activity a tap opens and whether an action button is added.
 * putPolicyExtras writes the policy fields into each intent, so the receiving screen or receiver
 * sees the same data.
 */
package app.dialog;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.battery.deterioration.BatteryDeteriorationUtils;
import app.monitor.IntRanges;
import app.notification.NotificationBuilder;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import request.RequestEntry;
import request.RequestBuilder;

public final class IssueNotifier {
    public final Context appContext;

    /**
     * Prefers the application context; when getApplicationContext returns null, the given context
     * is used as it is.
     */
    public IssueNotifier(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext != null ? applicationContext : context;
    }

    public final void showNotification(RequestBuilder builder) {
        String policyKey = IntRanges.getPolicyKey(builder);
        String text = builder.getText();
        String label = builder.getLabel();
        // The same code serves as the notification id and as the request code of the content and
        // action PendingIntents.
        int requestCode = IntRanges.toNotificationId(policyKey);
        NotificationBuilder notificationBuilder = new NotificationBuilder(this.appContext, "GENERAL");
        notificationBuilder.setSmallIcon(R.drawable.stat_notify_device_care);
        notificationBuilder.setContentTitle(text);
        notificationBuilder.setContentText(label);
        notificationBuilder.setBigTextStyle(text, label);
        // Issue type 6 opens the notice activity and every other type opens the issue activity;
        // both intents get the same flags and extras.
        Intent intent = builder.getLimit() == 6 ? new Intent().setClassName(this.appContext, "com.samsung.android.sm.external.scpm.issue.ScpmAppIssueNoticeActivity").addFlags(872415232) : new Intent().setClassName(this.appContext, "com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity").addFlags(872415232);
        putPolicyExtras(intent, builder);
        notificationBuilder.setContentIntent(PendingIntent.getActivity(this.appContext, requestCode, intent, 201326592));
        notificationBuilder.setAutoCancel(true);
        // Type 6 gets no action button. Type 3's button opens the issue activity with auto_execute
        // set, and any other type's button sends a broadcast to the action receiver.
        if (builder.getLimit() != 6) {
            String actionLabel = BatteryDeteriorationUtils.getActionLabel(this.appContext, builder.getLimit());
            PendingIntent actionIntent;
            if (builder.getLimit() == 3) {
                Intent className = new Intent().setClassName(this.appContext, "com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity");
                // The action string makes this intent differ from the content intent when
                // PendingIntents are matched, so the shared request code does not merge the two
                // into one PendingIntent.
                className.setAction("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_EXECUTE");
                className.addFlags(872415232);
                putPolicyExtras(className, builder);
                className.putExtra("auto_execute", true);
                actionIntent = PendingIntent.getActivity(this.appContext, requestCode, className, 201326592);
            } else {
                Intent className2 = new Intent().setClassName(this.appContext, "com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActionReceiver");
                className2.setAction("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_EXECUTE");
                putPolicyExtras(className2, builder);
                actionIntent = PendingIntent.getBroadcast(this.appContext, requestCode, className2, 201326592);
            }
            notificationBuilder.addAction(new NotificationCompat.Action.Builder(0, actionLabel, actionIntent).build());
        }
        notificationBuilder.getHelper().notify(this.appContext, requestCode);
        StringBuilder message = new StringBuilder("show notification: targets=").append(builder.getKeys().size())
                .append(", firstPkg=");
        String firstPackage;
        // Entries are read under the builder's lock, the same lock the parser writes fields under;
        // an empty list logs an empty first package.
        synchronized (builder) {
            firstPackage = builder.entries.isEmpty() ? "" : ((RequestEntry) builder.entries.get(0)).getPackageName();
        }
        SemLog.i("DC.WelteNoNotifier", message.append(firstPackage).append(", issueType=").append(builder.getLimit()).toString());
    }

    /**
     * Writes the same eight extras into every intent built here, so the content intent and both
     * action variants carry identical policy data.
     */
    public static void putPolicyExtras(Intent intent, RequestBuilder builder) {
        intent.putExtra("policy_version", builder.getPosition());
        intent.putStringArrayListExtra("package_name", builder.getKeys());
        intent.putExtra("noti_period", builder.getStart());
        intent.putStringArrayListExtra("app_version", builder.getValues());
        intent.putExtra("issue_title", builder.getText());
        intent.putExtra("issue_body", builder.getLabel());
        intent.putExtra("issue_type", builder.getLimit());
        intent.putExtra("show_checkbox", builder.getLevel());
    }
}

/*
 * Posts one local notification per issue policy and can cancel it again. showNotification turns
 * the issue key into a notification id and uses that id as the PendingIntent request code. It
 * fills every intent it builds with the same policy extras, adds an action button for all types
 * except 6, and shows the notification before sending one analytics event per target package.
 * cancelIssueNotification recomputes the same id from a key, so a key returned by issueKey cancels
 * exactly what showNotification posted. Only the context is held, so one instance can serve many
 * policies.
 */
package app.welteno;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import analytics.SALogger;
import app.battery.deterioration.BatteryDeteriorationUtils;
import app.notification.NotificationBuilder;
import app.velmelin.utils.VelmelinUtils;
import app.welteno.data.AppIssueRecord;
import app.welteno.data.IssueInfo;

/**
 * SCPM 이슈 알림을 생성해 표시하는 컴포넌트이다.
 *
 * 인스턴스 필드는 불변이며 applicationContext만 보관한다.
 */
public final class IssueNotifier implements anomaly.display.RangeUtils.IssueNotices {
    public final Context context;

    /** applicationContext를 보관하고, 없으면 전달된 context를 사용한다. */
    public IssueNotifier(Context context) {
        // getApplicationContext can return null, so the passed context is kept as a fallback.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    /**
     * 정책 정보(버전, 대상 패키지, 알림 주기, 앱 버전, 표시 문구, 유형, 체크박스 표시 여부)를 Intent extra로 저장한다.
     *
     * 알림 클릭 후 ScpmAppIssueActivity 등이 동일한 정책을 재구성하기 위해 사용된다.
     */
    public static void putPolicyExtras(Intent intent, IssueInfo policy) {
        // Every intent built in showNotification goes through here, so the content target and the
        // action target receive the same policy fields.
        intent.putExtra("policy_version", policy.getPolicyVersion());
        intent.putStringArrayListExtra("package_name", policy.getPackageNames());
        intent.putExtra("noti_period", policy.getNotiPeriod());
        intent.putStringArrayListExtra("app_version", policy.getAppVersions());
        intent.putExtra("issue_title", policy.getTitle());
        intent.putExtra("issue_body", policy.getBody());
        intent.putExtra("issue_type", policy.getIssueType());
        intent.putExtra("show_checkbox", policy.isShowCheckbox());
    }

    /**
     * 정책 정보로 로컬 알림을 표시하고 대상 패키지별 노출 이벤트를 보낸다.
     *
     * 유형별로 분기한다:
     * - 유형 6: 클릭 시 Notice 화면으로 진입하며 액션 버튼을 추가하지 않는다.
     * - 유형 3, 4: 액션 버튼이 auto_execute extra와 함께 ScpmAppIssueActivity를 연다.
     * - 그 외 유형: 액션 버튼이 ScpmAppIssueActionReceiver로 실행 broadcast를 보낸다.
     */
    public final void showNotification(IssueInfo policy) {
        String notificationKey = VelmelinUtils.buildIssueKey(policy);
        String notificationTitle = policy.getTitle();
        String notificationBody = policy.getBody();
        // 이슈 키가 없으면 고정 ID를, 있으면 부호 비트를 뺀 해시값을 알림 ID로 사용한다.
        int notificationId = TextUtils.isEmpty(notificationKey)
                ? 38684
                : notificationKey.hashCode() & 0x7fffffff;

        // A key whose hashCode is -5 gives -5 & 0x7fffffff = 2147483643, so ids stay non-negative.
        // Re-showing the same key reuses the id and replaces the earlier notification instead of
        // stacking a new one.
        NotificationBuilder builder = new NotificationBuilder(context, "GENERAL");
        builder.setSmallIcon(R.drawable.stat_notify_device_care);
        builder.setContentTitle(notificationTitle);
        builder.setContentText(notificationBody);
        builder.setBigTextStyle(notificationTitle, notificationBody);
        // FLAG_UPDATE_CURRENT overwrites the extras of an existing PendingIntent with the same
        // request code, so a repost carries the newest policy. FLAG_IMMUTABLE keeps receivers from
        // altering those extras.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Intent contentIntent;
        // Both branches set the same flags and extras and differ only in the target activity.
        if (policy.getIssueType() == 6) {
            contentIntent = new Intent();
            contentIntent.setClassName(context, "com.samsung.android.sm.external.scpm.issue.ScpmAppIssueNoticeActivity");
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            putPolicyExtras(contentIntent, policy);
        } else {
            contentIntent = new Intent();
            contentIntent.setClassName(context, "com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity");
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            putPolicyExtras(contentIntent, policy);
        }
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId, contentIntent, flags));
        builder.setAutoCancel(true);
        // Type 6 opens the notice screen and adds no action button. All other types get exactly
        // one button.
        if (policy.getIssueType() != 6) {
            String actionLabel = BatteryDeteriorationUtils.getActionLabel(context, policy.getIssueType());
            PendingIntent actionIntent;
            if (policy.getIssueType() == 3 || policy.getIssueType() == 4) {
                Intent actionActivityIntent = new Intent();
                actionActivityIntent.setClassName(context, "com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity");
                actionActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                putPolicyExtras(actionActivityIntent, policy);
                actionActivityIntent.putExtra("auto_execute", true);
                // 본문 PendingIntent와 requestCode가 겹치지 않도록 최상위 비트를 켠다.
                actionIntent = PendingIntent.getActivity(context, notificationId | 0x80000000, actionActivityIntent, flags);
            } else {
                Intent actionReceiverIntent = new Intent();
                actionReceiverIntent.setClassName(context, "com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActionReceiver");
                actionReceiverIntent.setAction("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_EXECUTE");
                putPolicyExtras(actionReceiverIntent, policy);
                // This shares the request code with the content intent without clashing, because a
                // broadcast PendingIntent and an activity PendingIntent are distinct even with
                // equal codes.
                actionIntent = PendingIntent.getBroadcast(context, notificationId, actionReceiverIntent, flags);
            }
            builder.addAction(new NotificationCompat.Action.Builder(0, actionLabel, actionIntent).build());
        }
        // The notification is posted before the analytics loop, so a failure while logging cannot
        // hide it.
        builder.build().show(context, notificationId);

        String screenId = context.getString(R.string.screenID_ScpmAppIssueNotification);
        String eventId = context.getString(R.string.eventID_ScpmAppIssue_NotificationShown);
        // One event goes out per listed package, so a package listed twice is counted twice.
        for (String pkgName : policy.getPackageNames()) {
            SALogger.sendEventWithValueAndDetail(screenId, eventId, policy.getIssueType(), pkgName);
        }

        String firstPackageName;
        // The records list is read under the policy's own monitor, the same lock the parser takes
        // when it writes IssueInfo fields. An empty list logs an empty first package.
        synchronized (policy) {
            firstPackageName = policy.records.isEmpty() ? "" : ((AppIssueRecord) policy.records.get(0)).getPackageName();
        }
        SemLog.i("DC.WelteNoNotifier", "show notification: targets=" + policy.getPackageNames().size() + ", firstPkg=" + firstPackageName + ", issueType=" + policy.getIssueType());
    }

    @Override
    public String issueKey(IssueInfo issue) {
        // This delegates to the same key builder showNotification uses, so the returned key
        // matches the posted notification.
        return VelmelinUtils.buildIssueKey(issue);
    }

    /** Cancels the notification of a key, under the same id formula showNotification uses. */
    @Override
    public void cancelIssueNotification(String key) {
        // An empty or null key maps to 38684, like a policy without a key in showNotification.
        app.notification.NotificationHelper.cancelNotification(context,
                TextUtils.isEmpty(key) ? 38684 : key.hashCode() & 0x7fffffff);
    }
}

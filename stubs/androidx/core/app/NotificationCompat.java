// Stand-in for AndroidX NotificationCompat: a notification Builder, Action and BigTextStyle over the platform
// Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import java.util.ArrayList;

public class NotificationCompat {
    public static final int PRIORITY_DEFAULT = 0;
    public static final int PRIORITY_LOW = -1;
    public static final int PRIORITY_MIN = -2;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_MAX = 2;
    public static final int VISIBILITY_PUBLIC = Notification.VISIBILITY_PUBLIC;
    public static final int VISIBILITY_PRIVATE = Notification.VISIBILITY_PRIVATE;
    public static final int VISIBILITY_SECRET = Notification.VISIBILITY_SECRET;
    public static final int FOREGROUND_SERVICE_DEFAULT = Notification.FOREGROUND_SERVICE_DEFAULT;
    public static final int FOREGROUND_SERVICE_IMMEDIATE = Notification.FOREGROUND_SERVICE_IMMEDIATE;
    public static final int FOREGROUND_SERVICE_DEFERRED = Notification.FOREGROUND_SERVICE_DEFERRED;
    public static final String CATEGORY_STATUS = Notification.CATEGORY_STATUS;
    public static final String CATEGORY_SERVICE = Notification.CATEGORY_SERVICE;
    public static final String CATEGORY_RECOMMENDATION = Notification.CATEGORY_RECOMMENDATION;
    public static final String EXTRA_TITLE = Notification.EXTRA_TITLE;
    public static final String EXTRA_TEXT = Notification.EXTRA_TEXT;

    public NotificationCompat() {
    }

    public static Bundle getExtras(Notification notification) {
        return notification.extras;
    }

    public static class Action {
        final int icon;
        final CharSequence title;
        final PendingIntent actionIntent;
        final Bundle extras;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this(icon, title, intent, new Bundle());
        }

        Action(int icon, CharSequence title, PendingIntent intent, Bundle extras) {
            this.icon = icon;
            this.title = title;
            this.actionIntent = intent;
            this.extras = extras;
        }

        public int getIcon() {
            return icon;
        }

        public CharSequence getTitle() {
            return title;
        }

        public PendingIntent getActionIntent() {
            return actionIntent;
        }

        public Bundle getExtras() {
            return extras;
        }

        Notification.Action toPlatform(Context context) {
            Icon i = icon == 0 ? null : Icon.createWithResource(context, icon);
            return new Notification.Action.Builder(i, title, actionIntent).addExtras(extras).build();
        }

        public static final class Builder {
            private final int icon;
            private final CharSequence title;
            private final PendingIntent intent;
            private final Bundle extras = new Bundle();

            public Builder(int icon, CharSequence title, PendingIntent intent) {
                this.icon = icon;
                this.title = title;
                this.intent = intent;
            }

            public Builder addExtras(Bundle extras) {
                if (extras != null) {
                    this.extras.putAll(extras);
                }
                return this;
            }

            public Bundle getExtras() {
                return extras;
            }

            public Action build() {
                return new Action(icon, title, intent, extras);
            }
        }
    }

    public abstract static class Style {
        abstract Notification.Style toPlatform();
    }

    public static class BigTextStyle extends Style {
        private CharSequence bigText;
        private CharSequence bigContentTitle;
        private CharSequence summaryText;

        public BigTextStyle() {
        }

        public BigTextStyle(Builder builder) {
            builder.setStyle(this);
        }

        public BigTextStyle bigText(CharSequence cs) {
            bigText = cs;
            return this;
        }

        public BigTextStyle setBigContentTitle(CharSequence title) {
            bigContentTitle = title;
            return this;
        }

        public BigTextStyle setSummaryText(CharSequence cs) {
            summaryText = cs;
            return this;
        }

        @Override
        Notification.Style toPlatform() {
            Notification.BigTextStyle style = new Notification.BigTextStyle().bigText(bigText);
            if (bigContentTitle != null) {
                style.setBigContentTitle(bigContentTitle);
            }
            if (summaryText != null) {
                style.setSummaryText(summaryText);
            }
            return style;
        }
    }

    public static class Builder {
        public final Context mContext;
        private final Notification.Builder builder;
        private final ArrayList<Action> actions = new ArrayList<>();
        private Style style;
        private int priority;

        public Builder(Context context, String channelId) {
            this.mContext = context;
            this.builder = new Notification.Builder(context, channelId);
        }

        @Deprecated
        public Builder(Context context) {
            this.mContext = context;
            this.builder = new Notification.Builder(context);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setSubText(CharSequence text) {
            builder.setSubText(text);
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            builder.setTicker(tickerText);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setDeleteIntent(PendingIntent intent) {
            builder.setDeleteIntent(intent);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public Builder setSilent(boolean silent) {
            if (silent) {
                builder.setSilent(true);
            }
            return this;
        }

        public Builder setColor(int argb) {
            builder.setColor(argb);
            return this;
        }

        public Builder setShowWhen(boolean show) {
            builder.setShowWhen(show);
            return this;
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        public Builder setPriority(int pri) {
            priority = pri;
            builder.setPriority(pri);
            return this;
        }

        public Builder setLocalOnly(boolean localOnly) {
            builder.setLocalOnly(localOnly);
            return this;
        }

        public Builder setChannelId(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        public Builder setGroup(String groupKey) {
            builder.setGroup(groupKey);
            return this;
        }

        public Builder setGroupSummary(boolean isGroupSummary) {
            builder.setGroupSummary(isGroupSummary);
            return this;
        }

        public Builder setCategory(String category) {
            builder.setCategory(category);
            return this;
        }

        public Builder setVisibility(int visibility) {
            builder.setVisibility(visibility);
            return this;
        }

        public Builder setTimeoutAfter(long durationMs) {
            builder.setTimeoutAfter(durationMs);
            return this;
        }

        public Builder setNumber(int number) {
            builder.setNumber(number);
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            builder.setProgress(max, progress, indeterminate);
            return this;
        }

        public Builder setForegroundServiceBehavior(int behavior) {
            builder.setForegroundServiceBehavior(behavior);
            return this;
        }

        public Builder addExtras(Bundle extras) {
            builder.addExtras(extras);
            return this;
        }

        public Builder setExtras(Bundle extras) {
            builder.setExtras(extras);
            return this;
        }

        public Bundle getExtras() {
            return builder.getExtras();
        }

        public Builder addAction(Action action) {
            if (action != null) {
                actions.add(action);
            }
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            return addAction(new Action(icon, title, intent));
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Notification build() {
            for (Action action : actions) {
                builder.addAction(action.toPlatform(mContext));
            }
            actions.clear();
            if (style != null) {
                builder.setStyle(style.toPlatform());
            }
            return builder.build();
        }
    }
}

package app.monitor;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.Preference;

import app.zalbemex.AbnormalAppTestCategory;
import app.zalbemex.LoggingTestMenu;

import com.samsung.android.sm.dev.DCPreference;

/**
 * Test menu click actions chosen by kind, and the card whose elevation a card style updates. Kind 16
 * sends a fake high CPU usage report asking to kill, kind 17 schedules the weekly job in test
 * timing, and kind 18 clears the stored suspicious-app detections and shows the last detection time.
 */
public final class HighCpuKillTest implements Preference.OnPreferenceClickListener {
    public final int kind;
    public Object first;
    public Object second;

    /** The card's background drawable and the card view, for a card style's elevation update. */
    public Object background;
    public Object cardView;

    /** The tie-break order for history rows: the items' texts by the default collator. */
    public final com.google.android.material.button.d_2 comparator =
            new com.google.android.material.button.d_2(0, this);

    /** The card's padding around its shadow: applied to the card view. */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        ((android.view.View) cardView).setPadding(left, top, right, bottom);
    }

    public HighCpuKillTest(int kind) {
        this.kind = kind;
    }

    public HighCpuKillTest(Object host, Context context, int kind) {
        this.kind = kind;
        this.first = host;
        this.second = context;
    }

    public HighCpuKillTest(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Always true: the click is handled here. */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 16: {
                Context context = (Context) second;
                context.sendBroadcast(AbnormalAppTestCategory.buildHighCpuIntent(
                        (AbnormalAppTestCategory) first, context, new String[]{"kill", "kill"}));
                return true;
            }
            case 17:
                LoggingTestMenu.scheduleWeeklyJob((LoggingTestMenu) first, (Context) second);
                return true;
            default: {
                DCPreference item = (DCPreference) first;
                Context context = (Context) second;
                SharedPreferences preferences = context.getSharedPreferences("pref_suspicious", Context.MODE_PRIVATE);
                preferences.edit()
                        .remove("suspicious_notification_detection_list")
                        .remove("suspicious_daily_detection_list")
                        .remove("suspicious_members_detection_list")
                        .remove("suspicious_members_detection_list_v1")
                        .remove("suspicious_daily_detection_list_v1")
                        .remove("suspicious_apps_count")
                        .apply();
                // "not yet" when no detection time was ever stored.
                item.setSummary(preferences.getString("suspicious_apps_time", "not yet"));
                return true;
            }
        }
    }
}

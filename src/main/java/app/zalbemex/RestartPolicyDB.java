package app.zalbemex;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the single restart policy record in the "restart_policy" preferences. */
public final class RestartPolicyDB {
    public static final String PREFS = "restart_policy";
    private static RestartPolicyDB sInstance;
    public final Context context;

    private RestartPolicyDB(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized RestartPolicyDB getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RestartPolicyDB(context);
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored record, or null when none was saved. */
    public RestartPolicyInfo getEntity() {
        SharedPreferences p = prefs();
        if (!p.contains("last_reboot_time")) {
            return null;
        }
        final long time = p.getLong("last_reboot_time", 0L);
        final int count = p.getInt("network_stats_count", 0);
        return new RestartPolicyInfo() {
            @Override
            public int getId() {
                return 1;
            }

            @Override
            public long getLastRebootTimeMillis() {
                return time;
            }

            @Override
            public int getNetworkStatsCount() {
                return count;
            }
        };
    }

    public void setEntity(long lastRebootTimeMillis, int networkStatsCount) {
        prefs().edit().putLong("last_reboot_time", lastRebootTimeMillis)
                .putInt("network_stats_count", networkStatsCount).apply();
    }

    public void clearEntity() {
        prefs().edit().clear().apply();
    }
}

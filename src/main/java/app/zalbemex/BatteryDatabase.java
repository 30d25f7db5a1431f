package app.zalbemex;

/** Names of the restart policy database. */
public final class BatteryDatabase {
    public static final String DB_NAME = "battery_restart_policy.db";

    private BatteryDatabase() {
    }
}

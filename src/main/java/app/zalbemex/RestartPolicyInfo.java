package app.zalbemex;

/** One restart policy record: the last reboot time and the network stats count at that time. */
public interface RestartPolicyInfo {
    int getId();

    long getLastRebootTimeMillis();

    int getNetworkStatsCount();
}

// Stand-in for AndroidX WorkManager NetworkType names (as network.NetworkTypes), by the ids 1 to 6 that the work
// database's type converters use.
package network;

public final class NetworkTypes {
    private static final String[] NAMES = {
            "NOT_REQUIRED", "CONNECTED", "UNMETERED", "NOT_ROAMING", "METERED", "TEMPORARILY_UNMETERED"
    };

    private NetworkTypes() {
    }

    public static String nameOf(int id) {
        return id >= 1 && id <= NAMES.length ? NAMES[id - 1] : "null";
    }
}

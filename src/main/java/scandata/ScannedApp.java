package scandata;

/**
 * An app that the security scan found a threat in: its package and uid.
 */
public class ScannedApp {
    public final String packageName;
    public final int uid;

    public ScannedApp(String packageName, int uid) {
        this.packageName = packageName;
        this.uid = uid;
    }
}

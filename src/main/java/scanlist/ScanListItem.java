package scanlist;

/**
 * One row of the scan result list; its key finds the scanned app in the scan state.
 */
public class ScanListItem {
    public final String key;

    public ScanListItem(String key) {
        this.key = key;
    }
}

package app.cleanup;

/**
 * Follows the position the cleanup scan list is at; a change of position is kept here.
 */
public class CleanupScanHelper {
    public int position = -1;

    public static void onPositionChanged(CleanupScanHelper helper, int position) {
        helper.position = position;
    }
}

package app.jalvibex.ui;

/**
 * Follows the layout of the battery protection screen: when its layout changes, the action its owner set
 * (if any) runs.
 */
public class ProtectLayoutHelper {
    public Runnable onLayoutChange;

    public static void onLayoutChanged(ProtectLayoutHelper helper) {
        if (helper.onLayoutChange != null) {
            helper.onLayoutChange.run();
        }
    }
}

package app.jalvibex.ui;

/**
 * Follows the layout of the battery protection panel: when its layout changes, the action its owner set
 * (if any) runs.
 */
public class ProtectPanelLayoutHelper {
    public Runnable onLayoutChange;

    public static void onLayoutChanged(ProtectPanelLayoutHelper helper) {
        if (helper.onLayoutChange != null) {
            helper.onLayoutChange.run();
        }
    }
}

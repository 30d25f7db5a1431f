// Stand-in for the phone platform's status bar manager: collapses the panels through the framework's.
package android.app;

import android.content.Context;

public class SemStatusBarManager {
    private final Context context;

    public SemStatusBarManager(Context context) { this.context = context; }

    public void collapsePanels() {
        StatusBarManager sbm = context.getSystemService(StatusBarManager.class);
        if (sbm != null) sbm.collapsePanels();
    }
}

package launch;

import android.content.Context;

import app.dashboard3.DashboardUtils;
import app.dashboard5.DashboardItem;
import ui.ManagedItem;

/** Opens the screen a tapped dashboard category leads to. */
public final class ContactSupportChecker {
    private ContactSupportChecker() {
    }

    /** The categories of the dashboard are its items; the item's own intent is started. */
    public static void openItem(Context context, ManagedItem item) {
        DashboardUtils.showSuggestionSnackbar(context, (DashboardItem) item);
    }
}

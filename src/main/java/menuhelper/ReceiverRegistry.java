package menuhelper;

import android.view.Menu;
import android.view.MenuItem;

import com.samsung.android.lool.R;

import app.selectlist.SearchMode;
import app.selection.FooterConfig;
import app.selection.SelectListBaseActivity;
import app.selection.SelectModeListener;

/**
 * The selection menu helper of a select list screen: the menu it was made for, the footer
 * configuration and the listener told when the done and search items are clicked.
 */
public final class ReceiverRegistry {
    public final SelectListBaseActivity activity;
    public final Menu menu;
    public FooterConfig footerConfig;
    public SelectModeListener selectModeListener;

    public ReceiverRegistry(SelectListBaseActivity activity, Menu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    /** The listener of the menu's items; null until one is set. */
    public SelectModeListener getListener() {
        return selectModeListener;
    }

    /** The search item shows outside the search mode only. */
    public static void prepareMenu(Menu menu, SearchMode mode, SelectListBaseActivity activity) {
        MenuItem search = menu.findItem(R.id.menu_search);
        if (search != null) {
            search.setVisible(mode != SearchMode.SEARCH);
        }
    }

    /** The same as {@link #prepareMenu}, for a menu made by the action mode. */
    public static void setupMenu(Menu menu, SearchMode mode, SelectListBaseActivity activity) {
        prepareMenu(menu, mode, activity);
    }

    /** The done item is enabled only while the selection can be edited. */
    public static void updateMenu(Menu menu, SearchMode mode, boolean editable, boolean selectAllAvailable) {
        MenuItem done = menu.findItem(R.id.menu_done);
        if (done != null) {
            done.setEnabled(editable);
        }
    }
}

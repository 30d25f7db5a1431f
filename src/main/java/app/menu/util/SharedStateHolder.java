package app.menu.util;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.samsung.android.lool.R;

import app.selectlist.ActionCallbacks;
import app.selectlist.SearchMode;
import app.selectlist.SelectionState;

/** A kind-tagged holder of state shared between its users; it starts empty. */
public final class SharedStateHolder {
    /** The kind of the menu helper of a select list screen. */
    public static final int KIND_MENU = 1;

    public final int kind;
    public Object state;
    public Activity activity;
    public Menu menu;
    public SelectionState selectionState;
    public ActionCallbacks callbacks;

    /** The reboot role: the wake lock held until the reboot, else the first stored object. */
    public Object container;
    /** The reboot role: the listener run just before the reboot. */
    public Object data;
    /** The reboot role: the power manager that reboots. */
    public Object cache;

    public SharedStateHolder(int kind) {
        this.kind = kind;
    }

    /** The menu's actions, under the name the action mode callback reads them by. */
    public ActionCallbacks getData() {
        return callbacks;
    }

    /** The menu helper of a select list screen: its activity and its options menu. */
    public SharedStateHolder(Activity activity, Menu menu) {
        this.kind = KIND_MENU;
        this.activity = activity;
        this.menu = menu;
    }

    /** Adding apps names the done button Add, deleting names it Delete; other modes name it Done. */
    public static void setMenuDoneTitle(Menu menu, SearchMode mode, Context context) {
        MenuItem done = menu.findItem(R.id.menu_done);
        if (done == null) {
            return;
        }
        if (mode == SearchMode.ADD) {
            done.setTitle(context.getString(R.string.select_list_add));
        } else if (mode == SearchMode.DELETE) {
            done.setTitle(context.getString(R.string.delete));
        } else {
            done.setTitle(context.getString(R.string.select_list_done));
        }
    }

    /**
     * The action mode menu: search is offered while adding or searching apps, and done only while
     * the list has apps to select.
     */
    public static void updateMenuVisibility(Menu menu, SearchMode mode, boolean selectable, boolean selectAllEnabled) {
        MenuItem search = menu.findItem(R.id.menu_search);
        if (search != null) {
            search.setVisible(mode == SearchMode.ADD || mode == SearchMode.SEARCH);
        }
        MenuItem done = menu.findItem(R.id.menu_done);
        if (done != null) {
            done.setVisible(selectable);
        }
    }

    /** The options menu of the list: add in the normal mode, and delete when there are apps to delete. */
    public void updateOptionsMenu(SearchMode mode, boolean selectable) {
        MenuItem add = menu.findItem(R.id.menu_add);
        if (add != null) {
            add.setVisible(mode == SearchMode.NORMAL);
        }
        MenuItem delete = menu.findItem(R.id.menu_delete);
        if (delete != null) {
            delete.setVisible(mode == SearchMode.NORMAL && selectable);
        }
    }
}

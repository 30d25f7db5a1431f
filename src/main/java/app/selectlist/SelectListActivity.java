/*
 * Base activity for selectable lists that runs a support action mode over the list and keeps its
 * title views, menu and floating toolbar in step with it. startActionMode and finishActionMode own
 * the actionMode reference and the two flags, while setTitles, updateSearchViews and updateMenu
 * read actionModeActive to choose what to show. The options menu is built in onCreateOptionsMenu
 * around a SharedStateHolder fed by the subclass's selection state and callbacks. actionModeActive
 * survives recreation through the saved-state bundle. activityRef is set in onCreate, which must
 * run before isPortrait, or before updateSearchViews while in action mode.
 */
package app.selectlist;

import app.menu.util.SharedStateHolder;
import app.scroll.EdgeToEdgeActivity;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

public abstract class SelectListActivity extends EdgeToEdgeActivity {
    public ActionMode actionMode;
    public ImageButton clearButton;
    public ViewGroup contentContainer;

    /**
     * Set true by startActionMode and false by finishActionMode; onCreate may restore it from
     * saved state without any ActionMode object existing.
     */
    public boolean actionModeActive;
    public boolean actionModeRunning;

    /**
     * Null until onCreate assigns this activity.
     */
    public SelectListActivity activityRef;
    public TextView normalTitleView;
    public TextView searchTitleView;
    public LinearLayout selectAllLayout;
    public CheckBox selectAllCheckBox;
    /** The select-all header; its checkbox is the select-all checkbox, set along with it. */
    public final SelectionHeader selectionHeader = new SelectionHeader();
    public Toolbar toolbar;
    /**
     * Replaced each time onCreateOptionsMenu runs; activeMenuHelper then points to the same
     * object.
     */
    public SharedStateHolder menuHelper;
    public SharedStateHolder activeMenuHelper;
    public TextView subTitleView;
    /**
     * Created on the first startActionMode and reused after that.
     */
    public SelectActionModeCallback actionModeCallback;

    public abstract SearchMode getMode();

    public abstract void setMode(SearchMode searchMode);

    public abstract boolean isAllSelected();

    public abstract void onSelectAll();

    public abstract void onDeselectAll();

    public abstract boolean isSelectable();

    public abstract SelectionState createSelectionState();

    public abstract ActionCallbacks createMenuCallbacks();

    public final boolean isPortrait() {
        return activityRef.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public abstract boolean isSelectAllEnabled();

    /** Whether an action mode is running for the selection. */
    public final boolean isActionModeActive() {
        return actionModeActive;
    }

    /** The select all row, shown in action mode while the list has items. */
    public final LinearLayout getSearchBar() {
        return selectAllLayout;
    }

    /** Updates the action mode menu, as {@link #updateMenu}. */
    public final void updateActionModeMenu(boolean enabled) {
        updateMenu(enabled);
    }

    /**
     * When an action mode menu exists, the done title and item visibility are set through
     * SharedStateHolder. Without one, only NORMAL mode asks the framework to rebuild the options
     * menu, which calls onCreateOptionsMenu again.
     */
    public final void updateMenu(boolean enabled) {
        Menu menu;
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            menu = actionMode.getMenu();
        } else {
            menu = null;
        }

        if (menu != null) {
            SharedStateHolder.setMenuDoneTitle(menu, getMode(), this);
            isPortrait();
            SharedStateHolder.updateMenuVisibility(menu, getMode(), enabled, isSelectAllEnabled());
            return;
        }

        if (getMode() == SearchMode.NORMAL) {
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void setViewAndRefresh(View view) {
        super.setViewAndRefresh(view);
        toolbar = findViewById(R.id.toolbar);
    }

    public final void updateSearchViews() {
        // Does nothing outside action mode or while isTalkBackEnabled returns true. SEARCH mode
        // shows only the search title. Other modes show the search title and subtitle and hide the
        // normal title, and only when all three views exist.
        if (actionModeActive) {
            boolean isTalkBackOn = app.widget.util.WidgetUtilsKt.isTalkBackEnabled(activityRef);

            if (getMode() == SearchMode.SEARCH) {
                View searchView = searchTitleView;
                if (searchView != null && !isTalkBackOn) {
                    searchView.setVisibility(View.VISIBLE);
                }
            } else {
                View searchView = searchTitleView;
                if (searchView != null && normalTitleView != null && subTitleView != null && !isTalkBackOn) {
                    searchView.setVisibility(View.VISIBLE);
                    normalTitleView.setVisibility(View.GONE);
                    subTitleView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Finishes any current action mode first so that only one runs, then starts a new one with the
     * shared callback and sets both flags.
     */
    public void startActionMode() {
        finishActionMode();
        if (actionModeCallback == null) {
            actionModeCallback = new SelectActionModeCallback(this);
        }
        actionMode = startSupportActionMode(actionModeCallback);
        actionModeActive = true;
        actionModeRunning = true;
    }

    /**
     * The flags are cleared before finish, so callback code run by finish already sees action mode
     * as over. The reference is nulled, so a repeated call only clears the flags.
     */
    public final void finishActionMode() {
        actionModeRunning = false;
        actionModeActive = false;

        ActionMode mode = actionMode;
        if (mode != null) {
            mode.finish();
            actionMode = null;
        }
    }

    /**
     * In action mode the search title shows the title and the normal title shows the subtitle;
     * otherwise both are cleared. The collapsing toolbar gets the title in either case. In action
     * mode the floating toolbar is also hidden, if it exists and controller.y reports an alpha of
     * exactly 1.0.
     */
    public final void setTitles(String subTitle, CharSequence title) {
        if (searchTitleView != null) {
            if (actionModeActive) {
                searchTitleView.setText(title);
            } else {
                searchTitleView.setText(null);
            }
        }

        if (normalTitleView != null) {
            if (actionModeActive) {
                normalTitleView.setText(subTitle);
            } else {
                normalTitleView.setText(null);
            }
        }

        CollapsingToolbarLayout collapsingToolbar = this.collapsingToolbar;
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle(title);
        }

        if (actionModeActive) {
            FloatingToolbarLayout controller = floatingToolbar;
            if (controller != null && controller.y.getAlpha() == 1.0f) {
                floatingToolbar.hide(true, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restores only the flag; no action mode is started here.
        if (bundle != null) {
            actionModeActive = bundle.getBoolean("isActionMode");
        }
        activityRef = this;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        SemLog.i("DC.SelectListAppCompatActivity", "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.menu_select_list, menu);

        // Builds a new helper on each call, with fresh selection state and callbacks from the
        // subclass.
        menuHelper = new SharedStateHolder(this, menu);
        menuHelper.selectionState = createSelectionState();
        menuHelper.callbacks = createMenuCallbacks();
        activeMenuHelper = menuHelper;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Ends any running action mode before the activity is torn down.
        finishActionMode();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean("isActionMode", actionModeActive);
        super.onSaveInstanceState(bundle);
    }
}

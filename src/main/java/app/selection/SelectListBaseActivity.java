/*
 * Base activity for list screens that use a selection action mode. startActionMode and
 * finishActionMode keep actionMode, actionModeActive and actionModeRequested in step, and the
 * active flag decides whether the title and subtitle views are shown or cleared.
 * onCreateOptionsMenu builds a ReceiverRegistry for each menu and fills it with the subclass's
 * footer config and select-mode listener. updateActionModeMenu refreshes the action mode's menu
 * through static ReceiverRegistry methods, or the options menu in NORMAL mode. The active flag
 * survives recreation through the saved instance state.
 */
package app.selection;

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

import app.base.BaseAppBarActivity;
import app.selectlist.SearchMode;
import app.widget.util2.DisplayUtils;
import menuhelper.ReceiverRegistry;

public abstract class SelectListBaseActivity extends BaseAppBarActivity {
    public boolean actionModeActive;
    public boolean actionModeRequested;
    public TextView actionTextView;
    public ReceiverRegistry activeSelectionHelper;
    /**
     * Set to this in onCreate and null before it, so isPortrait and updateSearchBarVisibility rely
     * on onCreate having run.
     */
    public SelectListBaseActivity activityContext;
    public CheckBox selectAllCheckBox;
    public LinearLayout searchBar;
    public TextView subtitleView;
    public Toolbar toolbar;
    public TextView titleView;
    public SelectModeCallback actionModeCallback = null;
    public ViewGroup container = null;
    public ImageButton closeButton = null;
    public ActionMode actionMode = null;
    public ReceiverRegistry selectionHelper = null;

    public abstract FooterConfig getSelectionCallback();

    public abstract SelectModeListener getSelectionListener();

    public abstract SearchMode getSelectMode();

    public abstract boolean isMultiSelect();

    public abstract boolean isSelectAllAvailable();

    public abstract boolean isEditable();

    public abstract void onCancelSelection();

    public abstract void onSelectAllRequested();

    public abstract void setSelectMode(SearchMode valvaRenMode);

    public final boolean isPortrait() {
        // 1 is Configuration.ORIENTATION_PORTRAIT; landscape and undefined orientations both give
        // false.
        return this.activityContext.getResources().getConfiguration().orientation == 1;
    }

    public final void updateActionModeMenu(boolean z) {
        Menu menu;
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            menu = actionMode.getMenu();
        } else {
            menu = null;
        }
        if (menu != null) {
            ReceiverRegistry.prepareMenu(menu, getSelectMode(), this);
            isPortrait();
            ReceiverRegistry.updateMenu(menu, getSelectMode(), z, isSelectAllAvailable());
            return;
        }
        // Without an action mode, only NORMAL mode invalidates the options menu. That makes
        // onCreateOptionsMenu run again and build a new ReceiverRegistry.
        if (getSelectMode() == SearchMode.NORMAL) {
            invalidateOptionsMenu();
        }
    }

    public final void updateSearchBarVisibility() {
        if (!this.actionModeActive) {
            return;
        }
        boolean hideTitle = DisplayUtils.shouldHideTitle(this.activityContext);
        // In SEARCH mode only the title is shown. The subtitle and action text keep whatever
        // visibility they had.
        if (getSelectMode() == SearchMode.SEARCH) {
            if (this.titleView != null && !hideTitle) {
                this.titleView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        TextView textView = this.titleView;
        if (textView != null && this.subtitleView != null && this.actionTextView != null && !hideTitle) {
            textView.setVisibility(View.VISIBLE);
            this.subtitleView.setVisibility(View.GONE);
            this.actionTextView.setVisibility(View.VISIBLE);
        }
    }

    public void startActionMode() {
        // Finishing first keeps at most one action mode running. The callback is created once and
        // reused on later starts.
        finishActionMode();
        if (this.actionModeCallback == null) {
            this.actionModeCallback = new SelectModeCallback(this);
        }
        this.actionMode = startSupportActionMode(this.actionModeCallback);
        this.actionModeActive = true;
        this.actionModeRequested = true;
    }

    public final void finishActionMode() {
        // The flags are cleared before finish(), so code that reacts to finish() already sees the
        // mode as inactive.
        this.actionModeRequested = false;
        this.actionModeActive = false;
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.finish();
            // Clearing the reference means a second call, as onDestroy may make, skips finish()
            // and only resets the flags.
            this.actionMode = null;
        }
    }

    public final void setTitles(String str, CharSequence charSequence) {
        TextView textView = this.titleView;
        if (textView != null) {
            // Outside action mode the title and subtitle are cleared, but the collapsing toolbar
            // title below is always set to charSequence.
            if (this.actionModeActive) {
                textView.setText(charSequence);
            } else {
                textView.setText((CharSequence) null);
            }
        }
        TextView textView2 = this.subtitleView;
        if (textView2 != null) {
            if (this.actionModeActive) {
                textView2.setText(str);
            } else {
                textView2.setText((CharSequence) null);
            }
        }
        CollapsingToolbarLayout collapsingToolbarLayout = this.collapsingToolbar;
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setTitle(charSequence);
        }
        if (this.actionModeActive) {
            com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout floatingBottomController = this.floatingToolbar;
            // The floating toolbar is refreshed only when its alpha is exactly 1.0; any partly or
            // fully transparent toolbar is left alone.
            if (floatingBottomController != null && floatingBottomController.getAlpha() == 1.0f) {
                this.floatingToolbar.refresh(true, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Only the active flag is restored; the ActionMode object itself is not recreated
            // here.
            this.actionModeActive = bundle.getBoolean("isActionMode");
        }
        this.activityContext = this;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        SemLog.i("DC.SelectListAppCompatActivity", "onCreateOptionsMenu");
        // A fresh registry is made on each menu creation, and afterwards selectionHelper and
        // activeSelectionHelper both point at it.
        ReceiverRegistry receiverRegistry = new ReceiverRegistry(this, menu);
        this.selectionHelper = receiverRegistry;
        receiverRegistry.footerConfig = getSelectionCallback();
        ReceiverRegistry receiverRegistry2 = this.selectionHelper;
        SelectModeListener selectionListener = getSelectionListener();
        receiverRegistry2.selectModeListener = selectionListener;
        this.activeSelectionHelper = this.selectionHelper;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        finishActionMode();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Pairs with the restore in onCreate under the same "isActionMode" key.
        bundle.putBoolean("isActionMode", this.actionModeActive);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void setContentViewCompat(View view) {
        super.setContentViewCompat(view);
        // The lookup runs after super sets the content view, because findViewById searches that
        // view.
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
    }
}

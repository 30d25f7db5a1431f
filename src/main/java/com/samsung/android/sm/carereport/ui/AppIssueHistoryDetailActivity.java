/*
 * Activity that hosts an AppIssueHistoryFragment and offers a toolbar action that deletes the
 * whole issue history. onCreate adds the fragment when none exists and observes the view model's
 * history list. updateItemCount stores the list size and invalidates the menu, so the options-menu
 * callbacks show the delete action only while items exist. The delete action opens a confirmation
 * dialog whose positive button clears the history in the view model. Between onStart and onStop, a
 * layout listener on the fragment container keeps any open dialog positioned against the toolbar.
 */
package com.samsung.android.sm.carereport.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.BaseThemeActivity;
import com.samsung.android.sm.issue.viewmodel.AppIssueHistoryViewModel;
import com.samsung.android.sm.utils.ui.AppUserResolver;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import java.util.ArrayList;

public class AppIssueHistoryDetailActivity extends BaseThemeActivity {

    private AlertDialog dialog;
    /**
     * -1 means no items; hasItems treats any value of 0 or less as empty.
     */
    private int itemCount = -1;
    private Observer<ArrayList<AppIssueHistoryData>> itemsObserver = this::updateItemCount;
    private View.OnLayoutChangeListener layoutChangeListener;
    private AppIssueHistoryViewModel viewModel;

    private void addLayoutListener() {
        if (layoutChangeListener == null) {
            // Created once and kept in the field so removeLayoutListener can pass the same
            // instance back.
            layoutChangeListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    AppIssueHistoryDetailActivity.this.onLayoutChanged(view, left, top, right, bottom,
                            oldLeft, oldTop, oldRight, oldBottom);
        }
        findViewById(R.id.app_issue_history_detail_fragment_container).addOnLayoutChangeListener(layoutChangeListener);
    }

    private void resetViewModel() {
        if (viewModel != null) {
            viewModel.clearHistory();
        }
    }

    private boolean hasItems() {
        boolean hasItems = itemCount > 0;
        return hasItems;
    }

    private void onLayoutChanged(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The layout bounds are ignored; the open dialog is simply repositioned after each
        // container layout.
        if (dialog != null && dialog.isShowing()) {
            AppUserResolver.updateDialogPosition(dialog, findViewById(R.id.toolbar), 1);
        }
    }

    private void updateItemCount(ArrayList<AppIssueHistoryData> list) {
        // The menu is rebuilt whenever the list changes, so the delete-all action follows the
        // count.
        if (list != null && !list.isEmpty()) {
            itemCount = list.size();
        } else {
            // Null and empty lists both map to -1, while a list of 3 stores 3.
            itemCount = -1;
        }
        // Rebuilds the menu so the delete action appears or disappears with the new count.
        invalidateOptionsMenu();
    }

    private void onDeleteCancelClicked(DialogInterface dialog, int which) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    private void onDeleteConfirmClicked(DialogInterface dialog, int which) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // The history is cleared after the dialog is dismissed; a null viewModel is skipped inside
        // resetViewModel.
        resetViewModel();
    }

    private void removeLayoutListener() {
        findViewById(R.id.app_issue_history_detail_fragment_container).removeOnLayoutChangeListener(layoutChangeListener);
        // Nulled so the next onStart builds a fresh listener.
        layoutChangeListener = null;
    }

    private void showDeleteDialog() {
        Context context = getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // itemCount both selects the plural form and fills the number; callers reach this only
        // when hasItems is true, so it is at least 1.
        builder.setMessage(getResources().getQuantityString(
                R.plurals.app_history_detail_delete_dialog_text,
                itemCount, itemCount));
        builder.setNegativeButton(getString(R.string.dlg_cancel),
                (dialog, which) -> onDeleteCancelClicked(dialog, which));
        builder.setPositiveButton(getString(R.string.app_history_detail_delete_dialog_btn),
                (dialog, which) -> onDeleteConfirmClicked(dialog, which));

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // Positioned once before showing; onLayoutChanged repeats this while the dialog is open.
        AppUserResolver.updateDialogPosition(dialog, findViewById(R.id.toolbar), 1);
        dialog.show();
        // getButton is called after show(), once the dialog's buttons exist.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                context.getColor(R.color.winset_dialog_delete_button_text_color_theme));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_issue_history_detail_activity);
        setTitle(getApplicationContext().getString(R.string.app_issue_history_title));
        setSupportActionBar(findViewById(R.id.toolbar));

        AppIssueHistoryFragment fragment = (AppIssueHistoryFragment) getSupportFragmentManager()
                .findFragmentByTag(AppIssueHistoryFragment.class.getSimpleName());
        FragmentTransaction transaction = getSupportFragmentManager().k();

        // A new fragment is created only when none tagged with the class's simple name is found.
        if (fragment == null) {
            transaction.r(R.id.app_issue_history_detail_fragment_container,
                    new AppIssueHistoryFragment(), AppIssueHistoryFragment.class.getSimpleName()).i();
        }

        viewModel = ViewModelProviders.of(this).get(AppIssueHistoryViewModel.class);
        // The observer is bound to this activity's lifecycle, and each delivered list updates
        // itemCount.
        viewModel.getHistoryList().observe(this, itemsObserver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (hasItems()) {
            getMenuInflater().inflate(R.menu.menu_app_issue_history, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.app_history_detail_menu) {
            // Rechecked so a selection that arrives after the list empties opens no dialog.
            if (hasItems()) {
                showDeleteDialog();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clears the toolbar's menu directly so a previously inflated delete action disappears
        // once the list is empty.
        if (!hasItems()) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.getMenu().clear();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with removeLayoutListener in onStop, so the listener is attached only while the
        // activity is started.
        addLayoutListener();
    }

    @Override
    protected void onStop() {
        removeLayoutListener();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still on screen, then drops the reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }

}

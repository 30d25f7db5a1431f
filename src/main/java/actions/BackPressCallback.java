/*
 * Handles back presses for two owners, chosen by constructor. Kind 0 takes an EBS main board
 * fragment out of search mode. Kind 1 finishes a glance settings activity with action 3.
 */
package actions;

import androidx.activity.OnBackPressedCallback;

import app.ebs.ui.EbsMainBoardFragment;
import app.widget4.GlanceSettingsBaseActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public BackPressCallback(EbsMainBoardFragment fragment) {
        // Created disabled, so it only intercepts back presses after being enabled.
        super(false);
        this.kind = 0;
        this.owner = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                EbsMainBoardFragment fragment = (EbsMainBoardFragment) this.owner;
                // Search is turned off in three places: the mode flag, the search view and the
                // layout.
                fragment.setSearchMode(false);
                fragment.updateSearchViewState(false);
                fragment.updateSearchLayout(false);
                break;
            default:
                ((GlanceSettingsBaseActivity) this.owner).finishWithAction(3);
                break;
        }
    }

    public BackPressCallback(GlanceSettingsBaseActivity activity) {
        // Created enabled, so the activity's back press is intercepted from the start.
        super(true);
        this.kind = 1;
        this.owner = activity;
    }
}

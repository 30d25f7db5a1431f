/*
 * Handles the system back press for one of two owners, chosen by the constructor used: on the EBS
 * main board it leaves search mode, and in widget settings it finishes the activity with action 3.
 */
package app.ebs.ui;

import androidx.activity.OnBackPressedCallback;

import app.widget4.GlanceSettingsBaseActivity;

public final class BackCallback extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public BackCallback(EbsMainBoardFragment ebsMainBoardFragment) {
        // Starts disabled, so back presses are not intercepted until setEnabled(true) is called on
        // this callback.
        super(false);
        this.kind = 0;
        this.owner = ebsMainBoardFragment;
    }

    public BackCallback(GlanceSettingsBaseActivity widgetSettings) {
        // Starts enabled, so back is intercepted from creation.
        super(true);
        this.kind = 1;
        this.owner = widgetSettings;
    }

    @Override
    public final void handleOnBackPressed() {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                EbsMainBoardFragment ebsMainBoardFragment = (EbsMainBoardFragment) owner;
                ebsMainBoardFragment.setSearchMode(false);
                ebsMainBoardFragment.updateSearchViewState(false);
                ebsMainBoardFragment.updateSearchLayout(false);
                return;
            default:
                ((GlanceSettingsBaseActivity) owner).finishWithAction(3);
                return;
        }
    }
}

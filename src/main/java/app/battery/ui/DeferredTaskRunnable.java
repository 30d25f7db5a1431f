/*
 * Deferred work for an AppRestrictionView: kind 0 hides the search view's keyboard only when the
 * search layout exists and is visible; any other kind scrolls the owner to its target.
 */
package app.battery.ui;

import android.view.View;
import app.common.ui.ButtonBarHolder;
import search.SearchViewUtils;

public final class DeferredTaskRunnable implements Runnable {
    public final int kind;
    public final AppRestrictionView owner;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ButtonBarHolder bbh = owner.searchLayout;
                if (bbh != null && bbh.rootView.getVisibility() == View.VISIBLE) {
                    SearchViewUtils.hideKeyboard(owner.searchView);
                }
                break;
            default:
                AppRestrictionView.scrollToTarget(owner);
        }
    }

    public DeferredTaskRunnable(AppRestrictionView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}

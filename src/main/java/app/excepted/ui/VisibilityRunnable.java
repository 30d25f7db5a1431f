/*
 * Runs a deferred search-view step for a ValvaRenListElement. Kind 0 opens the search keyboard
 * only when the search layout exists and its root view is visible; any other kind updates the
 * search view margins.
 */
package app.excepted.ui;

import android.view.View;
import app.runner.IssueExtras;

public final class VisibilityRunnable implements Runnable {
    public final int kind;
    public final ValvaRenListElement element;

    public VisibilityRunnable(ValvaRenListElement valvaRenListElement, int kind) {
        this.kind = kind;
        this.element = valvaRenListElement;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                if (this.element.searchViewLayout != null && this.element.searchViewLayout.rootView.getVisibility() == View.VISIBLE) {
                    IssueExtras.showSearchKeyboard(this.element.searchView);
                }
                break;
            default:
                ValvaRenListElement.updateSearchViewMargins(this.element);
                break;
        }
    }
}

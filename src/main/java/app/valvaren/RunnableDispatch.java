package app.valvaren;

import android.view.View;
import app.common.ui.ButtonBarHolder;
import app.monitor.IntRanges;

/**
 * Runs one of two owner actions picked by kind. Any kind other than 0 falls through to the
 * layout-params update.
 */
public final class RunnableDispatch implements Runnable {
    public final int kind;
    public final ValvaRenListElement owner;

    public RunnableDispatch(ValvaRenListElement owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ValvaRenListElement owner = this.owner;
                ButtonBarHolder searchViewLayout = owner.searchViewLayout;
                // The view state is applied only when the search layout exists and its root is
                // VISIBLE. A missing or hidden layout leaves the view untouched.
                if (searchViewLayout != null && searchViewLayout.rootView.getVisibility() == View.VISIBLE) {
                    IntRanges.applyViewState(owner.searchView);
                }
                return;
            }
            default:
                ValvaRenListElement.updateSearchViewLayoutParams(this.owner);
                return;
        }
    }
}

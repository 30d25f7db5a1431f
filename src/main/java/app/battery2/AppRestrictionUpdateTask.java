/*
 * Runnable that applies one restriction change through the shared FasUpdateObservable, passing the
 * view model's o() result as the Context. All arguments are captured at construction and used
 * unchanged on whatever thread runs it.
 */
package app.battery2;

import java.util.ArrayList;

import v3.a_2;

public final class AppRestrictionUpdateTask implements Runnable {
    public final AppRestrictionViewModel viewModel;
    public final ArrayList restrictions;
    public final boolean enable;
    public final String packageName;
    public final int restrictType;

    public AppRestrictionUpdateTask(AppRestrictionViewModel viewModel, ArrayList restrictions,
                                    int restrictType, boolean enable, String packageName) {
        this.viewModel = viewModel;
        this.restrictions = restrictions;
        this.restrictType = restrictType;
        this.enable = enable;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        a_2 viewModel = this.viewModel;
        // updateRestriction returns early on an empty list and throws for a restrictType outside 0
        // to 3.
        FasObservableHolder.observable.updateRestriction(viewModel.o(), this.restrictions,
                this.restrictType, this.enable, this.packageName);
    }
}

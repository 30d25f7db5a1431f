/*
 * Predicate that matches entries equal to one stored AppData.
 */
package app.excepted.ui;

import com.samsung.android.sm.core.data.AppData;

import java.util.function.Predicate;

public final class AppEqualityFilter implements Predicate {
    public final int kind;
    public final AppData app;

    public AppEqualityFilter(AppData app, int kind) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final boolean test(Object arg0) {
        AppData app0 = this.app;
        // Kind 0 calls equals on the stored app, so a null argument reaches equals; every other
        // kind calls it on the argument, so null throws NullPointerException.
        switch (this.kind) {
            case 0:
                return app0.equals(((AppData) arg0));
            default:
                return ((AppData) arg0).equals(app0);
        }
    }
}

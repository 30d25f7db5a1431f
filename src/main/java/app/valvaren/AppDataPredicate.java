/*
 * Tests list elements for equality with a fixed AppData so that callers can hand it to removeIf.
 * Mode 0 calls target.equals(element), and any other mode calls element.equals(target).
 */
package app.valvaren;

import com.samsung.android.sm.core.data.AppData;

import java.util.function.Predicate;

public final class AppDataPredicate implements Predicate {
    public final int mode;
    public final AppData target;

    public AppDataPredicate(AppData appData, int mode) {
        this.mode = mode;
        this.target = appData;
    }

    @Override
    public final boolean test(Object obj) {
        int mode = this.mode;
        AppData appData = this.target;
        switch (mode) {
            case 0:
                return appData.equals((AppData) obj);
            default:
                // A null element makes this branch throw NullPointerException.
                return ((AppData) obj).equals(appData);
        }
    }
}

/*
 * Predicate bound to one target ListItem: modes 0 and 1 cast both sides to AppItem and compare
 * uid, mode 2 calls target.equals(obj), and any other mode calls obj.equals(target).
 */
package app.deepsleep;

import app.data.AppItem;
import app.data.ListItem;

import java.util.function.Predicate;

public final class CandidateMatcher implements Predicate {
    public final int mode;
    public final ListItem target;

    public CandidateMatcher(ListItem listItem, int i) {
        this.mode = i;
        this.target = listItem;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
            case 1:
                AppItem appItem = (AppItem) obj;
                return appItem.uid == ((AppItem) this.target).uid;
            case 2:
                return this.target.equals((ListItem) obj);
            default:
                ListItem listItem = this.target;
                // A null obj throws here, whereas mode 2 passes null into the target's equals.
                return ((ListItem) obj).equals(listItem);
        }
    }
}

/*
 * Predicate that accepts an AppItem only when both its packageName and uid equal the values given
 * to the constructor. Each branch of the mode switch applies that same comparison.
 */
package suspicious.apps;

import java.util.function.Predicate;

import model.AppItem;

public final class PkgUidMatcher implements Predicate {
    public final int mode;
    public final String packageName;
    public final int uid;

    public PkgUidMatcher(String pkgName, int uid, int mode) {
        this.mode = mode;
        this.packageName = pkgName;
        this.uid = uid;
    }

    @Override
    public final boolean test(Object appItem) {
        // The argument must be an AppItem or the cast throws ClassCastException. A null stored
        // packageName throws NullPointerException on equals.
        switch(mode) {
            case 0: {
                AppItem item = (AppItem) appItem;
                if (this.packageName.equals(item.packageName) && this.uid == item.uid) {
                    return true;
                }
                break;
            }
            default: {
                AppItem item = (AppItem) appItem;
                if (this.packageName.equals(item.packageName) && this.uid == item.uid) {
                    return true;
                }
                break;
            }
        }
        return false;
    }
}

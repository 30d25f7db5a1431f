/*
 * Compares an old and a new list of rows, item by item, for a list-diff computation. It has two
 * modes: mode 0 holds AppData rows and mode 1 holds ListItem rows. In both modes a, b and g index
 * the old list with the old position and the new list with the new position. h reports the new
 * list's size and i the old list's size. b decides whether two rows are the same item through
 * keys, a decides whether their content matches, and g gives an extra per-pair answer only in mode
 * 1.
 */
package app.excepted.ui;

import androidx.recyclerview.widget.t_2;

import app.picker.viewdata.ListItem;
import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.List;

public final class AppDiffCallback extends t_2 {
    /**
     * Only 0 and 1 get their own list layout in the constructor; any other value stores the lists
     * the way mode 0 does.
     */
    public final int mode;
    public final ArrayList firstList;
    public final List secondList;

    /**
     * In mode 1 the new list becomes firstList and the old one becomes secondList; the mode-1
     * branches of a, b, g, h and i read them back the same way round.
     */
    public AppDiffCallback(ArrayList oldList, ArrayList newList, int mode) {
        super();
        this.mode = mode;
        switch (mode) {
            case 1:
                this.secondList = oldList;
                this.firstList = newList;
                return;
            default:
                this.firstList = oldList;
                this.secondList = newList;
                return;
        }
    }

    /**
     * Content check. In mode 0 two rows match when their checked flags agree and their labels are
     * equal or both null, so ticking a box counts as a change; two null rows also match, but a
     * single null does not. In mode 1 only the very same non-null object matches.
     */
    @Override
    public final boolean a(int oldItemPosition, int newItemPosition) {
        switch (this.mode) {
            case 0:
                AppData appData = (AppData) this.firstList.get(oldItemPosition);
                AppData appData2 = (AppData) ((ArrayList) this.secondList).get(newItemPosition);
                if (appData != null && appData2 != null) {
                    String name = appData.label;
                    return (appData.checked == appData2.checked) && ((name == null && appData2.label == null) || (name != null && name.equals(appData2.label)));
                }
                if (appData == appData2) {
                    return true;
                }
                return false;
            default:
                ListItem listItem = (ListItem) this.secondList.get(oldItemPosition);
                ListItem listItem2 = (ListItem) this.firstList.get(newItemPosition);
                return (listItem == null || listItem2 == null || listItem != listItem2) ? false : true;
        }
    }

    /**
     * Identity check. In mode 0 two AppData rows are the same item when their package uid keys are
     * equal, whatever their labels or checked flags; a null on either side never matches. Mode 1
     * compares the two ListItem keys with equals.
     */
    @Override
    public final boolean b(int oldItemPosition, int newItemPosition) {
        switch (this.mode) {
            case 0:
                AppData appData = (AppData) this.firstList.get(oldItemPosition);
                AppData appData2 = (AppData) ((ArrayList) this.secondList).get(newItemPosition);
                if (appData != null && appData2 != null) {
                    appData.getPkgUid();
                    appData2.getPkgUid();
                    return appData.getPkgUid().key.equals(appData2.getPkgUid().key);
                }
                return false;
            default:
                ListItem listItem = (ListItem) this.secondList.get(oldItemPosition);
                ListItem listItem2 = (ListItem) this.firstList.get(newItemPosition);
                return (listItem == null || listItem2 == null) ? false : listItem.getKey().equals(listItem2.getKey());
        }
    }

    /**
     * Only mode 1 can answer Boolean.TRUE, and only when both positions are in range and the two
     * ListItems are equal; any other mode-1 case gives null. For example, an old position of 3
     * against an old list of size 3 fails the range check. Other modes use the inherited result.
     */
    @Override
    public Object g(int oldItemPosition, int newItemPosition) {
        switch (this.mode) {
            case 1:
                List list = this.secondList;
                if (oldItemPosition >= 0 && list.size() > oldItemPosition && newItemPosition >= 0) {
                    List list2 = this.firstList;
                    if (list2.size() > newItemPosition && ((ListItem) list.get(oldItemPosition)).equals((ListItem) list2.get(newItemPosition))) {
                        return Boolean.TRUE;
                    }
                }
                return null;
            default:
                return super.g(oldItemPosition, newItemPosition);
        }
    }

    /**
     * Size of the new list in modes 0 and 1.
     */
    @Override
    public final int h() {
        switch (this.mode) {
            case 0:
                return ((ArrayList) this.secondList).size();
            default:
                return this.firstList.size();
        }
    }

    /**
     * Size of the old list in modes 0 and 1.
     */
    @Override
    public final int i() {
        switch (this.mode) {
            case 0:
                return this.firstList.size();
            default:
                return this.secondList.size();
        }
    }
}

/*
 * Compares an old and a new list position by position for list updates. Mode 0 compares AppData
 * rows by package key, and by hidden flag and label. Mode 1 compares ListItem rows by key, by
 * identity and by equals.
 */
package app.valvaren;

import androidx.recyclerview.widget.t_2;

import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.List;

import app.picker.viewdata.ListItem;

/**
 * In mode 1 the constructor stores its arguments swapped. Each method reads the lists back in the
 * matching order, so in both modes oldPosition indexes the first argument and newPosition indexes
 * the second.
 */
public final class AppDiffCallback extends t_2 {
    public final int mode;
    public final ArrayList listA;
    public final List listB;

    public AppDiffCallback(ArrayList oldList, ArrayList newList, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.listB = oldList;
                this.listA = newList;
                break;
            default:
                this.listA = oldList;
                this.listB = newList;
                break;
        }
    }

    @Override
    public final boolean a(int oldPosition, int newPosition) {
        switch (mode) {
            case 0:
                AppData oldAppData = (AppData) this.listA.get(oldPosition);
                AppData appData = (AppData) ((ArrayList) this.listB).get(newPosition);
                if (oldAppData == null || appData == null) {
                    return oldAppData == appData;
                }

                boolean equalHidden = oldAppData.hidden == appData.hidden;
                boolean equalLabels = oldAppData.label == null && appData.label == null || oldAppData.label != null && oldAppData.label.equals(appData.label);
                return equalHidden && equalLabels;

            default:
                ListItem oldAppListItem2 = (ListItem) this.listB.get(oldPosition);
                ListItem appListItem2 = (ListItem) this.listA.get(newPosition);
                boolean areSame = false;
                if (oldAppListItem2 != null && appListItem2 != null) {
                    areSame = oldAppListItem2 == appListItem2;
                }
                return areSame;
        }
    }

    @Override
    public final boolean b(int oldPosition, int newPosition) {
        boolean same;
        switch (mode) {
            case 0:
                AppData appData = (AppData) this.listA.get(oldPosition);
                AppData appData2 = (AppData) ((ArrayList) this.listB).get(newPosition);
                if (appData == null || appData2 == null) {
                    same = false;
                }
                else
                {
                    appData.getPkgUid();
                    appData2.getPkgUid();
                    same = appData.getPkgUid().key.equals(appData2.getPkgUid().key);
                }
                break;

            default:
                ListItem oldAppListItem2 = (ListItem) this.listB.get(oldPosition);
                ListItem appListItem2 = (ListItem) this.listA.get(newPosition);
                if (oldAppListItem2 == null || appListItem2 == null) {
                    same = false;
                }
                else
                {
                    same = oldAppListItem2.getKey().equals(appListItem2.getKey());
                }
                break;
        }
        return same;
    }

    @Override
    public Object g(int oldPosition, int newPosition) {
        switch (this.mode) {
            case 1:
                if (oldPosition >= 0 && this.listB.size() > oldPosition && newPosition >= 0 && this.listA.size() > newPosition) {
                    ListItem appListItem2 = (ListItem) this.listB.get(oldPosition);
                    ListItem appListItem22 = (ListItem) this.listA.get(newPosition);
                    if (appListItem2.equals(appListItem22)) {
                        return Boolean.TRUE;
                    }
                }
                return null;
            default:
                return super.g(oldPosition, newPosition);
        }
    }

    @Override
    public final int h() {
        switch (this.mode) {
            case 0:
                return ((ArrayList) this.listB).size();

            default:
                return this.listA.size();
        }
    }

    @Override
    public final int i() {
        switch (this.mode) {
            case 0:
                return this.listA.size();
            
            default:
                return this.listB.size();
        }
    }
}

/*
 * Stream predicate used to narrow candidate-app lists; the mode given at construction picks which
 * test runs and what type each tested object is cast to.
 */
package app.deepsleep;

import app.data.AppItem;
import app.data.ListItem;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.ram.ui.ResidentAppsActivity;

import java.util.ArrayList;
import java.util.function.Predicate;

public final class CandidateListFilter implements Predicate {
    public final int mode;
    public final ArrayList items;

    public CandidateListFilter(ArrayList arrayList, int i) {
        this.mode = i;
        this.items = arrayList;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.mode;
        ArrayList arrayList = this.items;
        switch (i) {
            case 0:
                ListItem listItem = (ListItem) obj;
                // Delegates to CandidateMatcher mode 0, so a match means an equal uid only;
                // package names are not compared.
                return arrayList.stream().anyMatch(new CandidateMatcher(listItem, 0));
            case 1:
                return arrayList.contains(((AppItem) obj).packageName);
            default:
                AppData appData = (AppData) obj;
                int i2 = ResidentAppsActivity.NO_POSITION;
                // Any mode other than 0 or 1 lands here and keeps the apps that are absent from
                // the list.
                return !arrayList.contains(appData);
        }
    }
}

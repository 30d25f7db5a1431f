/*
 * Observes a list of apps and, on each change, rewrites the AppDataList held in
 * DcScpmHelper.config. It then recomputes allRegistered and the excluded uids and passes the list
 * to the helper's owner tagged 1.
 */
package app.selnetia;

import com.samsung.android.util.SemLog;

import welratia.scpm.DcScpmHelper;

import java.util.ArrayList;
import java.util.HashSet;

import mm.g1_2;

import v3.a0_2;
import v3.c0_2;

import app.scan2.AppDataList;
import app.scan2.TaggedValue;

public final class RamIssueObserver implements c0_2 {
    public final DcScpmHelper repo;

    public RamIssueObserver(DcScpmHelper dcScpmHelper) {
        this.repo = dcScpmHelper;
    }

    @Override
    public final void b(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        SemLog.i("DC.RamIssueRepo", "detected live observer onChanged");
        DcScpmHelper dcScpmHelper = this.repo;
        AppDataList appDataList = (AppDataList) dcScpmHelper.config;
        ArrayList converted = DcScpmHelper.toAppDataList(arrayList);
        ArrayList appData = appDataList.appData;
        // The existing list is cleared and refilled in place, so anything that holds appDataList
        // sees the new contents.
        appData.clear();
        appData.addAll(converted);
        // allRegistered is computed only after the list has been refilled, so it reflects the new
        // data.
        appDataList.allRegistered = dcScpmHelper.allRegistered(g1_2.d(appDataList.appData));
        appDataList.setExcludedUids((HashSet) dcScpmHelper.primary);
        ((a0_2) dcScpmHelper.owner).k(new TaggedValue(1, appDataList));
    }
}

/*
 * Pushes app restriction changes to the system restriction manager through AppRestrictUtil and
 * then broadcasts them. Each update method builds AppRestrictionInfo entries from the metrics'
 * name and priority and writes them. It then wraps the same entries as ExtendedMetrics with a
 * count, label and timeout, notifies observers with that list and stores it through
 * BatteryDataRepository. syncRestrictions reads all known packages and feeds them back through
 * applyRestriction according to a mode string. Every entry must be a BaseMetrics, since each loop
 * casts to it.
 */
package app.restrict;

import android.content.Context;
import android.util.ArraySet;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.util.SemLog;

import anomaly.AnomalyReasons;
import anomaly.AnomalyState;
import app.battery5.BaseMetrics;
import app.battery5.ExtendedMetrics;
import app.battery5.Metrics;
import text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public final class RestrictionUpdater extends Observable {
    private static final String TAG = "DC.UpdateFasObservable";
    public static final int NONE = 0;

    /**
     * Action 1 writes type 2 with the added reason; any other action writes type 3 with the
     * deleted reason, and both use state 1. Observers receive count and timeout 0, with the reason
     * as the label.
     */
    public final void updateRestrictionByUser(AppCompatActivity appCompatActivity, int action, List<Metrics> list) {
        if (list.isEmpty()) {
            Log.e(TAG, "empty");
            return;
        }
        int type = 3;
        String reason = "deleted_from_user_manual";
        if (action == 1) {
            type = 2;
            reason = "added_from_user_manual";
        }
        AppRestrictUtil appRestrictUtil = new AppRestrictUtil(appCompatActivity);
        SemAppRestrictionManager.RestrictionInfo restrictionInfo = new SemAppRestrictionManager.RestrictionInfo(type, 1, reason);
        ArrayList arrayList = new ArrayList(list.size());
        for (Metrics metrics : list) {
            BaseMetrics baseMetrics = (BaseMetrics) metrics;
            // Priority is sent in the position that applyRestriction matches against the uid.
            arrayList.add(new SemAppRestrictionManager.AppRestrictionInfo(baseMetrics.name, baseMetrics.priority));
        }
        appRestrictUtil.updateRestrictionInfo(restrictionInfo, arrayList);
        ArrayList arrayList2 = new ArrayList(list.size());
        for (Metrics metrics2 : list) {
            ExtendedMetrics extendedMetrics = new ExtendedMetrics();
            BaseMetrics baseMetrics2 = (BaseMetrics) metrics2;
            extendedMetrics.name = baseMetrics2.name;
            extendedMetrics.priority = baseMetrics2.priority;
            extendedMetrics.count = NONE;
            extendedMetrics.label = reason;
            extendedMetrics.timeout = NONE;
            arrayList2.add(extendedMetrics);
        }
        setChanged();
        notifyObservers(arrayList2);
        BatteryDataRepository.getInstance(appCompatActivity).updateFasData(arrayList2);
    }

    /**
     * An empty list returns before the type check, so it never throws. Otherwise a type outside 0
     * to 3 raises IllegalArgumentException.
     */
    public final void applyRestriction(Context context, List<Metrics> list, int restrictType, boolean enabled, String reason) {
        if (list.isEmpty()) {
            Log.e(TAG, "empty");
            return;
        }
        int state = 1;
        if (restrictType < 0 || restrictType > 3) {
            throw new IllegalArgumentException(StringUtils.concat("Undefined restrict type : ", restrictType));
        }
        int count = 0;
        int timeout = 2;
        // Type 0 enabled gives state 1, count 1 and timeout 4, and type 1 enabled gives timeout 2.
        // Disabled type 0 or 1 gives state 0 with timeout 0, unless the reason equals reasons[9];
        // then state stays 1 and the type becomes 3. Type 3 gives state 1, or 2 when disabled,
        // with timeout 0. Type 2 sets state, count and timeout to -1.
        if (restrictType == 1 || restrictType == 0) {
            if (enabled) {
                if (restrictType == 0) {
                    timeout = 4;
                }
                count = 1;
            } else {
                if (!AnomalyReasons.reasons[9].equals(reason)) {
                    state = 0;
                }
                if (state != 0) {
                    restrictType = 3;
                }
                timeout = 0;
            }
        } else if (restrictType == 3) {
            if (!enabled) {
                state = 2;
            }
            timeout = 0;
        } else {
            state = -1;
            count = -1;
            timeout = -1;
        }
        AppRestrictUtil appRestrictUtil = new AppRestrictUtil(context);
        // Only an enabled type 1 reaches this pre-pass, because a disabled type 1 either has state
        // 0 or has been turned into type 3.
        if (restrictType == 1 && state == 1) {
            try {
                // Current restrictions are keyed as package_uid, and when two entries share a key
                // the later one wins.
                HashMap hashMap = new HashMap();
                ((SemAppRestrictionManager) appRestrictUtil).getRestrictedList(0).forEach(appRestrictionInfo ->
                        hashMap.put(appRestrictionInfo.getPackageName() + "_" + appRestrictionInfo.getUid(),
                                appRestrictionInfo.getRestrictionInfo()));
                ArrayList arrayList = new ArrayList();
                for (Metrics metrics : list) {
                    BaseMetrics baseMetrics = (BaseMetrics) metrics;
                    SemAppRestrictionManager.RestrictionInfo restrictionInfo = (SemAppRestrictionManager.RestrictionInfo) hashMap.get(baseMetrics.name + "_" + baseMetrics.priority);
                    // Entries already in state 1 are first rewritten as type 0, state 0 with the
                    // same reason, before the main update.
                    if (restrictionInfo != null && restrictionInfo.getState() == 1) {
                        arrayList.add(new SemAppRestrictionManager.AppRestrictionInfo(baseMetrics.name, baseMetrics.priority));
                    }
                }
                if (!arrayList.isEmpty()) {
                    appRestrictUtil.updateRestrictionInfo(new SemAppRestrictionManager.RestrictionInfo(0, 0, reason), arrayList);
                }
            } catch (Exception e) {
                Log.e(TAG, "updateRestrictionInfo error", e);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Metrics metrics2 : list) {
            BaseMetrics baseMetrics2 = (BaseMetrics) metrics2;
            arrayList2.add(new SemAppRestrictionManager.AppRestrictionInfo(baseMetrics2.name, baseMetrics2.priority));
        }
        if (!arrayList2.isEmpty()) {
            // The main write covers every entry, whatever the pre-pass did.
            appRestrictUtil.updateRestrictionInfo(new SemAppRestrictionManager.RestrictionInfo(restrictType, state, reason), arrayList2);
        }
        ArrayList arrayList3 = new ArrayList(list.size());
        for (Metrics metrics3 : list) {
            ExtendedMetrics extendedMetrics = new ExtendedMetrics();
            BaseMetrics baseMetrics3 = (BaseMetrics) metrics3;
            extendedMetrics.name = baseMetrics3.name;
            extendedMetrics.priority = baseMetrics3.priority;
            extendedMetrics.count = count;
            extendedMetrics.label = reason;
            extendedMetrics.timeout = timeout;
            arrayList3.add(extendedMetrics);
        }
        // Observers and the repository receive the derived count and timeout, not the raw enabled
        // flag.
        setChanged();
        notifyObservers(arrayList3);
        BatteryDataRepository.getInstance(context).updateFasData(arrayList3);
    }

    /**
     * Mode "1" splits all packages by the whitelist: listed ones are disabled as type 1 with
     * reasons[12], and the rest are enabled with reasons[6], enabled first. Mode "0" disables
     * every package with reasons[0]. Any other mode, or null, applies nothing.
     */
    public final void syncRestrictions(Context context, String mode) {
        String[] reasons = AnomalyReasons.reasons;
        boolean equals = "0".equals(mode);
        boolean equals2 = "1".equals(mode);
        ArrayList arrayList = new ArrayList();
        List<SemAppRestrictionManager.AppRestrictionInfo> allList = new AppRestrictUtil(context).getAllList();
        // A null list leaves the package list empty, so each applyRestriction call below logs
        // "empty" and returns.
        if (allList == null) {
            SemLog.e(TAG, "getAllList returns null !!");
        } else {
            for (SemAppRestrictionManager.AppRestrictionInfo appRestrictionInfo : allList) {
                ExtendedMetrics extendedMetrics = new ExtendedMetrics();
                extendedMetrics.name = appRestrictionInfo.getPackageName();
                // The uid goes into priority, matching how applyRestriction builds its package_uid
                // key.
                extendedMetrics.priority = appRestrictionInfo.getUid();
                arrayList.add(extendedMetrics);
            }
        }
        ArrayList arrayList2 = new ArrayList(arrayList);
        if (equals2) {
            ArrayList arrayList3 = new ArrayList();
            ArrayList arrayList4 = new ArrayList();
            ArraySet whiteList = AnomalyState.getWhiteList(context);
            ArraySet arraySet = new ArraySet(whiteList);
            Log.d(TAG, "allPkgInFasTable : " + arrayList2.size());
            Log.d(TAG, "whiteListChina : " + arraySet.size());
            // Whitelisted packages are switched off, all others on
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                Metrics metrics = (Metrics) it.next();
                BaseMetrics baseMetrics = (BaseMetrics) metrics;
                if (arraySet.contains(baseMetrics.name)) {
                    arrayList3.add(metrics);
                    Log.w(TAG, "off : " + baseMetrics.name);
                } else {
                    arrayList4.add(metrics);
                    Log.w(TAG, "on : " + baseMetrics.name);
                }
            }
            // Each call notifies observers separately, so mode "1" produces two notifications.
            applyRestriction(context, arrayList4, 1, true, reasons[6]);
            applyRestriction(context, arrayList3, 1, false, reasons[12]);
        } else if (equals) {
            applyRestriction(context, arrayList2, 1, false, reasons[0]);
        }
    }
}

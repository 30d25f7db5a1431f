/*
 * Writes app restriction changes through AppRestrictUtil and then reports them. Each update method
 * builds one HeaderItem per app with the package, uid, state, level and reason it applied. It
 * notifies observers with that list and passes it to the repository's updateFasData.
 * updateAllRestrictions reads every app from the restriction table and routes them through
 * updateRestriction, which maps restriction type and enable flag to the states sent and stored.
 */
package app.battery2;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.ArraySet;
import android.util.Log;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

import anomaly.AnomalyReasons;
import anomaly.WhiteListChina;
import app.format.FormatUtils;
import app.data.AppItem;
import app.data.HeaderItem;

public final class FasUpdateObservable extends Observable {
    public static final int DEFAULT_TYPE = 0;

    /** applyUserManualRestriction on the shared observable (see FasObservableHolder). */
    public static void notifyUpdate(ContextWrapper context, int anInt, ArrayList list) {
        // Static shortcut for callers without a reference to the instance.
        FasObservableHolder.observable.applyUserManualRestriction(context, anInt, list);
    }

    /**
     * Mode 1 sends state value 2 with reason added_from_user_manual; any other mode sends 3 with
     * deleted_from_user_manual, both with type value 1. The headers carry state 0 and level 0
     * whatever the mode. An empty list is logged and returns before any write or notification.
     */
    public final void applyUserManualRestriction(ContextWrapper context, int anInt, ArrayList list) {
        if (list.isEmpty()) {
            Log.e("DC.UpdateFasObservable", "empty");
            return;
        }
        int restrictState;
        int restrictType;
        String origin;
        if (anInt == 1) {
            restrictState = 2;
            origin = "added_from_user_manual";
            restrictType = 1;
        } else {
            restrictState = 3;
            restrictType = 1;
            origin = "deleted_from_user_manual";
        }
        AppRestrictUtil util = new AppRestrictUtil(context);
        SemAppRestrictionManager.RestrictionInfo info = new SemAppRestrictionManager.RestrictionInfo(restrictState, restrictType, origin);

        ArrayList restrictionList = new ArrayList(list.size());
        for (Object o : list) {
            AppItem item = (AppItem) o;
            restrictionList.add(new SemAppRestrictionManager.AppRestrictionInfo(item.packageName, item.uid));
        }
        util.updateRestrictionInfo(info, restrictionList);

        ArrayList headerList = new ArrayList(list.size());
        for (Object o : list) {
            AppItem appItem = (AppItem) o;
            HeaderItem header = new HeaderItem();
            header.packageName = appItem.packageName;
            header.uid = appItem.uid;
            header.restrictedState = 0;
            header.reason = origin;
            header.restrictionLevel = 0;
            headerList.add(header);
        }
        // setChanged must come first, or notifyObservers sends nothing.
        setChanged();
        notifyObservers(headerList);
        BatteryDataRepository.getInstance(context).updateFasData(headerList);
    }

    /**
     * restrictType must be 0 to 3, else IllegalArgumentException. The empty check runs first, so
     * an empty list returns quietly even with a bad type.
     */
    public final void updateRestriction(Context context, ArrayList list, int restrictType, boolean enable, String origin) {
        String origin2 = origin;
        String[] ids = AnomalyReasons.reasons;
        if (list.isEmpty()) {
            Log.e("DC.UpdateFasObservable", "empty");
            return;
        }
        if (restrictType < 0 || restrictType > 3) {
            throw new IllegalArgumentException(FormatUtils.concatStringInt("Undefined restrict type : ", restrictType));
        }
        // state sent to the restriction manager, and the state and level stored on the resulting items
        int state;
        int itemState;
        int itemLevel;
        // Types 0 and 1, when enabled, send state 1 and store state 1 with level 4 for type 0 or 2
        // for type 1. When disabled, they store 0 and 0 and send state 0, except when origin
        // equals reasons[9], which sends state 1 and switches the type to 3. Type 3 sends 1 when
        // enabled or 2 when not and stores 0. Type 2 uses -1 for all three.
        if (restrictType != 1 && restrictType != 0) {
            if (restrictType != 3) {
                state = -1;
                itemState = -1;
            } else {
                state = enable ? 1 : 2;
                itemState = 0;
            }
            itemLevel = itemState;
        } else if (enable) {
            itemLevel = restrictType == 0 ? 4 : 2;
            state = 1;
            itemState = 1;
        } else {
            state = ids[9].equals(origin2) ? 1 : 0;
            if (state != 0) {
                restrictType = 3;
            }
            itemState = 0;
            itemLevel = itemState;
        }
        AppRestrictUtil util = new AppRestrictUtil(context);
        // Before restricting with type 1, apps whose current entry in getRestrictedList(0) has
        // state 1 are first written with info (0, 0, origin), matched by a packageName_uid key.
        // Any exception here is logged and the main update still runs.
        if (restrictType == 1 && state == 1) {
            try {
                HashMap restrictionMap = new HashMap();
                Iterable<SemAppRestrictionManager.AppRestrictionInfo> restrictedList = util.getRestrictedList(0);
                restrictedList.forEach(info ->
                        restrictionMap.put(info.getPackageName() + "_" + info.getUid(), info.getRestrictionInfo()));
                ArrayList affectedApps = new ArrayList();
                for (Object o : list) {
                    AppItem appItem = (AppItem) o;
                    SemAppRestrictionManager.RestrictionInfo currentInfo = (SemAppRestrictionManager.RestrictionInfo) restrictionMap.get(appItem.packageName + "_" + appItem.uid);
                    if (currentInfo != null && currentInfo.getState() == 1) {
                        affectedApps.add(new SemAppRestrictionManager.AppRestrictionInfo(appItem.packageName, appItem.uid));
                    }
                }
                if (!affectedApps.isEmpty()) {
                    util.updateRestrictionInfo(new SemAppRestrictionManager.RestrictionInfo(0, 0, origin2), affectedApps);
                }
            } catch (Exception ex) {
                Log.e("DC.UpdateFasObservable", "updateRestrictionInfo error", ex);
            }
        }

        ArrayList targetList = new ArrayList();
        for (Object o : list) {
            AppItem appItem = (AppItem) o;
            targetList.add(new SemAppRestrictionManager.AppRestrictionInfo(appItem.packageName, appItem.uid));
        }
        // Holds one entry per list item, so it is non-empty whenever list was.
        if (!targetList.isEmpty()) {
            util.updateRestrictionInfo(new SemAppRestrictionManager.RestrictionInfo(restrictType, state, origin2), targetList);
        }

        String origin3;
        // Only type 3 disabled reaches state 2, and its headers carry reasons[0] instead of the
        // given origin; the reasons[9] case has state 1 and keeps its origin.
        if (restrictType == 3 && state == 2) {
            origin3 = ids[0];
        } else {
            origin3 = origin2;
        }

        ArrayList headerResults = new ArrayList(list.size());
        for (Object o : list) {
            AppItem appItem = (AppItem) o;
            HeaderItem header = new HeaderItem();
            header.packageName = appItem.packageName;
            header.uid = appItem.uid;
            header.restrictedState = itemState;
            header.reason = origin3;
            header.restrictionLevel = itemLevel;
            headerResults.add(header);
        }
        setChanged();
        notifyObservers(headerResults);
        BatteryDataRepository.getInstance(context).updateFasData(headerResults);
    }

    /**
     * Mode "1" splits all apps by the WhiteListChina list: listed apps are disabled with reason
     * ids[12], the rest enabled with ids[6], as two separate updates and notifications. Mode "0"
     * disables every app with ids[0]; any other value does nothing. A null table gives an empty
     * list, which updateRestriction logs as empty.
     */
    public final void updateAllRestrictions(Context context, String restrictMode) {
        String[] ids = AnomalyReasons.reasons;
        boolean isManualMode = "0".equals(restrictMode);
        boolean isAutoMode = "1".equals(restrictMode);
        ArrayList allItems = new ArrayList();
        AppRestrictUtil util = new AppRestrictUtil(context);
        List restrictionList = util.getAllList();
        List allRestrictions = restrictionList;
        if (allRestrictions == null) {
            SemLog.e("DC.UpdateFasObservable", "getAllList returns null !!");
        } else {
            for (Object o : allRestrictions) {
                SemAppRestrictionManager.AppRestrictionInfo info = (SemAppRestrictionManager.AppRestrictionInfo) o;
                HeaderItem head = new HeaderItem();
                head.packageName = info.getPackageName();
                head.uid = info.getUid();
                allItems.add(head);
            }
        }

        ArrayList allItemsCopy = new ArrayList(allItems);
        ArrayList enabledItems = new ArrayList();
        ArrayList disabledItems = new ArrayList();

        if (isAutoMode) {
            ArraySet whiteListChina = WhiteListChina.getWhiteList(context);
            ArraySet whiteListCopy = new ArraySet(whiteListChina);
            Log.d("DC.UpdateFasObservable", "allPkgInFasTable : " + allItemsCopy.size());
            Log.d("DC.UpdateFasObservable", "whiteListChina : " + whiteListCopy.size());
            for (Object o : allItemsCopy) {
                AppItem item = (AppItem) o;
                if (whiteListCopy.contains(item.packageName)) {
                    disabledItems.add(o);
                    Log.w("DC.UpdateFasObservable", "off : " + item.packageName);
                } else {
                    enabledItems.add(o);
                    Log.w("DC.UpdateFasObservable", "on : " + item.packageName);
                }
            }
            updateRestriction(context, enabledItems, 1, true, ids[6]);
            updateRestriction(context, disabledItems, 1, false, ids[12]);
        } else if (isManualMode) {
            updateRestriction(context, allItemsCopy, 1, false, ids[0]);
        }
    }
}

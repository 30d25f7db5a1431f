/*
 * Supplies the detailed per-app usage list. It sets up the recycler and the rounded container for
 * its type, builds the detail adapter, filters and sorts the app list, and answers usage lookups.
 * Lookups for types other than 102 read two group-keyed maps that nothing here fills, so they fall
 * back to an empty map until those maps are populated.
 */
package app.battery.usage2;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.samsung.android.lool.R;

import app.battery.RestrictionController;
import app.battery5.DeviceUsageEntity;
import app.welnetix.AnomalyFilter;
import app.common.DisplayUtils;
import app.common.DialogEventHandler;
import app.ui.widget.RoundedCornerDelegate;
import app.util.AppIconCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public final class BatteryUsageDetailAppList extends BatteryAppListElement {
    public final HashMap usageMapsByGroup = new HashMap();
    public final HashMap usageByGroupId = new HashMap();
    /**
     * Returned for type 102 whatever the group or slot.
     */
    public DeviceUsageEntity defaultUsageData = new DeviceUsageEntity(0);

    public BatteryUsageDetailAppList(Context context, int type) {
        super(context, type);
    }

    @Override // app.battery.usage2.BatteryAppListElement
    public final void attachViews(ViewGroup viewGroup) {
        this.recyclerView.D0(!DisplayUtils.isEnabled(this.context));
        this.recyclerView.F1 = true;
        RoundedCornerDelegate roundedCornerDelegate = (RoundedCornerDelegate) viewGroup.findViewById(R.id.usage_app_list_container);
        if (this.type == 101) {
            roundedCornerDelegate.setRoundedCorners(15);
        } else {
            roundedCornerDelegate.setRoundedCorners(12);
        }
    }

    @Override // app.battery.usage2.BatteryAppListElement
    public final AppUsageAdapter createAdapter(Context context, AppIconCache appIconCache, RestrictionController restrictionController) {
        return new BatteryUsageDetailAppListAdapter(context, appIconCache, restrictionController);
    }

    @Override // app.battery.usage2.BatteryAppListElement
    public final ArrayList filterApps(Context context, ArrayList arrayList) {
        // Keeps only the apps AnomalyFilter accepts in mode 1 and sorts them with the comparator
        // from DialogEventHandler(14). The result goes into the collection the b_2(5) supplier
        // makes, and the cast fails with ClassCastException unless that collection is an
        // ArrayList. The input list is not changed.
        return (ArrayList) arrayList.stream().filter(new AnomalyFilter(context, 1)).sorted(new DialogEventHandler(14).comparator).collect(Collectors.toCollection(new com.samsung.scsp.framework.core.b_2(5)));
    }

    @Override // app.battery.usage2.BatteryAppListElement
    public final Map queryUsage(int type, int groupId, int slot) {
        if (type == 102) {
            return this.defaultUsageData.appUsageEntityList;
        }
        try {
            // Slot 24 reads the group's entity from usageByGroupId; any other slot goes through
            // the group's nested slot map.
            if (slot == 24) {
                return ((DeviceUsageEntity) this.usageByGroupId.get(groupId)).appUsageEntityList;
            }
            return ((DeviceUsageEntity) ((Map) this.usageMapsByGroup.get(groupId)).get(slot)).appUsageEntityList;
        } catch (NullPointerException | ClassCastException e) {
            Log.w("DC.BatteryUsageDetailAppList", "err", e);
            return new HashMap();
        }
    }
}

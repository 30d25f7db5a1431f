/*
 * Base for a battery usage app list. Subclasses supply the adapter, attach extra views, query
 * usage for a chosen period and filter the results; this class wires up the RecyclerView and swaps
 * the list and empty views. The constructor builds an icon cache and a restriction controller and
 * passes both to createAdapter. That call runs before any subclass field initializer, so
 * createAdapter must not depend on subclass fields. setupView must run before
 * updateBatteryUsageList, which uses the views it finds. startLoading starts the icon and anomaly
 * worker threads and then refreshes the adapter.
 */
package app.battery.usage2;

import android.content.Context;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.battery.RestrictionController;
import app.battery.RestrictionMessageHandler;
import app.util.AppIconCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public abstract class BatteryAppListElement {
    public final AppUsageAdapter adapter;
    public final Context context;
    public final RestrictionController anomalyLoader;
    public final AppIconCache iconLoader;
    public RecyclerView recyclerView;
    public final int type;
    public TextView noAppsView;

    public BatteryAppListElement(Context context, int type) {
        this.context = context;
        this.type = type;
        this.iconLoader = new AppIconCache(context, R.dimen.winset_list_icon_size);
        this.anomalyLoader = new RestrictionController(context);
        this.adapter = createAdapter(context, iconLoader, anomalyLoader);
    }

    public abstract AppUsageAdapter createAdapter(
            Context context, app.util.AppIconCache appIconCache, RestrictionController anomalyController);

    public abstract void attachViews(ViewGroup listScreen);

    public abstract ArrayList filterApps(
            Context context, ArrayList appUsageEntities);

    public abstract Map queryUsage(int queryMode, int selectedDate, int selectedHour);

    public final void setupView(ViewGroup parent) {
        this.recyclerView = parent.findViewById(R.id.list);
        this.noAppsView = parent.findViewById(R.id.no_apps);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
        this.recyclerView.setAdapter(this.adapter);
        // Turning off nested scrolling lets an enclosing scroll container move the list together
        // with the rest of the screen.
        this.recyclerView.setNestedScrollingEnabled(false);
        // Subclass views are attached last, after the list already has its layout manager and
        // adapter.
        attachViews(parent);
    }

    /**
     * The anomaly thread and its handler are created only when there is no thread or the previous
     * one has died, so repeated calls reuse a live thread. Holding the controller's lock stops two
     * callers of this method from each starting a thread.
     */
    public final void startLoading() {
        this.iconLoader.startThread();
        synchronized (this.anomalyLoader) {
            if (this.anomalyLoader.thread == null || !this.anomalyLoader.thread.isAlive()) {
                this.anomalyLoader.thread = new HandlerThread("AnomalyInfoLoaderThread");
                this.anomalyLoader.thread.start();
                this.anomalyLoader.handler =
                        new RestrictionMessageHandler(
                                this.anomalyLoader, this.anomalyLoader.thread.getLooper());
            }
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the calendar for the selected slot: selectedDate 6 is today and each step down is one
     * day earlier, so selectedDate 4 means two days ago. Hour 24 becomes 0 through the modulo.
     */
    public final void updateBatteryUsageList(int chartType, int selectedDate, int selectedHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, selectedDate - 6);
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour % 24);
        // chartType 102 or 103 always gives query mode 102. Otherwise hour 24 gives 100 and any
        // other hour gives 101; for example, chartType 100 with selectedHour 13 gives 101.
        int queryMode = chartType == 102 || chartType == 103 ? 102 : selectedHour == 24 ? 100 : 101;
        Map usageMap =
                queryUsage(queryMode, selectedDate, selectedHour);
        ArrayList usageList = new ArrayList(usageMap.values());
        SemLog.d(
                "DC.BatteryUsageAppListElement",
                "Update battery usage app list, type : " + chartType + ", size : " + usageList.size());
        ArrayList filteredApps = filterApps(this.context, usageList);
        // A null result from a subclass filter is treated as empty, so the no-apps view is shown
        // instead of the code dereferencing null.
        if (filteredApps == null) {
            filteredApps = new ArrayList();
        }
        boolean isEmpty = filteredApps.isEmpty();
        this.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        this.noAppsView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // When the list is empty, only visibility changes and the adapter keeps its previous
        // entities, calendar and mode.
        if (!isEmpty) {
            this.adapter.calendar = calendar;
            // Copying into a new list keeps the adapter's list separate from the one the filter
            // returned.
            this.adapter.entities = new ArrayList(filteredApps);
            this.adapter.selectionMode = queryMode;
            this.adapter.notifyDataSetChanged();
        }
    }
}

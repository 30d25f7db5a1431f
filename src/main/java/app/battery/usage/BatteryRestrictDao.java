/*
 * Keeps a process-wide cache of per-app metrics keyed by PackageKey, which loadFasData fills from
 * BatteryRestrictUtil and the list methods read. getSortedEntries and getRestrictedApps reload the
 * cache when it is empty, copy or filter its values, and sort them with one of two
 * AppSortComparator instances picked by ArrayUtils.toCategory. updateUsage writes usage ratios
 * into cached entries whose priority matches an app's uid. getRestrictedCounts asks the util
 * directly and never touches the cache. Every instance shares the static cache, so a load from one
 * instance replaces what all others read.
 */
package app.battery.usage;

import android.content.Context;
import android.util.Log;

import anomaly.AnomalyReasons;
import app.battery5.BaseMetrics;
import app.battery5.DeviceUsageEntity;
import app.battery5.ExtendedMetrics;
import app.battery5.Metrics;
import app.monitor.SdkVersionToggle;
import app.monitor.SystemStats;
import app.ui.IndexedMapper;
import arrayutil.ArrayUtils;

import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.sm.battery.util.BatteryRestrictUtil;
import com.samsung.android.util.SemLog;
import com.samsung.scsp.framework.core.network.base.FilterPredicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public final class BatteryRestrictDao {
   /**
    * Static and shared by every instance: keys are PackageKey and values are the ExtendedMetrics
    * put by loadFasData.
    */
   public static final ConcurrentHashMap cache;
   public final Context context;
   public final BatteryRestrictUtil restrictUtil;

   static {
      cache = new ConcurrentHashMap();
   }

   public BatteryRestrictDao(Context context) {
      super();
      this.context = context;
      this.restrictUtil = new BatteryRestrictUtil(context);
   }

   /**
    * Copies the cache values into a list before streaming, so the filter and mapper run over that
    * copy; how they behave is set by the numbers given to FilterPredicate and IndexedMapper.
    */
   public static List getAppsByType(int restrictionType) {
      return (List) new ArrayList(BatteryRestrictDao.cache.values()).stream().filter(new FilterPredicate(restrictionType, 3)).map(new IndexedMapper(10)).collect(Collectors.toList());
   }

   /**
    * For each cached entry, scans every usage record and copies the ratio of any record whose uid
    * equals the entry's priority, so the last match wins. Entries with no match keep their old
    * ratio, and a failure on one entry is logged before moving on to the next.
    */
   public static void updateUsage(DeviceUsageEntity data) {
      for (Map.Entry entry : (Set<Map.Entry>) BatteryRestrictDao.cache.entrySet()) {
         try {
            ExtendedMetrics valueData = (ExtendedMetrics) entry.getValue();

            for (AppUsageEntity usageData : data.appUsageEntityList.values()) {
               if (usageData != null && usageData.getPkgUid().uid == valueData.priority) {
                  valueData.ratio = usageData.getRatio();
               }
            }
         } catch (NullPointerException | IllegalStateException e) {
            Log.w("BatterySdhmsDaoImpl", "error", e);
         }
      }
   }

   public final ArrayList getSortedEntries() {
      // An empty cache triggers a full reload before any read.
      if (BatteryRestrictDao.cache.isEmpty()) {
         this.loadFasData();
      }
      ArrayList sortedList = new ArrayList();
      for (Map.Entry entry : (Set<Map.Entry>) BatteryRestrictDao.cache.entrySet()) {
         try {
            Metrics metric = (Metrics) entry.getValue();
            sortedList.add(metric);
         } catch (NullPointerException | IllegalStateException exception) {
            Log.w("BatterySdhmsDaoImpl", "not found", exception);
         }
      }
      // The position of sort type 1 picks one of two comparators.
      if (ArrayUtils.toCategory(1) != 1) {
         Collections.sort(sortedList, (AppSortComparator) new SystemStats(9).delegate);
      } else {
         Collections.sort(sortedList, (AppSortComparator) new SdkVersionToggle(8).comparator);
      }
      return sortedList;
   }

   public final ArrayList getRestrictedApps(int restrictionType, int comparisonType) {
      ArrayList appList = new ArrayList();
      BatteryRestrictUtil util = this.restrictUtil;
      // Type 2 skips the cache and takes the util's restricted list as it is, though it is still
      // sorted below.
      if (restrictionType == 2) {
         appList.addAll(util.getRestrictedAppList());
      } else {
         if (BatteryRestrictDao.cache.isEmpty()) {
            this.loadFasData();
         }
         ArrayList filteredMetrics = new ArrayList();
         for (Map.Entry entry : (Set<Map.Entry>) BatteryRestrictDao.cache.entrySet()) {
            try {
               ExtendedMetrics extendedMetrics = (ExtendedMetrics) entry.getValue();
               // Type 0 keeps entries whose timeout is not 4, type 1 keeps those whose timeout is
               // not 2, and type 3 keeps all but those with count 0 and the label
               // AnomalyReasons.labels[9]. Any other type keeps nothing.
               if (restrictionType != 0) {
                  if (restrictionType != 1) {
                     if (restrictionType != 3) {
                        continue;
                     }
                     if (extendedMetrics.count == 0 && extendedMetrics.label.equals(AnomalyReasons.labels[9])) {
                        continue;
                     }
                     filteredMetrics.add(extendedMetrics);
                  } else if (extendedMetrics.timeout != 2) {
                     filteredMetrics.add(extendedMetrics);
                  }
               } else if (extendedMetrics.timeout != 4) {
                  filteredMetrics.add(extendedMetrics);
               }
            } catch (NullPointerException | IllegalStateException exception) {
               Log.w("BatterySdhmsDaoImpl", "error", exception);
            }
         }

         Iterator iterator = filteredMetrics.iterator();
         while (iterator.hasNext()) {
            Metrics metric = (Metrics) iterator.next();
            BaseMetrics baseMetric = (BaseMetrics) metric;
            // Entries the util refuses for this type are dropped and logged with their name and
            // priority.
            if (util.canRestrict(restrictionType, baseMetric.name, baseMetric.priority)) {
               appList.add(metric);
            } else {
               StringBuilder returned = new StringBuilder("restrictionType : ");
               returned.append(restrictionType).append(" canRestrict returns false for this app ").append(baseMetric.name).append("(").append(baseMetric.priority).append(")");
               Log.e("BatterySdhmsDaoImpl", returned.toString());
            }
         }
      }
      // A category of 1 selects the comparator held by SdkVersionToggle(8); any other category
      // selects the one held by SystemStats(9).
      if (ArrayUtils.toCategory(comparisonType) != 1) {
         Collections.sort(appList, (AppSortComparator) new SystemStats(9).delegate);
      } else {
         Collections.sort(appList, (AppSortComparator) new SdkVersionToggle(8).comparator);
      }
      return appList;
   }

   public final int[] getRestrictedCounts() {
      // The slots hold counts for list types 1, 0 and 3 in that order, and a null list leaves its
      // slot at 0.
      int[] restrictedCounts = new int[]{0, 0, 0};
      BatteryRestrictUtil restrictUtil = this.restrictUtil;
      List metrics = restrictUtil.getRestrictedList(1);
      if (metrics != null) {
         restrictedCounts[0] = metrics.size();
      }
      metrics = restrictUtil.getRestrictedList(0);
      if (metrics != null) {
         restrictedCounts[1] = metrics.size();
      }
      metrics = restrictUtil.getRestrictedList(3);
      if (metrics != null) {
         restrictedCounts[2] = metrics.size();
      }
      return restrictedCounts;
   }

   /**
    * Synchronized on the shared cache, so two loads cannot interleave, even from different
    * instances. Readers do not lock, so they may see a partly filled cache.
    */
   public final synchronized void loadFasData() {
      synchronized (BatteryRestrictDao.cache) {
         try {
            // Because the cache is cleared first, a load that throws leaves only the entries added
            // before the exception.
            BatteryRestrictDao.cache.clear();
            BatteryRestrictUtil util = this.restrictUtil;
            Iterator iterator = util.makeBatteryAppData(util.getAllList()).iterator();
            while (iterator.hasNext()) {
               BaseMetrics metrics = (ExtendedMetrics) iterator.next();
               if (metrics == null) {
                  continue;
               }
               String packageName = metrics.name;
               int uid = metrics.priority;
               if (packageName == null || packageName.isEmpty()) {
                  Log.w("BatterySdhmsDaoImpl", "loadFasData: skipping entity with null/empty package name");
                  continue;
               }
               PackageKey packageKey = new PackageKey(packageName, uid);
               // Among entries with the same package name and uid, the first one seen is kept.
               if (BatteryRestrictDao.cache.containsKey(packageKey)) {
                  Log.w("BatterySdhmsDaoImpl", "This app is already added in FasMapData");
                  continue;
               }
               StringBuilder appKey = new StringBuilder("Added p=");
               appKey.append(packageName).append(" uid=").append(uid).append(" key=").append(packageKey.hashCode());
               SemLog.d("BatterySdhmsDaoImpl", appKey.toString());
               BatteryRestrictDao.cache.put(packageKey, metrics);
            }
         } catch (Exception e) {
            // Any exception ends the load early and is logged, not rethrown.
            Log.e("BatterySdhmsDaoImpl", "Error in loadFasData", e);
         }
      }
   }
}

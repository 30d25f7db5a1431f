package app.battery.usage;

import com.samsung.android.sdhms.SemBatteryEventHistory;

import functions.BlockFunction;

/**
 * Adapts compareByTimestamp to a two-argument function over battery event history entries.
 */
public final class BatteryHistoryInvoker implements BlockFunction {
   public final Object invoke(Object a1, Object a2) {
      SemBatteryEventHistory semBatteryEventHistory = (SemBatteryEventHistory)a1;
      SemBatteryEventHistory semBatteryEventHistory1 = (SemBatteryEventHistory)a2;
      return BatteryEventHistoryDaoImpl.compareByTimestamp(semBatteryEventHistory, semBatteryEventHistory1);
   }
}

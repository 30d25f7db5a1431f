/*
 * Casts both arguments to SemBatteryEventHistory and returns
 * BatteryEventHistoryDaoImpl.compareByTimestamp on them, boxed as the function's result.
 */
package app.battery.usage;

import com.samsung.android.sdhms.SemBatteryEventHistory;

import kotlin.jvm.functions.Function2;

public final class BatteryHistoryInvoker implements Function2<Object, Object, Object> {
   public final Object invoke(Object a1, Object a2) {
      SemBatteryEventHistory semBatteryEventHistory = (SemBatteryEventHistory)a1;
      SemBatteryEventHistory semBatteryEventHistory1 = (SemBatteryEventHistory)a2;
      return BatteryEventHistoryDaoImpl.compareByTimestamp(semBatteryEventHistory, semBatteryEventHistory1);
   }
}

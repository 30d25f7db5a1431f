/*
 * Reports whether any list element passes FilterPredicate(8). A null or empty list is logged and
 * treated as meeting the condition.
 */
package app.condition;

import app.ui.FilterPredicate;

import com.samsung.android.util.SemLog;

import java.util.List;

public abstract class ConditionCheckerHelper {
  public static boolean isConditionMet(List list) {
    if (list == null || list.isEmpty()) {
      SemLog.i("ConditionCheckerHelper", "dataList is empty");
      return true;
    }
    return list.stream().anyMatch(new FilterPredicate(8));
  }
}

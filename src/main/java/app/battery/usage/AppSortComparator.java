/*
 * Orders app metrics entries in one of two ways, chosen by the mode given at construction. Mode 0
 * sorts by label. Missing labels come first, then labels not starting with a letter or digit, then
 * the rest by a Collator held by the helper. Ties fall back to name and then to priority divided
 * by 100000. Any other mode sorts by ratio from highest to lowest and hands ties to a second
 * comparator reached through the helper, so the helper's type must match the mode.
 */
package app.battery.usage;

import java.text.Collator;
import java.util.Comparator;

import app.battery5.BaseMetrics;
import app.battery5.Metrics;
import app.monitor.SdkVersionToggle;
import app.monitor.SystemStats;

public final class AppSortComparator implements Comparator {
   /**
    * Zero selects label order; any other value selects ratio order.
    */
   public final int mode;
   /**
    * Cast to SystemStats in mode 0 and to SdkVersionToggle otherwise; a helper of the wrong type
    * fails with ClassCastException when compare runs.
    */
   public final Object helper;

   public AppSortComparator(int mode, Object helper) {
      this.mode = mode;
      this.helper = helper;
   }

   @Override
   public final int compare(Object o1, Object o2) {
      int result;
      Metrics metrics1 = (Metrics) o1;
      Metrics metrics2 = (Metrics) o2;
      int mode = this.mode;

      if (mode == 0) {
         // A null entry or null label sorts before an entry with a label; two such entries are equal.
         if (metrics1 == null || ((BaseMetrics) metrics1).text == null) {
            return (metrics2 == null || ((BaseMetrics) metrics2).text == null) ? 0 : -1;
         }
         if (metrics2 == null || ((BaseMetrics) metrics2).text == null) {
            return 1;
         }

         String text1 = ((BaseMetrics) metrics1).text;
         String text2 = ((BaseMetrics) metrics2).text;
         SystemStats system_Stats = (SystemStats) this.helper;
         // Only the first code point is checked, and an empty label counts as not starting with a
         // letter or digit.
         boolean startsWithLetter1 = text1.length() > 0 && Character.isLetterOrDigit(text1.codePointAt(0));
         boolean startsWithLetter2 = text2.length() > 0 && Character.isLetterOrDigit(text2.codePointAt(0));
         // Labels starting with a letter or digit are placed after the others
         int compareResult = (startsWithLetter1 && !startsWithLetter2) ? 1
                 : (!startsWithLetter1 && startsWithLetter2) ? -1
                 : ((Collator) system_Stats.target).compare(text1, text2);
         if (compareResult != 0) {
            return compareResult;
         }

         String name1 = ((BaseMetrics) metrics1).name;
         String name2 = ((BaseMetrics) metrics2).name;
         if (name1 == null || name2 == null) {
            // Reached only after collation found the labels equal, so a missing name makes the
            // entries compare equal.
            return compareResult;
         }

         result = name1.compareTo(name2);
         if (result != 0) {
            return result;
         }
         // Same package: order by user id derived from the uid
         int user1 = ((BaseMetrics) metrics1).priority / 100000;
         int user2 = ((BaseMetrics) metrics2).priority / 100000;
         int res;
         // For example, priorities 1010123 and 10234 give 10 and 0, so the second entry sorts
         // first.
         if (user1 < user2) {
            res = -1;
         } else {
            res = user1 == user2 ? 0 : 1;
         }
         return res;
      } else {
         result = -1;
         if (metrics1 == null) {
            return metrics2 == null ? 0 : result;
         }

         if (metrics2 == null) {
            result = 1;
         } else {
            double ratio1 = metrics1.getRatio();
            // The arguments are swapped so higher ratios come first: ratios 0.3 and 0.7 give
            // Double.compare(0.7, 0.3) = 1, which places the 0.3 entry later.
            int compareValue = Double.compare(metrics2.getRatio(), ratio1);
            if (compareValue == 0) {
               // Equal ratios defer to the comparator stored in the helper's nested delegate.
               AppSortComparator sort = (AppSortComparator) ((SystemStats) ((SdkVersionToggle) this.helper).delegate).delegate;
               result = sort.compare(metrics1, metrics2);
            } else {
               result = compareValue;
            }
         }
         return result;
      }
   }
}

/*
 * Checks an integer condition by reading a current count chosen by key, comparing it with
 * criteriaValue using the operator code, and logging the outcome. Only the key
 * "getLatestNetworkStatsCount" produces a reading; any other key gives -1, which counts as a
 * failure, so check() returns false. Callers set key, criteriaValue and operator before calling
 * check().
 */
package app.battery3;

import enums.ComparisonOperator;

import com.samsung.android.util.SemLog;

import app.compat.SmCompat;

public final class BatteryStatsIntConditionChecker extends ConditionChecker {
    /**
     * Threshold that the current reading is compared against.
     */
    public int criteriaValue;
    /**
     * Raw operator code; ComparisonOperator.ordinal turns it into the case number used by the
     * switch.
     */
    public int operator;

    @Override
    public final boolean check() {
        int currentValue;
        if ("getLatestNetworkStatsCount".equals(this.key)) {
            currentValue = SmCompat.getLatestNetworkStatsCount();
        } else {
            currentValue = -1;
        }
        // A negative value, whether returned by the source or set for an unknown key, ends the
        // check as false before any comparison.
        if (currentValue < 0) {
            SemLog.e("BatteryStatsIntConditionChecker", "Failed to get battery stats value");
            return false;
        }
        int criteriaValue = this.criteriaValue;
        boolean result = false;
        // Cases 0 to 5 test >, <, >=, <=, == and != in that order; an ordinal outside 0 to 5
        // matches no case and leaves result false. With current 5, criteria 3 and case 0, 5 > 3
        // gives true; with case 3 it gives false.
        switch (ComparisonOperator.ordinal(this.operator)) {
            case 0:
                if (currentValue > criteriaValue) {
                    result = true;
                    break;
                }
                break;
            case 1:
                if (currentValue < criteriaValue) {
                    result = true;
                    break;
                }
                break;
            case 2:
                if (currentValue >= criteriaValue) {
                    result = true;
                    break;
                }
                break;
            case 3:
                if (currentValue <= criteriaValue) {
                    result = true;
                    break;
                }
                break;
            case 4:
                if (currentValue == criteriaValue) {
                    result = true;
                    break;
                }
                break;
            case 5:
                if (currentValue != criteriaValue) {
                    result = true;
                    break;
                }
                break;
        }
        SemLog.d("BatteryStatsIntConditionChecker",
                "checkCondition result:" + result + ", currentValue:" + currentValue + ", criteriaValue:" + criteriaValue);
        return result;
    }
}

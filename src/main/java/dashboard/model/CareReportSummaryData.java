/*
 * Holds a care report summary's availability, app count and type, with value equality and a
 * readable text form.
 */
package dashboard.model;

import app.battery.usage.HashUtils;

import com.samsung.android.rubin.sdk.module.fence.a_2;

public final class CareReportSummaryData {
    public boolean isAvailable = false;
    public int appNumber = 0;
    public int type = 0;

    @Override
    public final boolean equals(Object other) {
        boolean equal = false;
        if (this != other) {
            // A null or other-class argument fails instanceof and yields false; only a match on
            // all three fields gives true.
            if (other instanceof CareReportSummaryData) {
                CareReportSummaryData otherData = (CareReportSummaryData) other;
                if (this.isAvailable == otherData.isAvailable && this.appNumber == otherData.appNumber && this.type == otherData.type) {
                    equal = true;
                }
            }
            return equal;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal objects get equal hash codes.
        return Integer.hashCode(this.type) + HashUtils.hashInt(this.appNumber, Boolean.hashCode(this.isAvailable) * 31, 31);
    }

    @Override
    public final String toString() {
        // Builds text such as "CareReportSummaryData(isAvailable=true, appNumber=3, type=" before
        // handing off the type and the closing parenthesis.
        StringBuilder sb = new StringBuilder("CareReportSummaryData(isAvailable=");
        sb.append(this.isAvailable);
        sb.append(", appNumber=");
        sb.append(this.appNumber);
        sb.append(", type=");
        return a_2.k(sb, this.type, ")");
    }
}

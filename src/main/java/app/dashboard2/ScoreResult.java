/*
 * Immutable pair of a result type and an int extra, with value equality over both fields.
 */
package app.dashboard2;

import com.samsung.android.rubin.sdk.module.fence.a_2;

public final class ScoreResult {
    public final int extra;
    public final int resultType;

    public ScoreResult(int resultType, int extra) {
        this.resultType = resultType;
        this.extra = extra;
    }

    public final int getStatus() {
        return this.resultType;
    }

    public final int getScanType() {
        return this.extra;
    }

    @Override
    public final boolean equals(Object obj) {
        // Comparing getClass rather than using instanceof means only exact ScoreResult instances
        // can compare equal.
        if (this == obj) {
            return true;
        }
        // Equality looks at both resultType and extra, matching hashCode.
        if (obj == null || ScoreResult.class != obj.getClass() || this.resultType != ((ScoreResult) obj).resultType
                || this.extra != ((ScoreResult) obj).extra) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the hashCode of a fixed name for resultType 1 to 6 plus extra; type 2 with
        // extra 5 gives "SCANNED".hashCode() + 5. Any other resultType reaches throw null, which
        // raises NullPointerException, so such objects cannot be hashed.
        String typeName;
        switch (this.resultType) {
            case 1:
                typeName = "NONE";
                break;
            case 2:
                typeName = "SCANNED";
                break;
            case 3:
                typeName = "FIXED";
                break;
            case 4:
                typeName = "SCANNING";
                break;
            case 5:
                typeName = "FIXING";
                break;
            case 6:
                typeName = "ITEM_FIXED";
                break;
            default:
                throw null;
        }
        return typeName.hashCode() + this.extra;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScoreResult{ResultType=");
        sb.append(a_2.t(this.resultType));
        sb.append(", Extra=");
        return a_2.k(sb, this.extra, "}");
    }
}

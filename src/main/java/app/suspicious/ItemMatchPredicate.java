/*
 * Predicate that matches a BaseMetrics when the package name is equal and the priority field
 * equals userId. Both type branches apply this test.
 */
package app.suspicious;

import app.battery5.BaseMetrics;

import java.util.function.Predicate;

public final class ItemMatchPredicate implements Predicate {
    public final int type;
    public final String name;
    public final int userId;

    /**
     * Arguments arrive as (name, userId, type), unlike the field order.
     */
    public ItemMatchPredicate(String str, int i, int i2) {
        this.type = i2;
        this.name = str;
        this.userId = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                BaseMetrics baseMetrics = (BaseMetrics) obj;
                // A null name here throws, and any argument that is not a BaseMetrics fails the
                // cast.
                return this.name.equals(baseMetrics.name) && this.userId == baseMetrics.priority;
            default:
                BaseMetrics baseMetrics2 = (BaseMetrics) obj;
                return this.name.equals(baseMetrics2.name) && this.userId == baseMetrics2.priority;
        }
    }
}

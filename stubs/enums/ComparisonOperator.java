// Stand-in for the compiler's when-mapping over AndroidX WorkManager NetworkType (as enums.ComparisonOperator): the
// enum ordinal that a network type id 1 to 6 stands for, -1 for any other id.
package enums;

public final class ComparisonOperator {
    private ComparisonOperator() {
    }

    public static int ordinal(int id) {
        return id >= 1 && id <= 6 ? id - 1 : -1;
    }
}

// Stand-in for the values() of an enum that the shrinker turned into ints (as enums.IntEnums): the constants of an
// enum of count values are the ints 1 to count.
package enums;

public final class IntEnums {
    private IntEnums() {
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}

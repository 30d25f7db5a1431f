/*
 * Builds a table from ValueType positions to switch case labels, once, when the class loads. The
 * array is sized from ValueType.values(), so its length follows the enum's constant count.
 * Positions 0 through 12 get labels 1 through 13 in order, so the constant at position 4 selects
 * case 5, and any further position keeps 0.
 */
package app.compose;

import proto.ValueType;

// ordinal-to-case table for switches over ValueType
public abstract class EnumSwitchMapHolder {
    /**
     * Index with a ValueType position; an entry of 0 means no case label was assigned.
     */
    public static final int[] $SwitchMap$gn$d_2;

    static {
        int[] valueTypes = new int[ValueType.values().length];
        try {
            valueTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            valueTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            valueTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            valueTypes[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            valueTypes[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            valueTypes[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            valueTypes[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            valueTypes[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            valueTypes[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            valueTypes[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            valueTypes[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            valueTypes[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            valueTypes[12] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$gn$d_2 = valueTypes;
    }
}

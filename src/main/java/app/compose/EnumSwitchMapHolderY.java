/*
 * Builds ordinal-to-case tables once, when the class loads. $SwitchMap$gn$b0_2 serves
 * ProjectionFlag and $SwitchMap$gn$g1_2 serves VisibilityFlag, each sized from its enum's
 * values().
 */
package app.compose;

import enums.IntEnums;

import proto.ProjectionFlag;
import proto.VisibilityFlag;

// ordinal-to-case tables for switches over several enums
public abstract class EnumSwitchMapHolderY {
    /**
     * ProjectionFlag positions 0 to 3 map to labels 1 to 4 in order.
     */
    public static final int[] $SwitchMap$gn$b0_2;
    /**
     * Filled from the visibilityFlags array built below, whose labels don't follow position order.
     */
    public static final int[] $SwitchMap$gn$g1_2;

    static {
        int[] projectionFlags = new int[ProjectionFlag.values().length];
        try {
            projectionFlags[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            projectionFlags[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            projectionFlags[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            projectionFlags[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$gn$b0_2 = projectionFlags;
        int[] intEnumValues = new int[IntEnums.values(4).length];
        try {
            intEnumValues[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            intEnumValues[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            intEnumValues[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            intEnumValues[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Positions 0, 1, 4, 2, 3 and 5 receive labels 1 through 6 in that sequence, so position 4
        // selects case 3 and position 2 selects case 4.
        int[] visibilityFlags = new int[VisibilityFlag.values().length];
        try {
            visibilityFlags[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityFlags[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityFlags[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityFlags[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityFlags[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityFlags[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$gn$g1_2 = visibilityFlags;
    }
}

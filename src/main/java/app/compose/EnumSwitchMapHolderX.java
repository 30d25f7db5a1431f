/*
 * Builds ordinal-to-case tables once, when the class loads. Two fields hold finished tables:
 * $SwitchMap$gn$c0_2 for ModalityFlag and $SwitchMap$mm$z_2 for ClassKindFlag. Each table is sized
 * from its enum's values(), and its listed positions get labels counting up from 1.
 */
package app.compose;

import descriptors.ClassKind;
import descriptors.Modality;
import descriptors.ModalityCompanion;

import proto.ClassKindFlag;
import proto.MemberKindFlag;
import proto.ModalityFlag;
import proto.VarianceFlag;
import proto.VisibilityFlag;

import co.Variance;

// ordinal-to-case tables for switches over several enums
public abstract class EnumSwitchMapHolderX {
    /**
     * ModalityFlag positions 0 to 3 map to labels 1 to 4 in order, so position 2 selects case 3.
     */
    public static final int[] $SwitchMap$gn$c0_2;
    /**
     * ClassKindFlag positions 0 to 6 map to labels 1 to 7, so position 6 selects case 7; positions
     * past 6 keep 0.
     */
    public static final int[] $SwitchMap$mm$z_2;

    static {
        int[] modalityFlags = new int[ModalityFlag.values().length];
        try {
            modalityFlags[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modalityFlags[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modalityFlags[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modalityFlags[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$gn$c0_2 = modalityFlags;
        int[] modalities = new int[Modality.values().length];
        try {
            modalities[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ModalityCompanion companion = Modality.Companion;
            modalities[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ModalityCompanion companion = Modality.Companion;
            modalities[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ModalityCompanion companion = Modality.Companion;
            modalities[1] = 4;
        } catch (NoSuchFieldError e) {}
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
        int[] classKindFlags = new int[ClassKindFlag.values().length];
        try {
            classKindFlags[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            classKindFlags[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            classKindFlags[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            classKindFlags[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            classKindFlags[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            classKindFlags[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            classKindFlags[6] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$mm$z_2 = classKindFlags;
        int[] classKinds = new int[ClassKind.values().length];
        try {
            classKinds[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind classKind = ClassKind.CLASS;
            classKinds[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind classKind = ClassKind.CLASS;
            classKinds[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind classKind = ClassKind.CLASS;
            classKinds[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind classKind = ClassKind.CLASS;
            classKinds[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind classKind = ClassKind.CLASS;
            classKinds[5] = 6;
        } catch (NoSuchFieldError e) {}
        int[] varianceFlags = new int[VarianceFlag.values().length];
        try {
            varianceFlags[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            varianceFlags[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            varianceFlags[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] memberKindFlags = new int[MemberKindFlag.values().length];
        try {
            memberKindFlags[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            memberKindFlags[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            memberKindFlags[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            memberKindFlags[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] variances = new int[Variance.values().length];
        try {
            variances[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            variances[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            variances[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

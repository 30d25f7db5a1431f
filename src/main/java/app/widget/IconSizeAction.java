/*
 * Draws a WidgetButton whose size is a Dp arriving as the first argument of a three-argument
 * composable lambda. The constructor captures an id, the state source and a variant, and the
 * variant only sets the button's second argument: 8 for variant 0, 2 for variant 1, 4 otherwise.
 * Before drawing, each branch folds a size bit into the changed flags, then draws only when the
 * composer's N returns true and calls Q otherwise.
 */
package app.widget;

import androidx.compose.runtime.v_2;
import androidx.datastore.preferences.protobuf.j_2;

import app.widget.util.WidgetUtilsKt;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import preview.PreviewDefaults;
import v1.Dp;

public final class IconSizeAction implements Function3<Object, Object, Object, Object> {
    public final WidgetContent widgetContent;
    public final j_2 category;
    public final int content;
    public final int variant;

    public IconSizeAction(int content, WidgetContent widgetContent, j_2 stateSource, int variant) {
        this.variant = variant;
        this.content = content;
        this.widgetContent = widgetContent;
        this.category = stateSource;
    }

    @Override
    public final Object invoke(Object sizeArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                float size = ((Dp) sizeArg).value;
                v_2 composer = (v_2) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // When bits 4 and 2 of the changed value are both clear, 4 is ORed in if
                // composer.c(size) returns true and 2 otherwise; a caller that already set either
                // bit keeps its value.
                if ((intValue & 6) == 0) {
                    intValue |= composer.c(size) ? 4 : 2;
                }
                // Masking with 0x13 keeps bits 1, 2 and 16, and the test fails only for 18.
                // Changed 0 with c false becomes 2 and draws, while a value whose masked bits are
                // 18 passes false to N.
                if (composer.N(intValue & 1, (intValue & 0x13) != 18)) {
                    int id = this.content;
                    j_2 stateSource = this.category;
                    Object defaultSize = PreviewDefaults.value;
                    // The button reads the composer from the composition it is drawn in.
                    WidgetUtilsKt.WidgetButton(id, 8, size, stateSource);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            case 1:
                float size2 = ((Dp) sizeArg).value;
                v_2 composer2 = (v_2) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.c(size2) ? 4 : 2;
                }
                if (composer2.N(intValue2 & 1, (intValue2 & 0x13) != 18)) {
                    int id2 = this.content;
                    j_2 stateSource2 = this.category;
                    Object defaultSize2 = PreviewDefaults.value;
                    WidgetUtilsKt.WidgetButton(id2, 2, size2, stateSource2);
                } else {
                    composer2.Q();
                }
                return Unit.INSTANCE;
            default:
                float size3 = ((Dp) sizeArg).value;
                v_2 composer3 = (v_2) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer3.c(size3) ? 4 : 2;
                }
                if (composer3.N(intValue3 & 1, (intValue3 & 0x13) != 18)) {
                    int id3 = this.content;
                    j_2 stateSource3 = this.category;
                    Object defaultSize3 = PreviewDefaults.value;
                    WidgetUtilsKt.WidgetButton(id3, 4, size3, stateSource3);
                } else {
                    composer3.Q();
                }
                return Unit.INSTANCE;
        }
    }
}

package ui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import measure.MeasureResult;
import measure.MeasureScope;
import modifier.OffsetKeys;
import org.junit.Test;
import placement.ClassContext;
import placement.PanelShieldFragment;
import placement.XAxisRenderer;
import unit.ConstraintUtils;
import unit.ConstraintsBuilder;
import unit.LayoutDirection;

public class FillModifierTest {
    @Test
    public void halfFillMeasuresTheChildAtHalfTheMaxAndPlacesItAtTheOrigin() {
        long[] seen = new long[1];
        PanelShieldFragment child = new PanelShieldFragment(0, 0);
        ClassContext measurable = new ClassContext() {
            @Override
            public PanelShieldFragment measure(long constraints) {
                seen[0] = constraints;
                child.width = ConstraintUtils.getMinWidth(constraints);
                child.height = ConstraintUtils.getMinHeight(constraints);
                return child;
            }

            @Override
            public void drawContent() {
            }
        };
        FillModifier fill = new FillModifier();
        fill.fraction = 0.5f;
        fill.orientation = Orientation.Both;

        MeasureResult result = fill.measure(new MeasureScope(1f, LayoutDirection.Ltr), measurable,
                ConstraintsBuilder.build(0, 200, 0, 100));
        result.placeChildren(new XAxisRenderer());

        assertEquals(100, ConstraintUtils.getMaxWidth(seen[0]));
        assertEquals(50, ConstraintUtils.getMaxHeight(seen[0]));
        assertEquals(100, result.width);
        assertEquals(50, result.height);
        assertTrue(child.placed);
        assertEquals(0, child.placedX);

        PanelShieldFragment box = new PanelShieldFragment(40, 20);
        DrawUtils.drawWithOffset(new XAxisRenderer(), box, measurable, LayoutDirection.Ltr, 100, 60,
                OffsetKeys.bottomEnd);
        assertEquals(60, box.placedX);
        assertEquals(40, box.placedY);
    }
}

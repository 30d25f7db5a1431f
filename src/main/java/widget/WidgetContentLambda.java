package widget;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.v_2;

import content.WidgetUtils;
import listeners.BiAction;
import model.WidgetData;
import model.WidgetModel;
import result.ChangeSignal;
import theme.WidgetColorScheme;
import theme.WidgetTextStyle;

/**
 * Holds every argument to ThemedWidgetContent so the call can be repeated with the same values
 * through the two-argument invoke.
 */
public final class WidgetContentLambda implements BiAction {
    public final int label;
    public final WidgetContentState modifier;
    public final int mutationFlags;
    public final WidgetColorScheme colorScheme;
    public final WidgetModel iterator;
    public final WidgetTextStyle layoutParams;
    public final WidgetData values;
    public final float textScale;
    public final int graphType;

    public WidgetContentLambda(WidgetContentState modifier, int label, int mutationFlags,
                               WidgetColorScheme colorScheme, WidgetModel iterator, WidgetTextStyle layoutParams,
                               WidgetData values, float textScale, int graphType) {
        this.modifier = modifier;
        this.label = label;
        this.mutationFlags = mutationFlags;
        this.colorScheme = colorScheme;
        this.iterator = iterator;
        this.layoutParams = layoutParams;
        this.values = values;
        this.textScale = textScale;
        this.graphType = graphType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v_2 recomposer = (v_2) obj;
        WidgetUtils.ThemedWidgetContent(this.modifier, this.label, this.mutationFlags,
                this.colorScheme, this.iterator, this.layoutParams, this.values,
                this.textScale, recomposer, m_2.v(this.graphType | 1));
        return ChangeSignal.INSTANCE;
    }
}

/*
 * Adapts a two-argument Kotlin function to a call of WidgetUtils.ThemedWidgetContent. The
 * constructor captures every argument except the composition object, and each invoke replays them
 * in the same order with its first argument cast to v_2, ignoring the second. It returns
 * ChangeSignal.INSTANCE.
 */
package widget;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.v_2;
import androidx.datastore.preferences.protobuf.j_2;

import app.glance2.WidgetUtils;
import kotlin.jvm.functions.Function2;
import signals.ChangeSignal;
import widget.progress.AnimationProgressData;
import widgetdata.WidgetData;
import z2.a_2;
import z2.n_2;

public final class WidgetContentLambda implements Function2<Object, Object, Object> {
    public final int label;
    public final j_2 modifier;
    public final int mutationFlags;
    public final a_2 colorScheme;
    public final AnimationProgressData iterator;
    public final n_2 layoutParams;
    public final WidgetData values;
    public final float textScale;
    public final int graphType;

    public WidgetContentLambda(j_2 modifier, int label, int mutationFlags,
                               a_2 colorScheme, AnimationProgressData iterator, n_2 layoutParams,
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

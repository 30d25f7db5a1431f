/*
 * Captures the arguments for one widget content call and replays them later. invoke takes a
 * composer and a changed value, passes every stored field with the composer to
 * IntRanges.widgetContent, and returns VoidResult.INSTANCE.
 */
package app.widget;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.v_2;

import app.core.VoidResult;
import app.function.BlockFunction;
import app.layout.LayoutModifier;
import app.layout.SizeSpec;
import app.monitor.IntRanges;
import widget.progress.AnimationProgressData;
import widget.progress.WidgetProgressStyle;

public final class WidgetComposable implements BlockFunction {
    public final AnimationProgressData config;
    public final WidgetProgressStyle contentParams;
    public final androidx.datastore.preferences.protobuf.j_2 dataStore;
    public final int flags;
    public final int index;
    public final LayoutModifier layoutParams;
    public final SizeSpec sizeSpec;
    public final float weight;
    public final int widgetId;

    public WidgetComposable(androidx.datastore.preferences.protobuf.j_2 dataStore, int widgetId, int index, SizeSpec sizeSpec, AnimationProgressData animationProgressData, LayoutModifier layoutModifier, WidgetProgressStyle widgetProgressStyle, float weight, int flags) {
        this.dataStore = dataStore;
        this.widgetId = widgetId;
        this.index = index;
        this.sizeSpec = sizeSpec;
        this.config = animationProgressData;
        this.layoutParams = layoutModifier;
        this.contentParams = widgetProgressStyle;
        this.weight = weight;
        this.flags = flags;
    }

    @Override // app.function.BlockFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        v_2 composer = (v_2) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags, with bit 0 set, go through m_2.v and are passed on in place of the
        // incoming changed value.
        int updatedFlags = m_2.v(this.flags | 1);
        IntRanges.widgetContent(this.dataStore, this.widgetId, this.index, this.sizeSpec, this.config, this.layoutParams, this.contentParams, this.weight, composer, updatedFlags);
        return VoidResult.INSTANCE;
    }
}

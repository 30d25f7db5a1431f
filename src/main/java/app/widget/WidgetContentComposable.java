/*
 * Emits a widget's progress content as a composable block: a header, a body, then an in-app
 * progress circle whose inner content is a WidgetContentLambda. config goes to the header and the
 * lambda, mode, sizeSpec and weight go to the body, and contentParams goes only to the lambda.
 */
package app.widget;

import androidx.compose.runtime.v_2;

import app.common.CommonUtils;
import app.composition.ComposableBlock;
import app.composition.ComposableBlocks;
import app.core.VoidResult;
import app.function.BlockFunction;
import app.layout.EmptyLayoutModifier;
import app.layout.LayoutModifier;
import app.layout.SizeSpec;
import app.monitor.IntRanges;
import app.placement.Placements;
import app.progress.ProgressCircleInAppKt;
import app.ui.DisplayUtils;
import widget.progress.AnimationProgressData;
import widget.progress.WidgetProgressStyle;

public final class WidgetContentComposable implements BlockFunction {
    public final AnimationProgressData config;
    public final WidgetProgressStyle contentParams;
    public final androidx.datastore.preferences.protobuf.j_2 dataStore;
    public final int mode;
    public final SizeSpec sizeSpec;
    public final float weight;
    public final int widgetId;

    public WidgetContentComposable(androidx.datastore.preferences.protobuf.j_2 dataStore, int widgetId, AnimationProgressData animationProgressData, int mode, SizeSpec sizeSpec, float weight, WidgetProgressStyle widgetProgressStyle) {
        this.dataStore = dataStore;
        this.widgetId = widgetId;
        this.config = animationProgressData;
        this.mode = mode;
        this.sizeSpec = sizeSpec;
        this.weight = weight;
        this.contentParams = widgetProgressStyle;
    }

    @Override // app.function.BlockFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        v_2 composer = (v_2) composerArg;
        int changed = (Integer) changedArg;
        // Bit 0 of changed, and whether its low two bits differ from 2, go to composer.N; when N
        // returns false, nothing is emitted and composer.Q is called instead.
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            androidx.datastore.preferences.protobuf.j_2 dataStore = this.dataStore;
            int widgetId = this.widgetId;
            AnimationProgressData animationProgressData = this.config;
            IntRanges.progressHeader(dataStore, widgetId, animationProgressData, composer, 0);
            // The header and body are emitted in this order, both with 0 as their last argument,
            // before the circle.
            IntRanges.progressBody(dataStore, this.mode, this.sizeSpec, this.weight, composer, 0);
            // The circle's modifier fills the available width and then adds padding through
            // DisplayUtils.withPadding.
            LayoutModifier modifier = DisplayUtils.withPadding(CommonUtils.withWidthFill(EmptyLayoutModifier.INSTANCE), 30, 0.0F, 14);
            // The lambda is obtained through ComposableBlocks.remember under a fixed key,
            // capturing config and contentParams for the circle's content.
            ComposableBlock content = ComposableBlocks.remember(1610116131, new WidgetContentLambda(animationProgressData, this.contentParams), composer);
            ProgressCircleInAppKt.progressCircleInApp(modifier, Placements.DEFAULT, content, composer, 384, 0);
        } else {
            composer.Q();
        }
        return VoidResult.INSTANCE;
    }
}

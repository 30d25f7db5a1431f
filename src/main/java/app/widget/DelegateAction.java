/*
 * Packs the arguments of one of three widget renderers into a two-argument composable block and
 * replays them on invoke. The constructor stores a target, id, config, item, progress style and
 * width, and variant picks the type the target is cast to: 0 for the memory widget on
 * AutoOptimizationJob, 1 for the storage widget on SystemStats, and any other value for
 * renderWidget on WidgetContentRenderer. The caller must pair each variant with a target of the
 * matching type, or the cast in invoke throws ClassCastException.
 */
package app.widget;

import androidx.compose.runtime.v_2;
import androidx.datastore.preferences.protobuf.j_2;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import app.function.BlockFunction;
import optimization.AutoOptimizationJob;
import kotlin.Unit;
import app.monitor.SystemStats;
import widget.progress.WidgetProgressStyle;

public final class DelegateAction implements BlockFunction {
    /**
     * Receiver of the render call; its type is fixed only by variant, so it is held as Object.
     */
    public final Object category;
    public final WidgetConfig content;
    public final int id;
    public final Object item;
    public final WidgetProgressStyle style;
    public final float resolver;
    /**
     * Selects the branch in invoke; any value other than 0 or 1, negatives included, falls through
     * to the default branch.
     */
    public final int variant;

    public DelegateAction(Object target, int id, WidgetConfig widgetConfig, Object item, WidgetProgressStyle widgetProgressStyle, float width, int flags, int variant) {
        this.variant = variant;
        this.category = target;
        this.id = id;
        this.content = widgetConfig;
        this.item = item;
        this.style = widgetProgressStyle;
        this.resolver = width;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // Each branch unboxes the changed argument without using it and passes the result of
        // m_2.v(1) as the renderer's final argument instead.
        switch (this.variant) {
            case 0:
                v_2 composer = (v_2) composerArg;
                ((Number) changedArg).intValue();
                AutoOptimizationJob autoOptimizationJob = (AutoOptimizationJob) this.category;
                int id = this.id;
                WidgetConfig widgetConfig = this.content;
                Object item = this.item;
                WidgetProgressStyle widgetProgressStyle = this.style;
                float width = this.resolver;
                int updateChangedFlags = androidx.compose.runtime.m_2.v(1);
                // All three branches use the same argument order: id, config, item, style, width,
                // composer, then the m_2.v(1) result.
                autoOptimizationJob.renderMemoryWidget(id, widgetConfig, (z2.n_2) item, widgetProgressStyle, width, composer, updateChangedFlags);
                return unit;
            case 1:
                v_2 composer2 = (v_2) composerArg;
                ((Number) changedArg).intValue();
                SystemStats systemStats = (SystemStats) this.category;
                int id2 = this.id;
                WidgetConfig widgetConfig2 = this.content;
                Object item2 = this.item;
                WidgetProgressStyle widgetProgressStyle2 = this.style;
                float width2 = this.resolver;
                int updateChangedFlags2 = androidx.compose.runtime.m_2.v(1);
                systemStats.renderStorageWidget(id2, widgetConfig2, (z2.n_2) item2, widgetProgressStyle2, width2, composer2, updateChangedFlags2);
                return unit;
            default:
                v_2 composer3 = (v_2) composerArg;
                ((Number) changedArg).intValue();
                // In this branch item must be a j_2. In variants 0 and 1 it must be a modifier,
                // so the item type has to match the variant as well.
                WidgetContentRenderer widgetContentRenderer = (WidgetContentRenderer) this.category;
                int id3 = this.id;
                WidgetConfig widgetConfig3 = this.content;
                Object item3 = this.item;
                WidgetProgressStyle widgetProgressStyle3 = this.style;
                float width3 = this.resolver;
                int updateChangedFlags3 = androidx.compose.runtime.m_2.v(1);
                widgetContentRenderer.renderWidget(id3, widgetConfig3, (j_2) item3, widgetProgressStyle3, width3, composer3, updateChangedFlags3);
                return unit;
        }
    }
}

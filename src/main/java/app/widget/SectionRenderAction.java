/*
 * Defers a WidgetContent.renderSection call so it can run as a two-argument composable block. The
 * constructor captures the section's id, config, state source, color role and a state value;
 * invoke casts its first argument to the composer and replays the call. All five switch branches
 * make the identical call, so every variant value gives the same result.
 */
package app.widget;

import androidx.compose.runtime.v_2;
import androidx.datastore.preferences.protobuf.j_2;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import app.function.BlockFunction;
import kotlin.Unit;

public final class SectionRenderAction implements BlockFunction {
    public final WidgetConfig config;
    public final j_2 category;
    public final WidgetContent content;
    public final int id;
    public final t3.a_2 resolver;
    /**
     * Base flags for the replayed call; invoke ORs in bit 1 before passing the value through
     * m_2.v.
     */
    public final int state;
    public final int variant;

    public SectionRenderAction(WidgetContent widgetContent, int id, WidgetConfig widgetConfig, j_2 stateSource, t3.a_2 colorRole, int state, int variant) {
        this.variant = variant;
        this.content = widgetContent;
        this.id = id;
        this.config = widgetConfig;
        this.category = stateSource;
        this.resolver = colorRole;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any variant outside 0 to 3 lands in default, which makes the same call as the others.
        switch (this.variant) {
            case 0:
                v_2 composer = (v_2) composerArg;
                ((Number) changedArg).intValue();
                // The changed argument is unboxed but ignored, and the last argument is built from
                // state instead: state 4 gives m_2.v(5), while state 1 stays m_2.v(1).
                this.content.renderSection(this.id, this.config, this.category, this.resolver, composer, androidx.compose.runtime.m_2.v(this.state | 1));
                return Unit.INSTANCE;
            case 1:
                v_2 composer2 = (v_2) composerArg;
                ((Number) changedArg).intValue();
                this.content.renderSection(this.id, this.config, this.category, this.resolver, composer2, androidx.compose.runtime.m_2.v(this.state | 1));
                return Unit.INSTANCE;
            case 2:
                v_2 composer3 = (v_2) composerArg;
                ((Number) changedArg).intValue();
                this.content.renderSection(this.id, this.config, this.category, this.resolver, composer3, androidx.compose.runtime.m_2.v(this.state | 1));
                return Unit.INSTANCE;
            case 3:
                v_2 composer4 = (v_2) composerArg;
                ((Number) changedArg).intValue();
                this.content.renderSection(this.id, this.config, this.category, this.resolver, composer4, androidx.compose.runtime.m_2.v(this.state | 1));
                return Unit.INSTANCE;
            default:
                v_2 composer5 = (v_2) composerArg;
                ((Number) changedArg).intValue();
                this.content.renderSection(this.id, this.config, this.category, this.resolver, composer5, androidx.compose.runtime.m_2.v(this.state | 1));
                return Unit.INSTANCE;
        }
    }
}

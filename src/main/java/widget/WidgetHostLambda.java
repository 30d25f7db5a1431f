/*
 * Stores a WidgetView, widget id, config, theme, action, changed bits and branch number, and
 * replays WidgetView.renderWidget with them on each invoke. Each branch case, 0 to 3 and the
 * default, makes the same call with the same fields, so the stored branch does not alter the call
 * made.
 */
package widget;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

public final class WidgetHostLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int branch;
    public final WidgetView host;
    public final int widgetId;
    public final WidgetConfig config;
    public final ThemeProvider theme;
    public final a3.a_2 action;
    /**
     * Combined with bit 0 before m_2.v in every case, so 8 becomes 9 and 9 stays 9.
     */
    public final int changedBits;

    public WidgetHostLambda(WidgetView widgetView, int widgetId, WidgetConfig widgetConfig, ThemeProvider widgetContext, a3.a_2 action, int changedBits, int branch) {
        // Stored as passed, with no range check; values outside 0 to 3 reach the default case.
        this.branch = branch;
        this.host = widgetView;
        this.widgetId = widgetId;
        this.config = widgetConfig;
        this.theme = widgetContext;
        this.action = action;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.branch) {
            case 0: {
                WidgetView widgetView = this.host;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                ((Integer) changedObj).getClass();
                // The caller's changed Integer only has to be non-null, because getClass() throws
                // NullPointerException on null. Its number is never used; the stored bits replace
                // it.
                int changed = androidx.compose.runtime.m_2.v(this.changedBits | 1);
                widgetView.renderWidget(this.widgetId, this.config, this.theme, this.action, composer, changed);
                break;
            }
            case 1: {
                WidgetView widgetView = this.host;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                ((Integer) changedObj).getClass();
                int changed = androidx.compose.runtime.m_2.v(this.changedBits | 1);
                widgetView.renderWidget(this.widgetId, this.config, this.theme, this.action, composer, changed);
                break;
            }
            case 2: {
                WidgetView widgetView = this.host;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                ((Integer) changedObj).getClass();
                int changed = androidx.compose.runtime.m_2.v(this.changedBits | 1);
                widgetView.renderWidget(this.widgetId, this.config, this.theme, this.action, composer, changed);
                break;
            }
            case 3: {
                WidgetView widgetView = this.host;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                ((Integer) changedObj).getClass();
                int changed = androidx.compose.runtime.m_2.v(this.changedBits | 1);
                widgetView.renderWidget(this.widgetId, this.config, this.theme, this.action, composer, changed);
                break;
            }
            default: {
                WidgetView widgetView = this.host;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                ((Integer) changedObj).getClass();
                int changed = androidx.compose.runtime.m_2.v(this.changedBits | 1);
                widgetView.renderWidget(this.widgetId, this.config, this.theme, this.action, composer, changed);
                break;
            }
        }
        // Each case ends with break rather than return, so all of them reach this single return of
        // ChangeSignal.INSTANCE.
        return signals.ChangeSignal.INSTANCE;
    }
}

/*
 * Stores a widget id, a column count, a scale, a ThemeProvider and changed bits. Each invoke
 * passes them to AccessibilityHelper.progressContent and returns ChangeSignal.INSTANCE.
 */
package widget;

public final class ProgressIndicatorLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int widgetId;
    public final int columns;
    public final float scale;
    public final ThemeProvider theme;
    public final int changedBits;

    public ProgressIndicatorLambda(int widgetId, int columns, float scale, ThemeProvider theme, int changedBits) {
        this.widgetId = widgetId;
        this.columns = columns;
        this.scale = scale;
        this.theme = theme;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
        ((Integer) changedObj).getClass();
        // The caller's changed value is not used; the stored bits with bit 0 set go to m_2.v. For
        // example, 6 becomes 6 | 1 = 7, and 7 stays 7.
        int changed = androidx.compose.runtime.m_2.v(this.changedBits | 1);
        accessibility.AccessibilityHelper.progressContent(this.widgetId, this.columns, this.scale, this.theme, composer, changed);
        return signals.ChangeSignal.INSTANCE;
    }
}

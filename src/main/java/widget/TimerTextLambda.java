package widget;

/**
 * Draws the refresh-time text with a semantics block tied to the label object.
 */
public final class TimerTextLambda implements listeners.BiAction {
    public final RefreshTimeLabel text;
    public final long durationMs;
    public final float size;

    public TimerTextLambda(RefreshTimeLabel refreshTimeLabel, long durationMs, float size) {
        this.text = refreshTimeLabel;
        this.durationMs = durationMs;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
        int changed = (Integer) changedObj;
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            RefreshTimeLabel refreshTimeLabel = this.text;
            // Only displayText is drawn, but the semantics block receives the whole label.
            String displayText = refreshTimeLabel.displayText;
            // remembered semantics block, recreated only when the label changes
            boolean labelChanged = composer.f(refreshTimeLabel);
            Object semanticsBlock = composer.L();
            if (labelChanged || semanticsBlock == androidx.compose.runtime.p_2.a) {
                semanticsBlock = new lambdas.IndexedLambda(7, refreshTimeLabel);
                composer.g0(semanticsBlock);
            }
            uikit.WidgetModifier modifier = semantics.SemanticsModifiers.withSemantics(uikit.BaseModifier.INSTANCE, (functions.FrameListener) semanticsBlock);
            // durationMs is used as the FixedColor value. The text uses weight 400 and the "sec"
            // font family.
            app.glance2.DatabaseFileUtil.renderStyledText(displayText, modifier,
                    new textstyle.StyleSpec(new colors.FixedColor(this.durationMs), this.size, new textstyle.FontWeightValue(400), new fonts.FontFamilyRef("sec", 2)),
                    0, composer, 0, 8);
        } else {
            composer.R();
        }
        return signals.ChangeSignal.INSTANCE;
    }
}

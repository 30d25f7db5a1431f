/*
 * Renders the displayText of a stored RefreshTimeLabel through o0.g_2.f. The semantics come from
 * an IndexedLambda keyed on that label. The text style is built from the stored long, the size,
 * s3.b_2(400) and ap.u_2("sec", 2).
 */
package widget;

public final class TimerTextLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
        // The text is drawn only when composer.O accepts the bit tests on changed (3 passes, 2
        // does not); otherwise composer.R is called.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            RefreshTimeLabel refreshTimeLabel = this.text;
            String displayText = refreshTimeLabel.displayText;
            // remembered semantics block, recreated only when the label changes
            boolean labelChanged = composer.f(refreshTimeLabel);
            Object semanticsBlock = composer.L();
            // composer.f receives the whole RefreshTimeLabel, not its displayText. A new
            // IndexedLambda(7, label) is also made when the stored value is p_2.a.
            if (labelChanged || semanticsBlock == androidx.compose.runtime.p_2.a) {
                semanticsBlock = new lambdas.IndexedLambda(7, refreshTimeLabel);
                composer.g0(semanticsBlock);
            }
            // The semantics are applied to z2.l_2.a, and the result becomes the text's modifier.
            z2.n_2 modifier = o3.Semantics.applySemantics(z2.l_2.a, (kotlin.jvm.functions.Function1) semanticsBlock);
            o0.g_2.f(displayText, modifier,
                    new s3.g_2(new t3.g_2(this.durationMs), this.size, new s3.b_2(400), new ap.u_2("sec", 2)),
                    0, composer, 0, 8);
        } else {
            composer.R();
        }
        return signals.ChangeSignal.INSTANCE;
    }
}
